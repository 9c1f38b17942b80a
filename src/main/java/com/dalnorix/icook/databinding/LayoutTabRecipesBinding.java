/*
 * Binds the recipes tab layout, inflated from layout_tab_recipes, to a holder of eleven required
 * child views plus its LinearLayout root. inflate builds the tree and delegates to bind, which
 * looks up each id in a fixed order. bind either returns a fully populated holder or throws,
 * naming the first id it could not find. Every field is final and assigned once by the
 * constructor.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dalnorix.icook.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class LayoutTabRecipesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ImageView imageCartNewBadge;

  /**
   * Declared as ImageView, unlike the two FloatingActionButton fields that follow, so code that
   * uses it gets only the ImageView API.
   */
  @NonNull
  public final ImageView fabAdd;

  @NonNull
  public final FloatingActionButton fabAddRecipe;

  @NonNull
  public final FloatingActionButton fabAddDish;

  /**
   * Both action fields are plain View references; a caller needing a specific widget type must
   * cast.
   */
  @NonNull
  public final View actionCart;

  @NonNull
  public final View actionNotificationCenter;

  @NonNull
  public final ImageView notificationBadge;

  public LayoutTabRecipesBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentFrame, @NonNull AppBarLayout appBarLayout, @NonNull ViewPager2 pager, @NonNull TabLayout tabs, @NonNull ImageView imageCartNewBadge, @NonNull ImageView fabAdd, @NonNull FloatingActionButton fabAddRecipe, @NonNull FloatingActionButton fabAddDish, @NonNull View actionCart, @NonNull View actionNotificationCenter, @NonNull ImageView notificationBadge) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.appBarLayout = appBarLayout;
    this.pager = pager;
    this.tabs = tabs;
    this.imageCartNewBadge = imageCartNewBadge;
    this.fabAdd = fabAdd;
    this.fabAddRecipe = fabAddRecipe;
    this.fabAddDish = fabAddDish;
    this.actionCart = actionCart;
    this.actionNotificationCenter = actionNotificationCenter;
    this.notificationBadge = notificationBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that bind cast to LinearLayout, which is the root that inflate
    // created.
    return rootView;
  }

  @NonNull
  public static LayoutTabRecipesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, since it would then return the parent instead of this
    // layout's root. The parent only contributes layout params here.
    View root = inflater.inflate(R.layout.layout_tab_recipes, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and then parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabRecipesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Falling out of this block is the only route to the exception below; every successful path
    // returns from inside it.
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.image_cart_new_badge;
      ImageView imageCartNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageCartNewBadge == null) {
        break missingId;
      }

      id = R.id.fab_add;
      // The assignment casts whatever view carries fab_add to ImageView. A view of an incompatible
      // class therefore fails with ClassCastException instead of the missing-id error.
      ImageView fabAdd = ViewBindings.findChildViewById(rootView, id);
      if (fabAdd == null) {
        break missingId;
      }

      id = R.id.fab_add_recipe;
      FloatingActionButton fabAddRecipe = ViewBindings.findChildViewById(rootView, id);
      if (fabAddRecipe == null) {
        break missingId;
      }

      id = R.id.fab_add_dish;
      FloatingActionButton fabAddDish = ViewBindings.findChildViewById(rootView, id);
      if (fabAddDish == null) {
        break missingId;
      }

      id = R.id.action_cart;
      View actionCart = ViewBindings.findChildViewById(rootView, id);
      if (actionCart == null) {
        break missingId;
      }

      id = R.id.action_notification_center;
      View actionNotificationCenter = ViewBindings.findChildViewById(rootView, id);
      if (actionNotificationCenter == null) {
        break missingId;
      }

      id = R.id.notification_badge;
      ImageView notificationBadge = ViewBindings.findChildViewById(rootView, id);
      if (notificationBadge == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Swapping two of the same type,
      // such as fabAddRecipe and fabAddDish or two ImageViews, would compile but bind the wrong
      // views.
      return new LayoutTabRecipesBinding((LinearLayout) rootView, contentFrame, appBarLayout, pager, tabs, imageCartNewBadge, fabAdd, fabAddRecipe, fabAddDish, actionCart, actionNotificationCenter, notificationBadge);
    }
    // For example, if only notification_badge is missing, all ten earlier lookups succeed, id
    // keeps that last value, and the message names notification_badge.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
