/*
 * Five entrance sides: the four screen edges plus a standard default.
 */
package ru.peltetra.utils;

public enum FragmentEntranceSide {
    LEFT,
    RIGHT,
    STANDARD,
    BOTTOM,
    TOP
}
