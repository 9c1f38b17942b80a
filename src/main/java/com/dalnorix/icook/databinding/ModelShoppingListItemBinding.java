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
import com.dalnorix.icook.shop.modelview.ShoppingListItemView;

public final class ModelShoppingListItemBinding implements ViewBinding {
  @NonNull
  private final ShoppingListItemView rootView;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView btnDragHandle;

  private ModelShoppingListItemBinding(@NonNull ShoppingListItemView rootView, @NonNull TextView btnDelete, @NonNull TextView btnDragHandle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDragHandle = btnDragHandle;
  }

  @Override
  @NonNull
  public ShoppingListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelShoppingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelShoppingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_shopping_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelShoppingListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_drag_handle;
      TextView btnDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (btnDragHandle == null) {
        break missingId;
      }

      return new ModelShoppingListItemBinding((ShoppingListItemView) rootView, btnDelete, btnDragHandle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
