/*
 * Converts dp to pixels using the system display density.
 */
package com.obbezo.chunyi.helper;

import android.content.res.Resources;

public class DensityUtils {

    public static int dpToPx(float dp) {
        // For example, 10 dp at density 2.5 gives 25 px, and 3 dp at density 1.5 gives 4.5, which
        // rounds to 5.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
