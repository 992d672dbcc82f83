/*
 * Checked exception that carries only a message and adds no fields or behaviour.
 */
package ru.peltetra.fragments;

public class AdvertisementException extends Exception {
    public AdvertisementException(String s) {
        super(s);
    }
}
