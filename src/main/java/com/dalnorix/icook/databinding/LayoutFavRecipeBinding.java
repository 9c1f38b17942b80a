/*
 * Binds the layout_fav_recipe layout: a FrameLayout root holding a SuperRecyclerView, a progress
 * bar and a nested FrameLayout. bind looks the three children up by id in a fixed order and stops
 * at the first one absent. It exposes the root twice, as rootView through getRoot and as the
 * public rootFrame. inflate builds the tree from the layout resource, optionally attaches it, and
 * delegates to bind.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public final class LayoutFavRecipeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SuperRecyclerView collectionRecyclerView;

  /**
   * Same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout simpleFragment;

  private LayoutFavRecipeBinding(@NonNull FrameLayout rootView,
      @NonNull SuperRecyclerView collectionRecyclerView, @NonNull FrameLayout rootFrame,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout simpleFragment) {
    this.rootView = rootView;
    this.collectionRecyclerView = collectionRecyclerView;
    this.rootFrame = rootFrame;
    this.progressBar = progressBar;
    this.simpleFragment = simpleFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFavRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFavRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; whether it is attached is decided by
    // the flag just below.
    View root = inflater.inflate(R.layout.layout_fav_recipe, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, as addView is called without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFavRecipeBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    missingId: {
      id = R.id.collection_recycler_view;
      SuperRecyclerView collectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (collectionRecyclerView == null) {
        break missingId;
      }

      // Not looked up: the root itself fills this field, so no id check applies and only the cast
      // can fail.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.simple_fragment;
      FrameLayout simpleFragment = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragment == null) {
        break missingId;
      }

      return new LayoutFavRecipeBinding((FrameLayout) rootView, collectionRecyclerView, rootFrame,
          progressBar, simpleFragment);
    }
    // The message names whichever id was assigned last before the break; e.g. with the recycler
    // and progress bar present but simple_fragment absent, it names R.id.simple_fragment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
