package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.shop.modelview.IngredientCategorySelectorItemView;

/**
 * The root view doubles as itemView, so both fields hold the same object.
 */
public final class ModelIngredientCategorySelectorItemBinding {
  @NonNull
  private final IngredientCategorySelectorItemView rootView;

  @NonNull
  public final IngredientCategorySelectorItemView itemView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelChecked;

  @NonNull
  public final TextView textCategory;

  private ModelIngredientCategorySelectorItemBinding(
      @NonNull IngredientCategorySelectorItemView rootView,
      @NonNull IngredientCategorySelectorItemView itemView, @NonNull View divider,
      @NonNull TextView labelChecked, @NonNull TextView textCategory) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.divider = divider;
    this.labelChecked = labelChecked;
    this.textCategory = textCategory;
  }

  @NonNull
  public static ModelIngredientCategorySelectorItemBinding bind(@NonNull View rootView) {
    // The cast comes before any lookup. A root of the wrong type therefore throws
    // ClassCastException even when all children are present.
    IngredientCategorySelectorItemView itemView = (IngredientCategorySelectorItemView) rootView;

    View divider;
    TextView labelChecked;
    TextView textCategory;

    int id;
    // Children are checked in the order divider, label_checked, text_category. The first missing
    // one decides which ID appears in the exception.
    missingId: {
      id = R.id.divider;
      divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label_checked;
      labelChecked = ViewBindings.findChildViewById(rootView, id);
      if (labelChecked == null) {
        break missingId;
      }

      id = R.id.text_category;
      textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      return new ModelIngredientCategorySelectorItemBinding((IngredientCategorySelectorItemView) rootView,
          itemView, divider, labelChecked, textCategory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
