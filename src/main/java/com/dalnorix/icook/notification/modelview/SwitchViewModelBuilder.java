/*
 * Chained setters for an on/off setting row: label text, setting name, current state and a change
 * listener.
 */
package com.dalnorix.icook.notification.modelview;

import android.widget.CompoundButton;

public interface SwitchViewModelBuilder {

    SwitchViewModelBuilder text(CharSequence text);

    SwitchViewModelBuilder settingName(String settingName);

    SwitchViewModelBuilder isOn(boolean isOn);

    /**
     * The id is given as any number of Number values.
     */
    SwitchViewModelBuilder id(Number... ids);

    SwitchViewModelBuilder onCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener);
}
