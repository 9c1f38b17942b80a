/*
 * Binds the model_ingredient_category_selector_item layout, whose root is an
 * IngredientCategorySelectorItemView holding two TextViews. The inflate overloads inflate the
 * layout detached, optionally add the root to a parent, and then call bind, which casts the root
 * and looks up both TextViews by id. If either TextView is missing, bind throws a
 * NullPointerException naming the missing id.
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
import com.dalnorix.icook.shop.modelview.IngredientCategorySelectorItemView;

public final class ModelIngredientCategorySelectorItemBinding implements ViewBinding {
  @NonNull
  private final IngredientCategorySelectorItemView rootView;

  /**
   * Same object as rootView: bind casts the root once and passes it for both constructor
   * arguments, so this field gives public access to the root.
   */
  @NonNull
  public final IngredientCategorySelectorItemView itemView;

  @NonNull
  public final TextView labelChecked;

  @NonNull
  public final TextView textCategory;

  private ModelIngredientCategorySelectorItemBinding(@NonNull IngredientCategorySelectorItemView rootView, @NonNull IngredientCategorySelectorItemView itemView, @NonNull TextView labelChecked, @NonNull TextView textCategory) {
    this.rootView = rootView;
    this.itemView = itemView;
    this.labelChecked = labelChecked;
    this.textCategory = textCategory;
  }

  @Override
  @NonNull
  public IngredientCategorySelectorItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelIngredientCategorySelectorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelIngredientCategorySelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so that parent only supplies layout params; attaching
    // happens explicitly on the next lines.
    View root = inflater.inflate(R.layout.model_ingredient_category_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelIngredientCategorySelectorItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException before any missing child is reported.
      IngredientCategorySelectorItemView itemView = (IngredientCategorySelectorItemView) rootView;

      id = R.id.label_checked;
      TextView labelChecked = ViewBindings.findChildViewById(rootView, id);
      if (labelChecked == null) {
        break missingId;
      }

      // Checked only after label_checked was found, so when both are missing the message names
      // label_checked.
      id = R.id.text_category;
      TextView textCategory = ViewBindings.findChildViewById(rootView, id);
      if (textCategory == null) {
        break missingId;
      }

      return new ModelIngredientCategorySelectorItemBinding((IngredientCategorySelectorItemView) rootView, itemView, labelChecked, textCategory);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
