/*
 * Binds fragment_brands: a FrameLayout root with a brand recycler view, a swipe-to-refresh layout
 * and a circular progress indicator. The root is also published as container, so two fields name
 * one FrameLayout. inflate produces the tree and bind requires all three children before returning
 * a binding.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentBrandsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind sets this to the same object as rootView.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView brandsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CircularProgressIndicator progressBar;

  public FragmentBrandsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull RecyclerView brandsRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull CircularProgressIndicator progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.brandsRecyclerView = brandsRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrandsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachment is the addView below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.fragment_brands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrandsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // findChildViewById looks only below the root, so container comes from a cast made before
      // any lookup.
      FrameLayout container = (FrameLayout) rootView;

      // Lookups go recycler view, swipe layout, progress bar; a layout without progress_bar passes
      // two checks and exits with id equal to R.id.progress_bar.
      id = R.id.brands_recycler_view;
      RecyclerView brandsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (brandsRecyclerView == null) {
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

      return new FragmentBrandsBinding((FrameLayout) rootView, container, brandsRecyclerView, swipeRefreshLayout, progressBar);
    }
    // getResourceName converts the stored ID to its package:type/entry name so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
