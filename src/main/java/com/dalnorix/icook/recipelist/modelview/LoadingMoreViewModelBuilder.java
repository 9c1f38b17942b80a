package com.dalnorix.icook.recipelist.modelview;

import com.airbnb.epoxy.EpoxyModel;

/**
 * Builds LoadingMoreView models: the model's Kotlin builder function hands it to its initializer.
 */
public interface LoadingMoreViewModelBuilder {
  LoadingMoreViewModelBuilder id(Number... ids);
  LoadingMoreViewModelBuilder id(CharSequence key);
  LoadingMoreViewModelBuilder spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback callback);
}
