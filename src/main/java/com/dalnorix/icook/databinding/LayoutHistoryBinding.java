/*
 * Binds the layout_history layout, whose ConstraintLayout root holds an app bar, a
 * SuperRecyclerView, a progress bar, a FrameLayout and a toolbar. bind checks the children by id
 * in declaration order and throws on the first absent one, naming it by resource name. The toolbar
 * is not kept as a plain view: once found, it is passed to ToolbarBinding.bind and the resulting
 * binding is stored, so callers reach its parts through the toolbar field. The root itself is
 * stored twice, as rootView and rootLayout.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public final class LayoutHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Same object as rootView, taken from the root cast rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SuperRecyclerView historyRecyclerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout simpleFragment;

  /**
   * Binding for the toolbar, built inside bind from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private LayoutHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout rootLayout,
      @NonNull SuperRecyclerView historyRecyclerView, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout simpleFragment, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.rootLayout = rootLayout;
    this.historyRecyclerView = historyRecyclerView;
    this.progressBar = progressBar;
    this.simpleFragment = simpleFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching, when asked, is done by the explicit
    // addView.
    View root = inflater.inflate(R.layout.layout_history, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The root is reused for rootLayout rather than looked up, so it needs no null check.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.history_recycler_view;
      SuperRecyclerView historyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecyclerView == null) {
        break missingId;
      }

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

      id = R.id.toolbar;
      // Fetched as a plain View and handed to ToolbarBinding.bind only after the null check, so a
      // missing toolbar is reported here under R.id.toolbar.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new LayoutHistoryBinding((ConstraintLayout) rootView, appBarLayout, rootLayout,
          historyRecyclerView, progressBar, simpleFragment, binding_toolbar);
    }
    // Example: with every earlier view present but no toolbar, id is R.id.toolbar when the block
    // is left, so that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
