/*
 * Gives typed handles to the check icon and title of the
 * model_shopping_list_ingredient_adder_dropdown_item layout, rooted at a
 * ShoppingListIngredientAdderDropdownItemView. inflate builds views from the layout, optionally
 * attaches them, and always finishes through bind. bind finds icon_checked then text_title, casts
 * the root and builds the binding. The public constructor skips those lookups for callers that
 * supply the views themselves.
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
import com.dalnorix.icook.shop.modelview.ShoppingListIngredientAdderDropdownItemView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelShoppingListIngredientAdderDropdownItemBinding implements ViewBinding {
  @NonNull
  private final ShoppingListIngredientAdderDropdownItemView rootView;

  /**
   * IconTextView under icon_checked; the assignment in bind casts to this type, so another class
   * there fails with ClassCastException.
   */
  @NonNull
  public final IconTextView iconChecked;

  @NonNull
  public final TextView textTitle;

  public ModelShoppingListIngredientAdderDropdownItemBinding(@NonNull ShoppingListIngredientAdderDropdownItemView rootView, @NonNull IconTextView iconChecked, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.iconChecked = iconChecked;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ShoppingListIngredientAdderDropdownItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelShoppingListIngredientAdderDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelShoppingListIngredientAdderDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_shopping_list_ingredient_adder_dropdown_item, parent, false);
    // Attaching is separate from inflation so the parent can still supply layout params when
    // attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelShoppingListIngredientAdderDropdownItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order is icon_checked, then text_title; the first one absent decides the ID named in
    // the exception.
    missingId: {
      id = R.id.icon_checked;
      IconTextView iconChecked = ViewBindings.findChildViewById(rootView, id);
      if (iconChecked == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast comes last, after both children are found.
      return new ModelShoppingListIngredientAdderDropdownItemBinding((ShoppingListIngredientAdderDropdownItemView) rootView, iconChecked, textTitle);
    }
    // getResourceName maps id back to its full name, for example one ending in id/text_title when
    // only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
