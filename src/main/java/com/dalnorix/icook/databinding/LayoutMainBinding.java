/*
 * Binds layout_main, a ConstraintLayout root with a Material BottomNavigationView, a FrameLayout
 * container_main and two plain Views, recipe_list and product_list. bind looks them up in that
 * order and throws a NullPointerException naming the first missing id. Only when all four are
 * found does it build the binding.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class LayoutMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout containerMain;

  /**
   * Typed only as View, so callers must cast to use anything class-specific.
   */
  @NonNull
  public final View recipeList;

  /**
   * Like recipeList, a view of any class under product_list satisfies bind.
   */
  @NonNull
  public final View productList;

  public LayoutMainBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationView bottomNavigation, @NonNull FrameLayout containerMain, @NonNull View recipeList, @NonNull View productList) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.containerMain = containerMain;
    this.recipeList = recipeList;
    this.productList = productList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_main, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      // If the bottom navigation view is absent, the message ends in id/bottom_navigation and none
      // of the other three ids is looked up.
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.container_main;
      FrameLayout containerMain = ViewBindings.findChildViewById(rootView, id);
      if (containerMain == null) {
        break missingId;
      }

      id = R.id.recipe_list;
      // A plain View lookup, so only the view's presence is checked here, not its class.
      View recipeList = ViewBindings.findChildViewById(rootView, id);
      if (recipeList == null) {
        break missingId;
      }

      id = R.id.product_list;
      View productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      // The root cast runs after all lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LayoutMainBinding((ConstraintLayout) rootView, bottomNavigation, containerMain, recipeList, productList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
