/*
 * Declares chainable setters for the collection carousel header model, covering the total count,
 * sort type, title and sort toggle click listener; each returns the builder.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

public interface CollectionCarouselHeaderViewModelBuilder {

    CollectionCarouselHeaderViewModelBuilder setTotalCount(int totalCount);

    CollectionCarouselHeaderViewModelBuilder setSortType(String sortType);

    CollectionCarouselHeaderViewModelBuilder setTitle(CharSequence title);

    CollectionCarouselHeaderViewModelBuilder setOnSortToggleClick(View.OnClickListener onSortToggleClick);
}
