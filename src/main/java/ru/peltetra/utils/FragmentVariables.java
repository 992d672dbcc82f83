/*
 * Tag strings, each valued as its name, except SETTTINGS_FRAGMENT, whose value is
 * SETTINGS_FRAGMENT.
 */
package ru.peltetra.utils;

public class FragmentVariables {

    public static String RADIO_STATIONS_LIST = "RADIO_STATIONS_LIST";
    public static String SETTTINGS_FRAGMENT = "SETTINGS_FRAGMENT";
    public static String SET_ALARM_FRAGMENT = "SET_ALARM_FRAGMENT";

}
