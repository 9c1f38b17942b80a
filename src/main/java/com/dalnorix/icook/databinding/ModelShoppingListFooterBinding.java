/*
 * Binds the model_shopping_list_footer layout, a ShoppingListFooterView root with two IconTextView
 * children, to a typed object. inflate creates the tree and delegates to bind, which resolves
 * btn_remove_all_checked_items into addIcon and btn_show_removed_list into clearIcon, then wraps
 * them with the cast root. Any missing child stops bind with an exception naming its ID.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.shop.modelview.ShoppingListFooterView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelShoppingListFooterBinding implements ViewBinding {
  @NonNull
  private final ShoppingListFooterView rootView;

  /**
   * Holds the view found under btn_remove_all_checked_items.
   */
  @NonNull
  public final IconTextView addIcon;

  /**
   * Holds the view found under btn_show_removed_list.
   */
  @NonNull
  public final IconTextView clearIcon;

  /**
   * Public and unchecked; both icons share a type, so argument order alone decides which field
   * each lands in.
   */
  public ModelShoppingListFooterBinding(@NonNull ShoppingListFooterView rootView, @NonNull IconTextView addIcon, @NonNull IconTextView clearIcon) {
    this.rootView = rootView;
    this.addIcon = addIcon;
    this.clearIcon = clearIcon;
  }

  @Override
  @NonNull
  public ShoppingListFooterView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelShoppingListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelShoppingListFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_shopping_list_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelShoppingListFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Checked before btn_show_removed_list; with both absent, this is the ID in the message.
      id = R.id.btn_remove_all_checked_items;
      IconTextView addIcon = ViewBindings.findChildViewById(rootView, id);
      if (addIcon == null) {
        break missingId;
      }

      id = R.id.btn_show_removed_list;
      IconTextView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      return new ModelShoppingListFooterBinding((ShoppingListFooterView) rootView, addIcon, clearIcon);
    }
    // Only reachable through a break, so id is always one of the two footer IDs here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
