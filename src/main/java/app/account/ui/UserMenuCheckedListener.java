/*
 * Relays the three settings switches of the user menu to UserMenuController, passing the
 * PrefDaemon target, the switch and its new checked state. Type 0 is the insomnia switch, 1 is
 * autoplay on Wi-Fi, and 2 is save to gallery.
 */
package app.account.ui;

import android.widget.CompoundButton;

import com.dalnorix.icook.account.UserMenuController;
import com.dalnorix.icook.daemons.PrefDaemon;

/**
 * The target is cast by type. It must be a PrefDaemon for types 0 to 2, or the first toggle throws
 * ClassCastException.
 */
public final class UserMenuCheckedListener
        implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int type;

    public UserMenuCheckedListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // A type outside 0 to 2 matches no case, so the change is ignored and target is never
        // cast.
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
    }
}
