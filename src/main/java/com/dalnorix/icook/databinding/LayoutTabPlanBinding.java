/*
 * Binds the plan-tab layout, whose root is a RelativeLayout, to ten typed public fields so callers
 * skip their own id lookups. The inflate overloads inflate the layout and delegate to bind. bind
 * resolves nine ids in order and casts the root for the tenth field. It either returns a complete
 * instance or throws naming the first missing id.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.dalnorix.icook.R;

public final class LayoutTabPlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionClearMealPlan;

  @NonNull
  public final TextView actionMoreShoppingList;

  @NonNull
  public final FrameLayout adFragment;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * Filled by casting the root rather than by an id lookup, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioMealPlan;

  @NonNull
  public final RadioButton radioShoppingList;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Argument order must match the call in bind; the two TextView, two FrameLayout and two
   * RadioButton parameters could be swapped without a compile error.
   */
  private LayoutTabPlanBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView actionClearMealPlan, @NonNull TextView actionMoreShoppingList,
      @NonNull FrameLayout adFragment, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout container, @NonNull RelativeLayout rootLayout,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioMealPlan,
      @NonNull RadioButton radioShoppingList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionClearMealPlan = actionClearMealPlan;
    this.actionMoreShoppingList = actionMoreShoppingList;
    this.adFragment = adFragment;
    this.appBarLayout = appBarLayout;
    this.container = container;
    this.rootLayout = rootLayout;
    this.radioGroup = radioGroup;
    this.radioMealPlan = radioMealPlan;
    this.radioShoppingList = radioShoppingList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only shapes layout params here; attaching happens in the next step and then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_tab_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabPlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order decides the reported id: if both radio buttons are missing, the message names
    // radio_meal_plan because it is checked first.
    missingId: {
      id = R.id.action_clear_meal_plan;
      TextView actionClearMealPlan = ViewBindings.findChildViewById(rootView, id);
      if (actionClearMealPlan == null) {
        break missingId;
      }

      id = R.id.action_more_shopping_list;
      TextView actionMoreShoppingList = ViewBindings.findChildViewById(rootView, id);
      if (actionMoreShoppingList == null) {
        break missingId;
      }

      id = R.id.ad_fragment;
      FrameLayout adFragment = ViewBindings.findChildViewById(rootView, id);
      if (adFragment == null) {
        break missingId;
      }

      // This id is spelled in camel case, so a failure here reports id/appBarLayout.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Does not touch id; a root that is not a RelativeLayout fails here with ClassCastException,
      // after the first five lookups have passed.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radio_meal_plan;
      RadioButton radioMealPlan = ViewBindings.findChildViewById(rootView, id);
      if (radioMealPlan == null) {
        break missingId;
      }

      id = R.id.radio_shopping_list;
      RadioButton radioShoppingList = ViewBindings.findChildViewById(rootView, id);
      if (radioShoppingList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Toolbar is the AndroidX appcompat class, so the view with this id must be that widget or a
      // subclass, not the platform Toolbar.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new LayoutTabPlanBinding((RelativeLayout) rootView, actionClearMealPlan,
          actionMoreShoppingList, adFragment, appBarLayout, container, rootLayout, radioGroup,
          radioMealPlan, radioShoppingList, toolbar);
    }
    // For a missing toolbar this yields a name ending in id/toolbar, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
