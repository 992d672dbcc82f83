/*
 * Declares an empty public class with no fields or methods.
 */
package ru.peltetra;

public class DataBindingTriggerClass {
}
