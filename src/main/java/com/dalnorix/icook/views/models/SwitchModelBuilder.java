/*
 * Declares a chainable builder for a toggle row with a title, a subtitle and a checked state. Its
 * id is built from any number of Number values.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

public interface SwitchModelBuilder {
    SwitchModelBuilder id(Number... ids);

    SwitchModelBuilder context(Context context);

    SwitchModelBuilder title(String title);

    SwitchModelBuilder subtitle(String subtitle);

    SwitchModelBuilder checked(boolean checked);
}
