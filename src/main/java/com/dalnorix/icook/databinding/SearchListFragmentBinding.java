/*
 * Holds typed references to the search_list_fragment layout: a RelativeLayout root with an
 * included empty-state layout, a circular progress indicator, a RecyclerView and a
 * SwipeRefreshLayout. Either inflate overload builds the view tree and hands its root to bind.
 * bind looks each child up by id once and keeps it in a final field, so callers read views from
 * fields instead of searching the tree again. If a child is missing, bind throws a
 * NullPointerException that names the first id it could not find.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class SearchListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The included empty-state layout is wrapped in its own binding rather than exposed as a bare
   * View, so its children are reached through emptyLayout's fields.
   */
  @NonNull
  public final RecyclerEmptyViewGenericBinding emptyLayout;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private SearchListFragmentBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerEmptyViewGenericBinding emptyLayout, @NonNull CircularProgressIndicator progressBar, @NonNull RecyclerView searchRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.progressBar = progressBar;
    this.searchRecyclerView = searchRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is always the layout's own root, which
    // bind casts. The parent, when given, only supplies layout params and is added to by hand
    // below, so it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it was seeking.
    // For example, a missing progress bar leaves id as R.id.progress_bar, and the message below
    // names that resource.
    missingId: {
      id = R.id.layout_empty;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      RecyclerEmptyViewGenericBinding binding_emptyLayout = RecyclerEmptyViewGenericBinding.bind(emptyLayout);

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new SearchListFragmentBinding((RelativeLayout) rootView, binding_emptyLayout, progressBar, searchRecyclerView, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
