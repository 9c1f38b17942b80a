/*
 * Chainable setters for ids, a Recipe and an Epoxy SpanSizeOverrideCallback, which lets a grid
 * give this item its own span count.
 */
package com.dalnorix.icook.search.modelview;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.models.Recipe;

public interface ExploreImageItemViewModelBuilder {

  ExploreImageItemViewModelBuilder id(Number... ids);

  ExploreImageItemViewModelBuilder recipe(Recipe recipe);

  ExploreImageItemViewModelBuilder spanSizeOverride(
          EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
