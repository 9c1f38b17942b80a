package app.account.ui;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.dalnorix.icook.account.UserMenuController;
import com.dalnorix.icook.daemons.PrefDaemon;

/**
 * The target is cast by type. It must be a PrefDaemon for types 0 to 2 and a Chip for any other
 * value, or the first toggle throws ClassCastException.
 */
public final class UserMenuCheckedListener
        implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int type;

    public UserMenuCheckedListener(Object object, int type) {
        this.type = type;
        this.target = object;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.type) {
            case 0:
                UserMenuController.onInsomniaToggled((PrefDaemon)this.target, compoundButton, isChecked);
                return;
            case 1:
                UserMenuController.onAutoPlayWifiToggled((PrefDaemon)this.target, compoundButton, isChecked);
                return;
            case 2:
                UserMenuController.onSaveToGalleryToggled((PrefDaemon)this.target, compoundButton, isChecked);
                return;
        }
       // Chip
        CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ((Chip)this.target).i;
        // The change is forwarded only when the chip holds a listener. Without one the toggle is
        // ignored here.
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
        }
    }
}
