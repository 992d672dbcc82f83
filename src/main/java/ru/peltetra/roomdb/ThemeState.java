package ru.peltetra.roomdb;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * The stored colour theme: the ordinal of utils.Theme.
 */
@Entity
public class ThemeState {
    @PrimaryKey(autoGenerate = true)
    int id;
    private int currentTheme;

    public int getCurrentTheme() {
        return currentTheme;
    }

    public void setCurrentTheme(int currentTheme) {
        this.currentTheme = currentTheme;
    }
}
