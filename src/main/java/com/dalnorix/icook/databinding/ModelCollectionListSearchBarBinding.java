/*
 * Binds model_collection_list_search_bar, whose root is itself the CollectionListSearchBarView.
 * searchBar and the root are one object, and no child lookup is done.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnorix.icook.R;
import com.dalnorix.icook.collections.modelview.CollectionListSearchBarView;

public final class ModelCollectionListSearchBarBinding implements ViewBinding {
  @NonNull
  private final CollectionListSearchBarView rootView;

  @NonNull
  public final CollectionListSearchBarView searchBar;

  /**
   * Private, so bind is the only factory.
   */
  private ModelCollectionListSearchBarBinding(@NonNull CollectionListSearchBarView rootView, @NonNull CollectionListSearchBarView searchBar) {
    this.rootView = rootView;
    this.searchBar = searchBar;
  }

  @Override
  @NonNull
  public CollectionListSearchBarView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCollectionListSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCollectionListSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params only; addView attaches the root when requested.
    View root = inflater.inflate(R.layout.model_collection_list_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCollectionListSearchBarBinding bind(@NonNull View rootView) {
    // An explicit guard: a null root throws a NullPointerException with the message rootView
    // before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A non-null root of another type throws ClassCastException here.
    CollectionListSearchBarView searchBar = (CollectionListSearchBarView) rootView;
    return new ModelCollectionListSearchBarBinding((CollectionListSearchBarView) rootView, searchBar);
  }
}
