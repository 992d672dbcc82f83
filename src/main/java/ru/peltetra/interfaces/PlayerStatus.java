/*
 * Reports to implementers, as one boolean, whether the player is active.
 */
package ru.peltetra.interfaces;

public interface PlayerStatus {
    void onPlayerStatusChange(boolean isPlayerActive);
}
