package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnorix.icook.R;

/**
 * Holds the views of search_list_fragment. When built by inflate, every field is non-null.
 */
public final class SearchListFragmentBinding {
  public final RelativeLayout rootView;

  public final RecyclerEmptyViewGenericBinding layoutEmpty;

  public final CircularProgressIndicator progressBar;

  public final RecyclerView searchRecyclerView;

  public final SwipeRefreshLayout swipeRefreshLayout;

  public SearchListFragmentBinding(RelativeLayout rootView,
      RecyclerEmptyViewGenericBinding layoutEmpty,
      CircularProgressIndicator progressBar,
      RecyclerView searchRecyclerView,
      SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.progressBar = progressBar;
    this.searchRecyclerView = searchRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Inflates without attaching to parent, so the caller adds rootView itself. Throws
   * NullPointerException naming the first required view that is absent, checked in the order
   * below.
   */
  public static SearchListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.search_list_fragment, parent, false);
    // Reassigned before each lookup so that, after a break, it holds the id of the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.layout_empty;
      View layoutEmpty = ViewBindings.a(id, rootView);
      if (layoutEmpty == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so a failure inside it surfaces
      // first.
      RecyclerEmptyViewGenericBinding binding_layoutEmpty = RecyclerEmptyViewGenericBinding.bind(layoutEmpty);

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = (CircularProgressIndicator) ViewBindings.a(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.search_recycler_view;
      RecyclerView searchRecyclerView = (RecyclerView) ViewBindings.a(id, rootView);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.a(id, rootView);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new SearchListFragmentBinding((RelativeLayout) rootView, binding_layoutEmpty,
          progressBar, searchRecyclerView, swipeRefreshLayout);
    }
    // Turns the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
