package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.dalnorix.icook.R;

/**
 * Holds the views of user_list_fragment. When built by inflate, every field is non-null.
 */
public final class UserListFragmentBinding {
  public final RelativeLayout rootView;

  public final RecyclerView followerRecyclerView;

  public final CircularProgressIndicator progressBar;

  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Parameter order differs from field order: swipeRefreshLayout comes before progressBar.
   */
  public UserListFragmentBinding(RelativeLayout rootView,
      RecyclerView followerRecyclerView,
      SwipeRefreshLayout swipeRefreshLayout,
      CircularProgressIndicator progressBar) {
    this.rootView = rootView;
    this.followerRecyclerView = followerRecyclerView;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  /**
   * Inflates without attaching to parent. The empty view stub must be present for this to succeed,
   * although the binding does not keep it.
   */
  public static UserListFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.user_list_fragment, parent, false);
    // Updated before each lookup so the error message names the first view that was absent.
    int id;
    missingId: {
      id = R.id.empty_view_stub;
      ViewStub emptyViewStub = (ViewStub) ViewBindings.a(id, rootView);
      if (emptyViewStub == null) {
        break missingId;
      }

      id = R.id.follower_recycler_view;
      RecyclerView followerRecyclerView = (RecyclerView) ViewBindings.a(id, rootView);
      if (followerRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = (CircularProgressIndicator) ViewBindings.a(id, rootView);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.a(id, rootView);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with swipeRefreshLayout ahead of progressBar.
      return new UserListFragmentBinding((RelativeLayout) rootView, followerRecyclerView,
          swipeRefreshLayout, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
