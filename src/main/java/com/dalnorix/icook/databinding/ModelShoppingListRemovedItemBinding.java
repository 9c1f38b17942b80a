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

  @NonNull
  public final IconTextView btnDelete;

  @NonNull
  public final IconTextView btnUndo;

  @NonNull
  public final IconTextView deleteIcon;

  @NonNull
  public final ConstraintLayout layoutItem;

  @NonNull
  public final IconTextView restoreIcon;

  @NonNull
  public final TextView textIngredientName;

  @NonNull
  public final TextView textIngredientQuantity;

  private ModelShoppingListRemovedItemBinding(@NonNull ShoppingListRemovedItemView rootView, @NonNull IconTextView btnDelete, @NonNull IconTextView btnUndo, @NonNull IconTextView deleteIcon, @NonNull ConstraintLayout layoutItem, @NonNull IconTextView restoreIcon, @NonNull TextView textIngredientName, @NonNull TextView textIngredientQuantity) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnUndo = btnUndo;
    this.deleteIcon = deleteIcon;
    this.layoutItem = layoutItem;
    this.restoreIcon = restoreIcon;
    this.textIngredientName = textIngredientName;
    this.textIngredientQuantity = textIngredientQuantity;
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

      id = R.id.delete_icon;
      IconTextView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.layout_item;
      ConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = R.id.restore_icon;
      IconTextView restoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (restoreIcon == null) {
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

      return new ModelShoppingListRemovedItemBinding((ShoppingListRemovedItemView) rootView, btnDelete, btnUndo, deleteIcon, layoutItem, restoreIcon, textIngredientName, textIngredientQuantity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
