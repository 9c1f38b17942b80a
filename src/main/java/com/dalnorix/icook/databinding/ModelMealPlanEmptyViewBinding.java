/*
 * Binds the model_meal_plan_empty_view layout, rooted in a MealPlanEmptyView, to three TextViews:
 * two named as browse buttons and a title. inflate builds the tree and calls bind. bind looks the
 * three ids up in order and builds the binding only if none is missing.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.meal.modelview.MealPlanEmptyView;

public final class ModelMealPlanEmptyViewBinding implements ViewBinding {
  @NonNull
  private final MealPlanEmptyView rootView;

  /**
   * Declared as TextView though named as buttons; the field type decides which methods callers can
   * use without a cast.
   */
  @NonNull
  public final TextView btnBrowseRecipe;

  @NonNull
  public final TextView btnBrowseWeeklyMenu;

  @NonNull
  public final TextView textTitle;

  /**
   * Private; instances come from bind only.
   */
  private ModelMealPlanEmptyViewBinding(@NonNull MealPlanEmptyView rootView, @NonNull TextView btnBrowseRecipe, @NonNull TextView btnBrowseWeeklyMenu, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBrowseRecipe = btnBrowseRecipe;
    this.btnBrowseWeeklyMenu = btnBrowseWeeklyMenu;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public MealPlanEmptyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelMealPlanEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelMealPlanEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated MealPlanEmptyView for bind.
    View root = inflater.inflate(R.layout.model_meal_plan_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelMealPlanEmptyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Order decides the message. With btn_browse_recipe present but btn_browse_weekly_menu
      // absent, the break leaves id at the weekly menu id and text_title is never tried.
      id = R.id.btn_browse_recipe;
      TextView btnBrowseRecipe = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowseRecipe == null) {
        break missingId;
      }

      id = R.id.btn_browse_weekly_menu;
      TextView btnBrowseWeeklyMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowseWeeklyMenu == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ModelMealPlanEmptyViewBinding((MealPlanEmptyView) rootView, btnBrowseRecipe, btnBrowseWeeklyMenu, textTitle);
    }
    // Reached only via a break; getResourceName gives the id's package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
