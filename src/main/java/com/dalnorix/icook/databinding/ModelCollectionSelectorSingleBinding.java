package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnorix.icook.R;
import com.dalnorix.icook.collections.modelview.CollectionSelectorSingleView;

public final class ModelCollectionSelectorSingleBinding implements ViewBinding {
  @NonNull
  private final CollectionSelectorSingleView rootView;

  private ModelCollectionSelectorSingleBinding(@NonNull CollectionSelectorSingleView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CollectionSelectorSingleView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCollectionSelectorSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCollectionSelectorSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_collection_selector_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCollectionSelectorSingleBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ModelCollectionSelectorSingleBinding((CollectionSelectorSingleView) rootView);
  }
}
