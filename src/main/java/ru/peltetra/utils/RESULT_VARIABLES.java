package ru.peltetra.utils;

/**
 * Shared log tag and result keys.
 */
public class RESULT_VARIABLES {
    public static final String ERRORS_TAG = "PelteTraErrors";
    /**
     * Prefixed with the package name to keep it apart from other keys.
     */
    public static final String DISPLAY_TYPE_VARIABLE = "ru.peltetra.display_type";
}
