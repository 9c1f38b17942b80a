/*
 * Chainable setters for the sticky header row model; each returns the builder so calls can be
 * strung together, and the implementing model requires setSortType before it is added to a
 * controller.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

/**
 * A builder interface for creating EpoxyModels from CollectionStickyHeaderView.
 */
public interface CollectionStickyHeaderViewModelBuilder {
  CollectionStickyHeaderViewModelBuilder setTotalCount(int totalCount);

  CollectionStickyHeaderViewModelBuilder setSortType(String sortType);

  CollectionStickyHeaderViewModelBuilder id(CharSequence id);

  CollectionStickyHeaderViewModelBuilder setOnBtnRecipeBatchEditorClick(View.OnClickListener onBtnRecipeBatchEditorClick);

  CollectionStickyHeaderViewModelBuilder setOnBtnRecipeSortToggle(View.OnClickListener onBtnRecipeSortToggle);
}
