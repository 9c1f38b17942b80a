/*
 * Treats an Android view visibility value as visible only when it equals View.VISIBLE, so going
 * from INVISIBLE to GONE is not a change.
 */
package com.branelin.common.util;

import android.view.View;

public class Visibility {
    private Visibility() {

    }

    public static boolean isVisibilityChanged(final int value, final int flag) {
        return isVisible(value) != isVisible(flag);
    }

    public static boolean isVisible(final int value) {
        return value == View.VISIBLE;
    }
}
