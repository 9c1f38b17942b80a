/*
 * Click listener bound to a UCropActivity that swaps which of its views y and z is selected and
 * which bitmap n shows; the mode fixed at construction decides the side.
 */
package app.crop;

import android.view.View;

import com.yalantis.ucrop.UCropActivity;

public final class AspectToggleListener implements View.OnClickListener {
    public final int mode;
    public final UCropActivity activity;

    public AspectToggleListener(UCropActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 selects y and shows H, and any other mode selects z and shows I, so one of the
        // pair is left selected.
        switch (mode) {
            case 0:
                UCropActivity activity = this.activity;
                activity.y.setSelected(true);
                activity.z.setSelected(false);
                activity.n.setImageBitmap(activity.H);
                break;
            default:
                activity = this.activity;
                activity.y.setSelected(false);
                activity.z.setSelected(true);
                activity.n.setImageBitmap(activity.I);
        }
    }
}
