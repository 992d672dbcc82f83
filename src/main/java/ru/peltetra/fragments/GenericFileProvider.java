/*
 * Adds nothing to FileProvider; all its behavior is inherited.
 */
package ru.peltetra.fragments;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {}
