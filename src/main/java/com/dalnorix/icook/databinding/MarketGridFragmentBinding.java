/*
 * Binds market_grid_fragment: a RelativeLayout root holding a recipe RecyclerView, a
 * SwipeRefreshLayout and a CircularProgressIndicator stored as progressBar. inflate builds the
 * view tree and delegates to bind. bind resolves the three IDs in order and throws on the first
 * missing one, so all fields are non-null afterwards.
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

public final class MarketGridFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recipeRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Named progressBar but holds a Material CircularProgressIndicator, looked up under
   * R.id.progress_bar.
   */
  @NonNull
  public final CircularProgressIndicator progressBar;

  /**
   * Public; it stores its arguments without checking them.
   */
  public MarketGridFragmentBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recipeRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull CircularProgressIndicator progressBar) {
    this.rootView = rootView;
    this.recipeRecyclerView = recipeRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketGridFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketGridFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater does not attach; when attachToParent is true, addView does it
    // instead and needs a non-null parent.
    View root = inflater.inflate(R.layout.market_grid_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketGridFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order is recipe_recycler_view, swipe_refresh_layout, progress_bar. A break after
    // any of them leaves id at that ID, and the later lookups are skipped.
    missingId: {
      id = R.id.recipe_recycler_view;
      RecyclerView recipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recipeRecyclerView == null) {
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

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new MarketGridFragmentBinding((RelativeLayout) rootView, recipeRecyclerView, swipeRefreshLayout, progressBar);
    }
    // getResourceName turns the number into a readable package:id/name string; an ID unknown to
    // the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
