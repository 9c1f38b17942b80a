/*
 * Exposes two TextViews of the model_shopping_list_empty_view layout under a ShoppingListEmptyView
 * root. The inflate overloads produce the tree and call bind, which fetches the views with IDs
 * btn_browse_recipe and btn_browse_weekly_menu and stores them in messageText and actionText
 * respectively. A layout lacking either ID makes bind throw with that ID's name.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.shop.modelview.ShoppingListEmptyView;

public final class ModelShoppingListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ShoppingListEmptyView rootView;

  /**
   * Holds the view found under btn_browse_recipe.
   */
  @NonNull
  public final TextView messageText;

  /**
   * Holds the view found under btn_browse_weekly_menu.
   */
  @NonNull
  public final TextView actionText;

  /**
   * Public, so callers may build a binding from views they already have; the ID checks exist only
   * in bind.
   */
  public ModelShoppingListEmptyViewBinding(@NonNull ShoppingListEmptyView rootView, @NonNull TextView messageText, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ShoppingListEmptyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelShoppingListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelShoppingListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_shopping_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelShoppingListEmptyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // btn_browse_recipe is checked first, so it is the one reported if both are absent.
      id = R.id.btn_browse_recipe;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.btn_browse_weekly_menu;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Both text arguments are TextView, so swapping their order here would compile but cross the
      // two fields.
      return new ModelShoppingListEmptyViewBinding((ShoppingListEmptyView) rootView, messageText, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
