/*
 * Binds fragment_collection_list: a ConstraintLayout root with a collection recycler view, a
 * swipe-to-refresh layout, a progress-bar ViewStub and a FrameLayout container. Creation always
 * ends in bind, which insists on all four children, so every public field of a returned binding is
 * set.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class FragmentCollectionListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView collectionRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Refers to the stub itself; once the stub is inflated it leaves the tree, but this final field
   * still points at it.
   */
  @NonNull
  public final ViewStub progressBarStub;

  @NonNull
  public final FrameLayout container;

  public FragmentCollectionListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView collectionRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ViewStub progressBarStub, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.collectionRecyclerView = collectionRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.progressBarStub = progressBarStub;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; attaching is the addView below, which
    // throws NullPointerException for a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_collection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first writes its ID into id; a layout lacking the swipe layout finds the
    // recycler view, then exits with id equal to R.id.swipe_refresh_layout, leaving the stub and
    // container unsearched.
    missingId: {
      id = R.id.collection_recycler_view;
      RecyclerView collectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (collectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_stub;
      ViewStub progressBarStub = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStub == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found and throws ClassCastException
      // for a non-ConstraintLayout root.
      return new FragmentCollectionListBinding((ConstraintLayout) rootView, collectionRecyclerView, swipeRefreshLayout, progressBarStub, container);
    }
    // The stored ID becomes a package:type/entry name so the message names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
