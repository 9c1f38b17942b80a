/*
 * Gives typed access to the views of the recipe_grid_fragment layout, whose root is a
 * RelativeLayout: a progress ViewStub, a RecyclerView and a SwipeRefreshLayout. inflate builds the
 * tree and calls bind, which finds progress_bar_stub and recipe_recycler_view, takes the root as
 * rootLayout, then finds swipe_refresh_layout. For instances made by bind, rootLayout and getRoot
 * are the same object.
 */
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;

public final class RecipeGridFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * ViewStub found under progress_bar_stub; a ViewStub replaces itself in the tree when inflated,
   * so this field keeps the stub, not the view it produces.
   */
  @NonNull
  public final ViewStub progressBarStub;

  /**
   * RecyclerView found under recipe_recycler_view.
   */
  @NonNull
  public final RecyclerView recipeRecyclerView;

  /**
   * Same object as rootView, set by casting the root in bind.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Stores the arguments as given; only bind guarantees that rootLayout and rootView match.
   */
  private RecipeGridFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ViewStub progressBarStub, @NonNull RecyclerView recipeRecyclerView, @NonNull RelativeLayout rootLayout, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.progressBarStub = progressBarStub;
    this.recipeRecyclerView = recipeRecyclerView;
    this.rootLayout = rootLayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipeGridFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipeGridFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recipe_grid_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipeGridFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The stub is searched first; it must still be in the tree, so bind runs before the stub is
      // inflated.
      id = R.id.progress_bar_stub;
      ViewStub progressBarStub = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStub == null) {
        break missingId;
      }

      id = R.id.recipe_recycler_view;
      RecyclerView recipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recipeRecyclerView == null) {
        break missingId;
      }

      // This cast runs before swipe_refresh_layout is searched, so a non-RelativeLayout root
      // throws ClassCastException even if that view is also missing.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // id is updated here, so a missing refresh layout is reported as swipe_refresh_layout.
      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new RecipeGridFragmentBinding((RelativeLayout) rootView, progressBarStub, recipeRecyclerView, rootLayout, swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
