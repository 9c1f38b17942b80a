/*
 * Declares chainable setters for a story list item model: its Item, an id from several numbers, an
 * item click listener and a divider flag.
 */
package com.dalnorix.icook.recipelist.modelview;

import android.view.View;

import com.dalnorix.icook.models.Item;

public interface ListStoryItemViewModelBuilder {
    ListStoryItemViewModelBuilder item(Item item);

    ListStoryItemViewModelBuilder ids(Number... ids);

    ListStoryItemViewModelBuilder itemClick(View.OnClickListener itemClick);

    ListStoryItemViewModelBuilder hideDivider(boolean hideDivider);
}
