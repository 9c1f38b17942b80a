/*
 * Declares chainable setters for a collection sticky header: a CharSequence title, String subtitle
 * and sortType, int count and totalCount as separate values, a CharSequence id, and four
 * View.OnClickListener setters. Each setter returns the builder.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

public interface CollectionStickyHeaderWithoutTitleViewModelBuilder {
    CollectionStickyHeaderWithoutTitleViewModelBuilder onClick(View.OnClickListener onClick);

    CollectionStickyHeaderWithoutTitleViewModelBuilder count(int count);

    CollectionStickyHeaderWithoutTitleViewModelBuilder title(CharSequence title);

    CollectionStickyHeaderWithoutTitleViewModelBuilder subtitle(String subtitle);

    CollectionStickyHeaderWithoutTitleViewModelBuilder onMoreClick(View.OnClickListener onMoreClick);

    CollectionStickyHeaderWithoutTitleViewModelBuilder id(CharSequence key);
    CollectionStickyHeaderWithoutTitleViewModelBuilder totalCount(int totalCount);
    CollectionStickyHeaderWithoutTitleViewModelBuilder sortType(String sortType);
    CollectionStickyHeaderWithoutTitleViewModelBuilder onBtnRecipeBatchEditorClick(View.OnClickListener listener);
    CollectionStickyHeaderWithoutTitleViewModelBuilder onBtnRecipeSortToggle(View.OnClickListener listener);
}
