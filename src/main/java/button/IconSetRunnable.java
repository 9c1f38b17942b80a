/*
 * Sets a stored drawable as the icon of a stored MaterialButton when run, so the change can be
 * posted to run later. Every kind value takes the same path and makes the same setIcon call.
 */
package button;

import android.graphics.drawable.Drawable;

import com.google.android.material.button.MaterialButton;

public final class IconSetRunnable implements Runnable {
    public final int kind;
    public final MaterialButton button;
    public final Drawable icon;

    public IconSetRunnable(MaterialButton materialButton, Drawable drawable, int kind) {
        this.kind = kind;
        this.button = materialButton;
        this.icon = drawable;
    }

    @Override
    public final void run() {
        int i = kind;
        MaterialButton materialButton = button;
        Drawable drawable = icon;
        switch (i) {
            case 0: {
                int[] stateSet = MaterialButton.N;
                materialButton.setIcon(drawable);
                return;
            }
            default: {
                int[] stateSet = MaterialButton.N;
                materialButton.setIcon(drawable);
                return;
            }
        }
    }
}
