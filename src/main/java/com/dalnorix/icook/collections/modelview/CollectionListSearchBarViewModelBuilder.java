/*
 * Declares chainable setters for a collection search bar: its hint text and a click listener.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

public interface CollectionListSearchBarViewModelBuilder {
    CollectionListSearchBarViewModelBuilder onSearchClick(View.OnClickListener onSearchClick);

    CollectionListSearchBarViewModelBuilder hint(CharSequence hint);
}
