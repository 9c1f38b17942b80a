/*
 * Maps the model_shopping_list_removed_item layout, a ShoppingListRemovedItemView root with two
 * texts and two icon buttons, onto typed fields. inflate turns the layout into views and calls
 * bind, which looks up btn_delete, btn_undo, text_ingredient_name and text_ingredient_quantity in
 * that order and then builds the binding. The lookup order differs from the constructor's argument
 * order, which lists the texts first; lookup order only decides which ID an error names.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.shop.modelview.ShoppingListRemovedItemView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelShoppingListRemovedItemBinding implements ViewBinding {
  @NonNull
  private final ShoppingListRemovedItemView rootView;

  /**
   * Text found under text_ingredient_name.
   */
  @NonNull
  public final TextView textIngredientName;

  /**
   * Text found under text_ingredient_quantity.
   */
  @NonNull
  public final TextView textIngredientQuantity;

  /**
   * Icon button under btn_delete; looked up first in bind even though it is stored third.
   */
  @NonNull
  public final IconTextView btnDelete;

  @NonNull
  public final IconTextView btnUndo;

  /**
   * Arguments go texts first, then buttons: name, quantity, delete, undo.
   */
  public ModelShoppingListRemovedItemBinding(@NonNull ShoppingListRemovedItemView rootView, @NonNull TextView textIngredientName, @NonNull TextView textIngredientQuantity, @NonNull IconTextView btnDelete, @NonNull IconTextView btnUndo) {
    this.rootView = rootView;
    this.textIngredientName = textIngredientName;
    this.textIngredientQuantity = textIngredientQuantity;
    this.btnDelete = btnDelete;
    this.btnUndo = btnUndo;
  }

  @Override
  @NonNull
  public ShoppingListRemovedItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelShoppingListRemovedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelShoppingListRemovedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachment is decided by the flag below.
    View root = inflater.inflate(R.layout.model_shopping_list_removed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelShoppingListRemovedItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If btn_delete and text_ingredient_name were both missing, the error would name btn_delete,
    // as it is tried first.
    missingId: {
      id = R.id.btn_delete;
      IconTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      IconTextView btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.text_ingredient_name;
      TextView textIngredientName = ViewBindings.findChildViewById(rootView, id);
      if (textIngredientName == null) {
        break missingId;
      }

      id = R.id.text_ingredient_quantity;
      TextView textIngredientQuantity = ViewBindings.findChildViewById(rootView, id);
      if (textIngredientQuantity == null) {
        break missingId;
      }

      // Both pairs share a type, so swapping textIngredientName with textIngredientQuantity, or
      // btnDelete with btnUndo, would compile but cross the fields.
      return new ModelShoppingListRemovedItemBinding((ShoppingListRemovedItemView) rootView, textIngredientName, textIngredientQuantity, btnDelete, btnUndo);
    }
    // id holds the last ID assigned before the break, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
