/*
 * Two appearance values, light and dark; the enum is Serializable.
 */
package ru.peltetra.utils;

import java.io.Serializable;

public enum Theme implements Serializable {
    LIGHT,
    DARK;
}
