/*
 * Declares chainable setters for the collection carousel item model, covering the collection id,
 * name, cover, recipe count, sticky flag, click listener, combined numeric ids and a bound
 * listener that handlePostBind calls after binding. Each setter returns the builder.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

import com.airbnb.epoxy.OnModelBoundListener;

public interface CollectionCarouselItemViewModelBuilder {

    CollectionCarouselItemViewModelBuilder setCollectionId(int collectionId);

    CollectionCarouselItemViewModelBuilder setOnCollectionItemClick(View.OnClickListener onCollectionItemClick);

    CollectionCarouselItemViewModelBuilder setRecipeCount(int recipeCount);

    CollectionCarouselItemViewModelBuilder setIsSticky(boolean isSticky);

    CollectionCarouselItemViewModelBuilder setIds(Number... ids);

    CollectionCarouselItemViewModelBuilder setCollectionCover(String collectionCover);

    CollectionCarouselItemViewModelBuilder setCollectionName(String collectionName);

    CollectionCarouselItemViewModelBuilder setOnBoundListener(OnModelBoundListener onBoundListener);
}
