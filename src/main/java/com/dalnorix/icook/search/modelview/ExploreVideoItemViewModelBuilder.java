/*
 * The same setters as the image builder: ids, a Recipe and an Epoxy span-size override, each call
 * returning the builder.
 */
package com.dalnorix.icook.search.modelview;

import com.airbnb.epoxy.EpoxyModel;
import com.dalnorix.icook.models.Recipe;

public interface ExploreVideoItemViewModelBuilder {

  ExploreVideoItemViewModelBuilder id(Number... ids);

  ExploreVideoItemViewModelBuilder recipe(Recipe recipe);

  ExploreVideoItemViewModelBuilder spanSizeOverride(
          EpoxyModel.SpanSizeOverrideCallback spanSizeOverride);
}
