package ru.peltetra.utils;

import android.content.Context;

public class Utils {
    /**
     * dp to whole pixels at the screen's density, e.g. 8 dp at density 2.0 gives 16 px.
     */
    public static int convertDpToPixel(float dp, Context context) {
        // Rounded, so small values can become 0. For example, 0.3 dp at density 1.5 is 0.45, which
        // rounds to 0 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
