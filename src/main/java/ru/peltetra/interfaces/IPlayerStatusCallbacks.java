/*
 * Six no-argument callbacks, one for each player state implementers react to.
 */
package ru.peltetra.interfaces;

public interface IPlayerStatusCallbacks {
    void pauseStatus();

    void playStatus();

    void idleStatus();

    void stopStatus();

    void loadingStatus();

    void errorStatus();
}
