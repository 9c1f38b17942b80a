/*
 * Binds layout_container, a LinearLayout root holding an app bar, a FrameLayout simple_fragment
 * and a toolbar view. It keeps no separate rootView field: the root cast to LinearLayout is stored
 * as rootLayout and returned by getRoot. The toolbar view is passed to ToolbarBinding.bind, so the
 * returned object nests a second binding for that subtree.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dalnorix.icook.R;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

/**
 * Binding for R.layout.layout_container. bind checks every required child before it builds the
 * binding.
 */
public final class LayoutContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout simpleFragment;

  /**
   * The nested binding built from the toolbar child; the toolbar's views are reached through this
   * field rather than through fields of this class.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  public LayoutContainerBinding(@NonNull LinearLayout rootLayout,
      @NonNull FrameLayout simpleFragment, @NonNull ToolbarBinding toolbarBinding) {
    this.rootLayout = rootLayout;
    this.simpleFragment = simpleFragment;
    this.toolbarBinding = toolbarBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LayoutContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContainerBinding bind(@NonNull View rootView) {
    // On leaving the block, id names the first required child view that is missing.
    int id;
    missingId: {
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.appBarLayout);
      if (appBarLayout == null) {
        id = R.id.appBarLayout;
        break missingId;
      }
      // The cast comes after the app bar check but before the other lookups, so a non-LinearLayout
      // root with an app bar present throws ClassCastException rather than reporting a missing
      // simple_fragment or toolbar.
      LinearLayout rootLayout = (LinearLayout) rootView;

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
      // ToolbarBinding.bind runs only after the toolbar view was found, so it is never handed a
      // null view from this method.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);

      return new LayoutContainerBinding(rootLayout, simpleFragment, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
