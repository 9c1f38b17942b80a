/*
 * Declares a chainable builder for a search bar that takes the query text and the listener run
 * when search is clicked.
 */
package com.dalnorix.icook.recipelist.modelview;

import android.view.View;

public interface SearchBarViewModelBuilder {
    SearchBarViewModelBuilder setQuery(
            CharSequence searchQuery
    );

    SearchBarViewModelBuilder setSearchClickListener(
            View.OnClickListener clickListener
    );
}
