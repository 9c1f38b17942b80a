/*
 * Binds the collection recipe layout, whose root is a CoordinatorLayout, and exposes its recycler
 * list, content frame, progress bar and swipe-refresh container as fields. inflate builds the tree
 * and hands the root to bind. bind looks up each child by ID in a fixed order and throws on the
 * first ID it does not find. coordinatorLayout is not looked up at all; it is the root view
 * itself.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class LayoutCollectionRecipeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView collectionRecyclerView;

  @NonNull
  public final FrameLayout contentLayout;

  /**
   * This is the same object as rootView, since bind sets both from the single root it receives.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The constructor is public, so code can build an instance from views it already holds and skip
   * bind's checks. Such callers should pass the root as both rootView and coordinatorLayout, so
   * the two fields stay the same object.
   */
  public LayoutCollectionRecipeBinding(@NonNull CoordinatorLayout rootView, @NonNull RecyclerView collectionRecyclerView, @NonNull FrameLayout contentLayout, @NonNull CoordinatorLayout coordinatorLayout, @NonNull ProgressBar loadingView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.collectionRecyclerView = collectionRecyclerView;
    this.contentLayout = contentLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.loadingView = loadingView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCollectionRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached and then added through parent.addView when attachToParent is
   * true. A null parent is therefore valid only when attachToParent is false.
   */
  @NonNull
  public static LayoutCollectionRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_collection_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCollectionRecipeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.collection_recycler_view;
      RecyclerView collectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (collectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // There is no lookup for this field, because it is the root itself, taken by a cast. If the
      // root is not a CoordinatorLayout, the cast throws ClassCastException rather than the
      // missing-ID exception.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new LayoutCollectionRecipeBinding((CoordinatorLayout) rootView, collectionRecyclerView, contentLayout, coordinatorLayout, loadingView, swipeRefreshLayout);
    }
    // The message names the last ID assigned before the break. For example, if content_layout is
    // absent, it is reported even when later IDs such as loading_view are missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
