/*
 * Declares chainable setters for a hero item model: its Item, an id built from several numbers,
 * and search-layout and item click listeners.
 */
package com.dalnorix.icook.recipelist.modelview;

import android.view.View;

import com.dalnorix.icook.models.Item;

public interface HeroItemViewModelBuilder {
    HeroItemViewModelBuilder item(Item item);

    HeroItemViewModelBuilder ids(Number... ids);

    HeroItemViewModelBuilder onSearchLayoutClick(View.OnClickListener onSearchLayoutClick);

    HeroItemViewModelBuilder itemClick(View.OnClickListener itemClick);
}
