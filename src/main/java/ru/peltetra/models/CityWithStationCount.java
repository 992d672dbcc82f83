package ru.peltetra.models;

/**
 * A city row of the drawer's city list: its name, how many stations it has, and its id.
 */
public class CityWithStationCount {
    private String name;
    private Integer stationCount;
    private String id;

    public CityWithStationCount(String name, Integer stationCount, String id) {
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
