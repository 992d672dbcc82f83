/*
 * One no-argument callback, headphonesDisconnected, for implementers to react to.
 */
package ru.peltetra.interfaces;

public interface HeadphonesPlugListener {

    void headphonesDisconnected();
}
