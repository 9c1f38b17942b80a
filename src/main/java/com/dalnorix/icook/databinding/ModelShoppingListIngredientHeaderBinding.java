/*
 * Collects the chevron, the title and the root ShoppingListIngredientHeaderView of the
 * model_shopping_list_ingredient_header layout into one object. inflate builds the tree and passes
 * it to bind; bind finds btn_chevron, takes the root itself as headerView, then finds
 * text_header_title. Through bind, headerView and getRoot return the same instance, so either can
 * be used to reach the header.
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
import com.dalnorix.icook.shop.modelview.ShoppingListIngredientHeaderView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelShoppingListIngredientHeaderBinding implements ViewBinding {
  @NonNull
  private final ShoppingListIngredientHeaderView rootView;

  @NonNull
  public final IconTextView btnChevron;

  /**
   * Set in bind by casting the root rather than by lookup, since findChildViewById never matches
   * the root.
   */
  @NonNull
  public final ShoppingListIngredientHeaderView headerView;

  @NonNull
  public final TextView textHeaderTitle;

  /**
   * Stores the arguments as given; only instances made by bind guarantee that headerView and
   * rootView are the same object.
   */
  public ModelShoppingListIngredientHeaderBinding(@NonNull ShoppingListIngredientHeaderView rootView, @NonNull IconTextView btnChevron, @NonNull ShoppingListIngredientHeaderView headerView, @NonNull TextView textHeaderTitle) {
    this.rootView = rootView;
    this.btnChevron = btnChevron;
    this.headerView = headerView;
    this.textHeaderTitle = textHeaderTitle;
  }

  @Override
  @NonNull
  public ShoppingListIngredientHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelShoppingListIngredientHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelShoppingListIngredientHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_shopping_list_ingredient_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelShoppingListIngredientHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_chevron;
      IconTextView btnChevron = ViewBindings.findChildViewById(rootView, id);
      if (btnChevron == null) {
        break missingId;
      }

      // This cast runs before text_header_title is looked up, so a root of the wrong class throws
      // ClassCastException even when the title is also missing.
      ShoppingListIngredientHeaderView headerView = (ShoppingListIngredientHeaderView) rootView;

      // id is reassigned here, so a missing title is reported as text_header_title, not
      // btn_chevron.
      id = R.id.text_header_title;
      TextView textHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderTitle == null) {
        break missingId;
      }

      return new ModelShoppingListIngredientHeaderBinding((ShoppingListIngredientHeaderView) rootView, btnChevron, headerView, textHeaderTitle);
    }
    // Reached only by a break; a null root also gets here, since the first lookup returns null for
    // it, and then fails on getResources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
