/*
 * Sorting with this comparator turns ids 3, 7, 5 into 7, 5, 3. Equal ids compare as 0, so a stable
 * sort keeps their order.
 */
package ru.peltetra.fragments;

import java.util.Comparator;

import ru.peltetra.roomdb.WatchedStations;

// Orders watched stations by descending id
class WatchedStationsIdComparator implements Comparator<WatchedStations> {
    final RadioStationsListFragment fragment;

    WatchedStationsIdComparator(RadioStationsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(WatchedStations o1, WatchedStations o2) {
        if (o1.id > o2.id) {
            return -1;
        }else if(o1.id < o2.id){
            return 1;
        }
        return 0;
    }
}
