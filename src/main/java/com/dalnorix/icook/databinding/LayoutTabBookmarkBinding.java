/*
 * Exposes eleven typed views of the layout_tab_bookmark layout, whose root must be a LinearLayout.
 * These are a ViewPager2 with a TabLayout, a CollapsingToolbarLayout and AppBarLayout, a content
 * FrameLayout, a ProgressBar and five TextViews. inflate creates the view tree and ends in bind.
 * bind resolves the ids one after another, throws on the first that is missing, and otherwise
 * builds the binding from the root and all eleven views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dalnorix.icook.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class LayoutTabBookmarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headerBackground;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * viewPager and tabLayout are kept as independent references. The binding does not connect them,
   * so any link between tabs and pages is made on these fields.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView mealPlanButton;

  @NonNull
  public final TextView shoppingListButton;

  @NonNull
  public final TextView shoppingButton;

  @NonNull
  public final ProgressBar shoppingListProgress;

  @NonNull
  public final TextView shoppingListDescription;

  /**
   * Like every child here, these are searched through the root's children and their subtrees, so
   * they need not be direct children of the root.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Stores the twelve references unchanged, rootView included. Nothing is inflated or checked
   * here.
   */
  public LayoutTabBookmarkBinding(@NonNull LinearLayout rootView, @NonNull TextView headerBackground, @NonNull FrameLayout contentFrame, @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout, @NonNull TextView mealPlanButton, @NonNull TextView shoppingListButton, @NonNull TextView shoppingButton, @NonNull ProgressBar shoppingListProgress, @NonNull TextView shoppingListDescription, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull AppBarLayout appBarLayout) {
    this.rootView = rootView;
    this.headerBackground = headerBackground;
    this.contentFrame = contentFrame;
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.mealPlanButton = mealPlanButton;
    this.shoppingListButton = shoppingListButton;
    this.shoppingButton = shoppingButton;
    this.shoppingListProgress = shoppingListProgress;
    this.shoppingListDescription = shoppingListDescription;
    this.collapsingToolbar = collapsingToolbar;
    this.appBarLayout = appBarLayout;
  }

  /**
   * Returns the LinearLayout passed at construction, typed narrower than ViewBinding's View so no
   * cast is needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabBookmarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabBookmarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's LayoutParams here. attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_tab_bookmark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabBookmarkBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go in field order. If tab_layout is missing, header_background, content_frame and
    // view_pager are found first, id holds R.id.tab_layout at the break, and the remaining seven
    // ids are never searched.
    missingId: {
      id = R.id.header_background;
      TextView headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.meal_plan_button;
      TextView mealPlanButton = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanButton == null) {
        break missingId;
      }

      id = R.id.shopping_list_button;
      TextView shoppingListButton = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListButton == null) {
        break missingId;
      }

      id = R.id.shopping_button;
      TextView shoppingButton = ViewBindings.findChildViewById(rootView, id);
      if (shoppingButton == null) {
        break missingId;
      }

      id = R.id.shopping_list_progress;
      ProgressBar shoppingListProgress = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListProgress == null) {
        break missingId;
      }

      id = R.id.shopping_list_description;
      TextView shoppingListDescription = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListDescription == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      return new LayoutTabBookmarkBinding((LinearLayout) rootView, headerBackground, contentFrame, viewPager, tabLayout, mealPlanButton, shoppingListButton, shoppingButton, shoppingListProgress, shoppingListDescription, collapsingToolbar, appBarLayout);
    }
    // Turns the failing integer id into its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
