/*
 * Declares Retrofit endpoints for cities, genres and stations; the station and city lists are
 * offered both as a Call and as an RxJava Flowable, and one endpoint returns its body as a String.
 */
package ru.peltetra.network;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

import ru.peltetra.models.city.CityModel;
import ru.peltetra.models.janre.GenreModel;
import ru.peltetra.models.station.StationModel;

public interface PelteTraAPI {

    @GET("api.php?get=cities")
    Call<List<CityModel>> getCities();

    @GET("api.php?get=genres")
    Call<List<GenreModel>> getGenres();

    @GET("api2.php")
    Call<List<StationModel>> getStations();

    @GET("api2.php")
    Flowable<List<StationModel>> getRXStations();

    @GET("api.php?get=cities")
    Flowable<List<CityModel>> getRXCities();

    @GET("api.php?get=radios&get=cities")
    Flowable<String> getRedioCities();

}
