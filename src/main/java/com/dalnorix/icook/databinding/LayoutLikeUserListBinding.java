/*
 * Binds layout_like_user_list: a LinearLayout root with a RecyclerView, a SwipeRefreshLayout and a
 * Material CircularProgressIndicator. The root is stored twice, as rootView for getRoot and as
 * rootLayout, and both are the same object. bind casts the root, then looks up
 * like_user_list_recycler_view, swipe_refresh_layout and progress_indicator in that order,
 * throwing a NullPointerException naming the first one absent.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class LayoutLikeUserListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, obtained by the cast in bind.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView likeUserListRecyclerView;

  /**
   * Found by its own id, so how the views are nested does not matter to bind; findChildViewById
   * searches the whole subtree below the root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  public LayoutLikeUserListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull RecyclerView likeUserListRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.likeUserListRecyclerView = likeUserListRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLikeUserListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLikeUserListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_like_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLikeUserListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Cast before any lookup, so a wrong root class fails with ClassCastException before any
      // child is checked.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.like_user_list_recycler_view;
      RecyclerView likeUserListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (likeUserListRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      return new LayoutLikeUserListBinding((LinearLayout) rootView, rootLayout, likeUserListRecyclerView, swipeRefreshLayout, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with swipe_refresh_layout missing the message ends in id/swipe_refresh_layout,
    // and the recycler view already found is discarded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
