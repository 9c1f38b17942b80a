/*
 * Chained setters for one unit suggestion entry: the unit String, a title, a selected flag and a
 * tap handler.
 */
package com.dalnorix.icook.editor.modelview;

import android.view.View;

public interface UnitSuggestionViewModelBuilder {
    UnitSuggestionViewModelBuilder setUnit(String str);

    UnitSuggestionViewModelBuilder setTitle(CharSequence charSequence);

    UnitSuggestionViewModelBuilder setOnClickListener(View.OnClickListener onClickListener);

    UnitSuggestionViewModelBuilder setSelected(boolean selected);
}
