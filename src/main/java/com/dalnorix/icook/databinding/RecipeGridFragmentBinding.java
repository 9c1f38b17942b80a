package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;

/**
 * Keeps the root layout, progress stub, recipe list and refresh layout of the grid screen, as
 * built by inflate.
 */
public final class RecipeGridFragmentBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ViewStub progressBarStub;

  @NonNull
  public final RecyclerView recipeRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public RecipeGridFragmentBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ViewStub progressBarStub, @NonNull RecyclerView recipeRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootLayout = rootLayout;
    this.progressBarStub = progressBarStub;
    this.recipeRecyclerView = recipeRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static RecipeGridFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so the view is not added to parent; the caller must add it.
    View root = inflater.inflate(R.layout.recipe_grid_fragment, parent, false);
    int id;
    // id always holds the last id tried, so the exception names the first view that came back
    // null.
    missingId: {
      id = R.id.progress_bar_stub;
      ViewStub progressBarStub = (ViewStub) ViewBindings.a(id, root);
      if (progressBarStub == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      RelativeLayout rootLayout = (RelativeLayout) root;

      id = R.id.recipe_recycler_view;
      RecyclerView recipeRecyclerView = (RecyclerView) ViewBindings.a(id, root);
      if (recipeRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.a(id, root);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new RecipeGridFragmentBinding(rootLayout, progressBarStub,
          recipeRecyclerView, swipeRefreshLayout);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
