/*
 * Declares chainable setters for a hero list item model: its Item, an id from several numbers, and
 * an item click listener.
 */
package com.dalnorix.icook.recipelist.modelview;

import android.view.View;

import com.dalnorix.icook.models.Item;

public interface HeroListItemViewModelBuilder {
    HeroListItemViewModelBuilder item(Item item);

    HeroListItemViewModelBuilder ids(Number... ids);

    HeroListItemViewModelBuilder itemClick(View.OnClickListener itemClick);
}
