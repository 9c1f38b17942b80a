/*
 * Declares chainable setters for one collection list entry: name, image URL, position, selected
 * flag, varargs Number ids, and listeners for item clicks and more clicks.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

public interface CollectionListItemViewModelBuilder {
    CollectionListItemViewModelBuilder name(String name);

    CollectionListItemViewModelBuilder position(int position);

    CollectionListItemViewModelBuilder selected(boolean selected);

    CollectionListItemViewModelBuilder ids(Number... ids);

    CollectionListItemViewModelBuilder onItemClick(View.OnClickListener onItemClick);

    CollectionListItemViewModelBuilder onMoreClick(View.OnClickListener onMoreClick);

    CollectionListItemViewModelBuilder imageUrl(String imageUrl);
}
