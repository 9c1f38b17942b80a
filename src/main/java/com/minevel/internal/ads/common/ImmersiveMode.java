/*
 * Sets the system UI flags on the given activity's decor view in one static call; the class holds
 * no state and can't be instantiated.
 */
package com.minevel.internal.ads.common;

import android.app.Activity;
import android.view.View;

/** Full-screen (immersive sticky) mode of the SDK's ad activities. */
public final class ImmersiveMode {
    private ImmersiveMode() {
    }

    public static void apply(Activity activity) {
        // The LAYOUT flags let content lay out under the bars, the HIDE and FULLSCREEN flags hide
        // them, and IMMERSIVE_STICKY lets a swipe show them briefly before they hide again.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
