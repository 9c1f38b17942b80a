/*
 * Declares chainable setters for the multiple collection selector: a boxed Integer count, a title,
 * a selected flag, varargs Number ids and a click listener.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

public interface CollectionSelectorMultipleViewModelBuilder {
    CollectionSelectorMultipleViewModelBuilder count(Integer count);

    CollectionSelectorMultipleViewModelBuilder title(CharSequence title);

    CollectionSelectorMultipleViewModelBuilder ids(Number... ids);

    CollectionSelectorMultipleViewModelBuilder onClick(View.OnClickListener onClick);

    CollectionSelectorMultipleViewModelBuilder selected(boolean selected);
}
