/*
 * Declares chainable setters for a search bar model's click listener and hint text, each returning
 * the builder.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

public interface CollectionSearchBarModelBuilder {

    CollectionSearchBarModelBuilder setOnSearchBarClick(View.OnClickListener onSearchBarClick);

    CollectionSearchBarModelBuilder setSearchHint(CharSequence searchHint);
}
