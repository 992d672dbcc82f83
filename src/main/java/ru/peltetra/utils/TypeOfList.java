/*
 * Five list kinds: genre, city, all, viewed and stations.
 */
package ru.peltetra.utils;

public enum TypeOfList {
    GENRE,
    CITY,
    ALL,
    VIEWED,
    STATIONS;
}
