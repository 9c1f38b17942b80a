/*
 * Binds category_list_fragment: a RelativeLayout root with a category RecyclerView, a
 * swipe-to-refresh layout, a circular progress indicator and a FrameLayout container. inflate and
 * bind form one path: inflate produces the view tree and bind checks that all four children exist
 * before the binding is built. A caller therefore gets either a binding holding every view or an
 * exception.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class CategoryListFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView categoryRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final FrameLayout container;

  public CategoryListFragmentBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView categoryRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull CircularProgressIndicator progressBar, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.categoryRecyclerView = categoryRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.progressBar = progressBar;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view on its own; when attachToParent is true the root is added
    // with addView afterwards, so a null parent combined with true throws NullPointerException
    // there.
    View root = inflater.inflate(R.layout.category_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryListFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup first stores its ID in id; a layout lacking only the container passes the first
    // three checks and leaves id as R.id.container.
    missingId: {
      id = R.id.category_recycler_view;
      RecyclerView categoryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found and throws ClassCastException if
      // the root is not a RelativeLayout.
      return new CategoryListFragmentBinding((RelativeLayout) rootView, categoryRecyclerView, swipeRefreshLayout, progressBar, container);
    }
    // getResourceName turns the stored number into a package:type/entry string, so the message
    // names the missing view rather than showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
