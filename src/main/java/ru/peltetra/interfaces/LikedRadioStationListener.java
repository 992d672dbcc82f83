/*
 * One no-argument callback, onClickShowLikedRadioStations, for implementers to handle.
 */
package ru.peltetra.interfaces;

public interface LikedRadioStationListener {
    void onClickShowLikedRadioStations();
}
