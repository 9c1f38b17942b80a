/*
 * Binds layout_recipe_detail_plan_options, a LinearLayout root holding two action views, an
 * options TextView and an options IconTextView. bind looks up action_add_to_meal_plan,
 * action_add_to_shopping_list, options_text and options_icon in that order. The first absent one
 * ends the search and is named in a NullPointerException; otherwise all four and the root go into
 * the binding.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.views.IconTextView;

public final class LayoutRecipeDetailPlanOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView under action_add_to_meal_plan; a view of another class fails the implicit cast in
   * bind.
   */
  @NonNull
  public final TextView actionAddToMealPlan;

  /**
   * Typed only as View, unlike the meal plan action, so a view of any class under
   * action_add_to_shopping_list passes bind, and callers must cast for anything beyond View.
   */
  @NonNull
  public final View actionAddToShoppingList;

  @NonNull
  public final TextView optionsText;

  @NonNull
  public final IconTextView optionsIcon;

  /**
   * Public and unchecked; a caller building one directly gets no presence or type check.
   */
  public LayoutRecipeDetailPlanOptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView actionAddToMealPlan, @NonNull View actionAddToShoppingList, @NonNull TextView optionsText, @NonNull IconTextView optionsIcon) {
    this.rootView = rootView;
    this.actionAddToMealPlan = actionAddToMealPlan;
    this.actionAddToShoppingList = actionAddToShoppingList;
    this.optionsText = optionsText;
    this.optionsIcon = optionsIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecipeDetailPlanOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecipeDetailPlanOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_recipe_detail_plan_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecipeDetailPlanOptionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.action_add_to_meal_plan;
      TextView actionAddToMealPlan = ViewBindings.findChildViewById(rootView, id);
      if (actionAddToMealPlan == null) {
        break missingId;
      }

      id = R.id.action_add_to_shopping_list;
      // With this id missing, the message ends in id/action_add_to_shopping_list, and options_text
      // and options_icon are not looked up.
      View actionAddToShoppingList = ViewBindings.findChildViewById(rootView, id);
      if (actionAddToShoppingList == null) {
        break missingId;
      }

      id = R.id.options_text;
      TextView optionsText = ViewBindings.findChildViewById(rootView, id);
      if (optionsText == null) {
        break missingId;
      }

      id = R.id.options_icon;
      IconTextView optionsIcon = ViewBindings.findChildViewById(rootView, id);
      if (optionsIcon == null) {
        break missingId;
      }

      // The root cast comes last, so a wrong root class fails with ClassCastException only after
      // all four children were found.
      return new LayoutRecipeDetailPlanOptionsBinding((LinearLayout) rootView, actionAddToMealPlan, actionAddToShoppingList, optionsText, optionsIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
