package ru.peltetra.models;

/**
 * A genre row of the drawer's genre list: its name, how many stations play it, and its id.
 */
public class GenreWithStationCount {
    private String name;
    private Integer stationCount;
    private String id;

    public GenreWithStationCount(String name, Integer stationCount, String id) {
        this.name = name;
        this.stationCount = stationCount;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public Integer getStationCount() {
        return stationCount;
    }

    public String getId() {
        return id;
    }
}
