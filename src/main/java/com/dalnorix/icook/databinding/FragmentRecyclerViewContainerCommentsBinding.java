/*
 * Wraps the comments list layout in typed references. inflate builds
 * R.layout.fragment_recycler_view_container_comments and forwards the tree to bind. bind resolves
 * five child views by id and stores them with the LinearLayout root. If any of the five is absent,
 * bind throws, so a caller gets every reference or none.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class FragmentRecyclerViewContainerCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout recipeLinkLayout;

  @NonNull
  public final TextView buttonAddCommentOrDish;

  /**
   * The list and the refresh container are held as separate fields; this class connects neither an
   * adapter nor a refresh listener, so the caller wires both.
   */
  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ProgressBar progressBar;

  public FragmentRecyclerViewContainerCommentsBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout recipeLinkLayout, @NonNull TextView buttonAddCommentOrDish, @NonNull RecyclerView commentRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.recipeLinkLayout = recipeLinkLayout;
    this.buttonAddCommentOrDish = buttonAddCommentOrDish;
    this.commentRecyclerView = commentRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecyclerViewContainerCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecyclerViewContainerCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the inflated root itself rather than parent, which is what bind
    // needs; parent, when given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.fragment_recycler_view_container_comments, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecyclerViewContainerCommentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so after a break it still names the view whose lookup
    // returned null.
    missingId: {
      id = R.id.recipe_link_layout;
      FrameLayout recipeLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipeLinkLayout == null) {
        break missingId;
      }

      id = R.id.button_add_comment_or_dish;
      TextView buttonAddCommentOrDish = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddCommentOrDish == null) {
        break missingId;
      }

      id = R.id.comment_recycler_view;
      RecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // R.id.progress_bar is also looked up by the phone verification binding; no clash arises
      // because each search covers only the views under the rootView passed in.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentRecyclerViewContainerCommentsBinding((LinearLayout) rootView, recipeLinkLayout, buttonAddCommentOrDish, commentRecyclerView, swipeRefreshLayout, progressBar);
    }
    // getResourceName turns the numeric id into its package:id/name string. For example, a missing
    // comment_recycler_view is reported by that name after the first two lookups passed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
