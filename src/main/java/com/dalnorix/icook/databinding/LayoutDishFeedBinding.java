/*
 * Binds layout_dish_feed, whose ConstraintLayout root is stored as rootLayout alongside the
 * FrameLayout simple_fragment. bind requires three children in order, appBarLayout,
 * simple_fragment and toolbar, and throws a NullPointerException naming the first one absent. The
 * returned binding holds the root and simple_fragment.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dalnorix.icook.R;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class LayoutDishFeedBinding implements ViewBinding {
  /**
   * Both getRoot and this public field give the root view cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout simpleFragment;

  public LayoutDishFeedBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull FrameLayout simpleFragment) {
    this.rootLayout = rootLayout;
    this.simpleFragment = simpleFragment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutDishFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDishFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params; attachToParent decides attachment separately.
    View root = inflater.inflate(R.layout.layout_dish_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDishFeedBinding bind(@NonNull View rootView) {
    // On leaving the block, id names the first required child view that is missing.
    int id;
    missingId: {
      // id is assigned only on each failing branch, which Java accepts because the code after the
      // block is reached only through a break, so id is always set there.
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        id = R.id.appBarLayout;
        break missingId;
      }

      // If appBarLayout was found but simple_fragment was not, the message ends in
      // id/simple_fragment.
      FrameLayout simpleFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.simple_fragment);
      if (simpleFragment == null) {
        id = R.id.simple_fragment;
        break missingId;
      }

      View toolbarView = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbarView == null) {
        id = R.id.toolbar;
        break missingId;
      }
      Toolbar toolbar = (Toolbar) toolbarView;

      // The root cast comes last, so a root of another class is reported by ClassCastException
      // only after all three lookups succeed.
      return new LayoutDishFeedBinding((ConstraintLayout) rootView, simpleFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
