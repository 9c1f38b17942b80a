/*
 * Declares chainable setters for the single collection selector: position, title, separate
 * selected and checked flags, varargs Number ids and a click listener.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

public interface CollectionSelectorSingleViewModelBuilder {
    CollectionSelectorSingleViewModelBuilder position(int position);

    CollectionSelectorSingleViewModelBuilder ids(Number... ids);

    CollectionSelectorSingleViewModelBuilder onClick(View.OnClickListener onClick);

    CollectionSelectorSingleViewModelBuilder selected(boolean selected);

    CollectionSelectorSingleViewModelBuilder title(CharSequence title);

    CollectionSelectorSingleViewModelBuilder checked(boolean checked);
}
