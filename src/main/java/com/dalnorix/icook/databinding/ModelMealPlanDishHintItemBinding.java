/*
 * Wraps the child views of the model_meal_plan_dish_hint_item layout, rooted in a
 * MealPlanDishHintItemView, so callers reach them as fields instead of repeated lookups. Inflation
 * goes through bind, which resolves the six children in a fixed order and stops at the first one
 * not found. A successful bind means every field is non-null; otherwise it throws a
 * NullPointerException carrying that view's resource name.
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
import com.dalnorix.icook.meal.modelview.MealPlanDishHintItemView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelMealPlanDishHintItemBinding implements ViewBinding {
  @NonNull
  private final MealPlanDishHintItemView rootView;

  @NonNull
  public final IconTextView btnUploadDish;

  @NonNull
  public final LinearLayout containerUploadDish;

  @NonNull
  public final CustomDraweeView imgCover;

  @NonNull
  public final IconTextView layoutMarker;

  @NonNull
  public final TextView textAuthorName;

  @NonNull
  public final TextView textRecipeName;

  /**
   * Not callable from outside, so the only path to an instance is bind and the non-null field
   * contract rests on its checks.
   */
  private ModelMealPlanDishHintItemBinding(@NonNull MealPlanDishHintItemView rootView, @NonNull IconTextView btnUploadDish, @NonNull LinearLayout containerUploadDish, @NonNull CustomDraweeView imgCover, @NonNull IconTextView layoutMarker, @NonNull TextView textAuthorName, @NonNull TextView textRecipeName) {
    this.rootView = rootView;
    this.btnUploadDish = btnUploadDish;
    this.containerUploadDish = containerUploadDish;
    this.imgCover = imgCover;
    this.layoutMarker = layoutMarker;
    this.textAuthorName = textAuthorName;
    this.textRecipeName = textRecipeName;
  }

  @Override
  @NonNull
  public MealPlanDishHintItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelMealPlanDishHintItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and attachToParent false, so the root's layout params
    // come only from the layout itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelMealPlanDishHintItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a given parent supply layout params, while attaching
    // is left to addView below; attachToParent may only be true when parent is non-null.
    View root = inflater.inflate(R.layout.model_meal_plan_dish_hint_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelMealPlanDishHintItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its ID into id first, so the throw below can report exactly which child
    // broke the chain.
    missingId: {
      id = R.id.btn_upload_dish;
      // findChildViewById returns whatever type the variable asks for, so a view with this ID of
      // another class fails with ClassCastException at this assignment, not with a null.
      IconTextView btnUploadDish = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadDish == null) {
        break missingId;
      }

      id = R.id.container_upload_dish;
      LinearLayout containerUploadDish = ViewBindings.findChildViewById(rootView, id);
      if (containerUploadDish == null) {
        break missingId;
      }

      id = R.id.img_cover;
      CustomDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.layout_marker;
      IconTextView layoutMarker = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarker == null) {
        break missingId;
      }

      id = R.id.text_author_name;
      TextView textAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textAuthorName == null) {
        break missingId;
      }

      id = R.id.text_recipe_name;
      TextView textRecipeName = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeName == null) {
        break missingId;
      }

      // All six lookups succeeded at this point, so the constructor receives only non-null views.
      return new ModelMealPlanDishHintItemBinding((MealPlanDishHintItemView) rootView, btnUploadDish, containerUploadDish, imgCover, layoutMarker, textAuthorName, textRecipeName);
    }
    // The message is built from the resource name of the ID still held in id; if
    // container_upload_dish was the first missing child, that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
