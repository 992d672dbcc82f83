/*
 * Describes one radio station. Gson fills its id, title, menu index, image and its lists of
 * streams, city links and genre strings from JSON. The liked and watched flags and the list of
 * genre models carry no Expose annotation and are kept for local use. Realm persists all of it,
 * and any of the lists may be null, so callers check before iterating.
 */
package ru.peltetra.models.station;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class StationModel extends RealmObject {

    /**
     * Starts with all three server lists null, so a station whose JSON omits one of those keys
     * keeps that list null.
     */
    public StationModel() {
        setStreams(null);
        setGoroda(null);
        setJanre(null);
    }

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("pagetitle")
    private String pagetitle;

    @Expose
    @SerializedName("menuindex")
    private String menuindex;

    @Expose
    @SerializedName("image")
    private String image;

    @Expose
    @SerializedName("streams")
    private RealmList<StreamModel> streams;

    @Expose
    @SerializedName("goroda")
    private RealmList<GorodaModel> goroda;

    /**
     * Genres arrive as a plain list of strings, not as objects the way streams and cities do.
     */
    @Expose
    @SerializedName("janre")
    private RealmList<String> janre;

    private boolean isLiked;
    private boolean isWatched;

    /**
     * Genre models attached on the client; this stays null until addGenreStringModel or the setter
     * fills it.
     */
    private RealmList<GenreStringModel> genreStringModels;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPagetitle() {
        return pagetitle;
    }

    public void setPagetitle(String pagetitle) {
        this.pagetitle = pagetitle;
    }

    public String getMenuindex() {
        return menuindex;
    }

    public void setMenuindex(String menuindex) {
        this.menuindex = menuindex;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public RealmList<StreamModel> getStreams() {
        return streams;
    }

    public void setStreams(RealmList<StreamModel> streams) {
        this.streams = streams;
    }

    public RealmList<GorodaModel> getGoroda() {
        return goroda;
    }

    public void setGoroda(RealmList<GorodaModel> goroda) {
        this.goroda = goroda;
    }

    public RealmList<String> getJanre() {
        return janre;
    }

    public void setJanre(RealmList<String> janre) {
        this.janre = janre;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setLiked(boolean liked) {
        isLiked = liked;
    }

    public boolean isWatched() {
        return isWatched;
    }

    public void setWatched(boolean watched) {
        isWatched = watched;
    }

    public RealmList<GenreStringModel> getGenreStringModels() {
        return genreStringModels;
    }

    public void setGenreStringModels(RealmList<GenreStringModel> genreStringModels) {
        this.genreStringModels = genreStringModels;
    }

    /**
     * Creates an unmanaged RealmList on first use before appending, so the first call on a fresh
     * station does not fail on a null list.
     */
    public void addGenreStringModel(GenreStringModel model) {
        if (getGenreStringModels() == null) {
            setGenreStringModels(new RealmList<>());
        }
        getGenreStringModels().add(model);
    }
}
