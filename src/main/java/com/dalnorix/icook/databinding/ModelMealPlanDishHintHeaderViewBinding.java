/*
 * Binds the model_meal_plan_dish_hint_header_view layout, rooted in a MealPlanDishHintHeaderView,
 * to a close IconTextView and a header TextView. bind, reached directly or through inflate, finds
 * btn_close and then text_header, and throws on the first id that has no view.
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
import com.dalnorix.icook.meal.modelview.MealPlanDishHintHeaderView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelMealPlanDishHintHeaderViewBinding implements ViewBinding {
  @NonNull
  private final MealPlanDishHintHeaderView rootView;

  @NonNull
  public final IconTextView btnClose;

  @NonNull
  public final TextView textHeader;

  /**
   * Private, so callers cannot build a binding around unchecked views.
   */
  private ModelMealPlanDishHintHeaderViewBinding(@NonNull MealPlanDishHintHeaderView rootView, @NonNull IconTextView btnClose, @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public MealPlanDishHintHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelMealPlanDishHintHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelMealPlanDishHintHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so inflate returns the header view itself; attaching happens below
    // through addView.
    View root = inflater.inflate(R.layout.model_meal_plan_dish_hint_header_view, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelMealPlanDishHintHeaderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_close;
      // Typed as IconTextView. A view with this id but another class throws ClassCastException,
      // which bypasses the missing-id message.
      IconTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      return new ModelMealPlanDishHintHeaderViewBinding((MealPlanDishHintHeaderView) rootView, btnClose, textHeader);
    }
    // id still holds btn_close or text_header, whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
