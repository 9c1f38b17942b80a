/*
 * Declares chainable setters for a category item: a Category, a span size override callback, and a
 * keyed id made of a CharSequence and a long.
 */
package com.dalnorix.icook.category.modelview;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.models.Category;

public interface CategoryItemViewModelBuilder {
    CategoryItemViewModelBuilder category(Category category);

    CategoryItemViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);

    CategoryItemViewModelBuilder keyedId(CharSequence id, long spanSize);
}
