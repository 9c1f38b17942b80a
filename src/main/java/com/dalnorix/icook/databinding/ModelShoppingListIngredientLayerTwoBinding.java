/*
 * Binds the model_shopping_list_ingredient_layer_two layout, with the same six child ids and field
 * types as the layer-one binding but a ShoppingListIngredientLayerTwoView root. Both inflate
 * overloads inflate detached, optionally attach the root to a parent, and call bind. Bind looks
 * the children up by id in order, casts the root after the fourth lookup, and either returns a
 * binding holding every view or throws a NullPointerException naming the first id it could not
 * find.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.shop.modelview.ShoppingListIngredientLayerTwoView;

public final class ModelShoppingListIngredientLayerTwoBinding implements ViewBinding {
  @NonNull
  private final ShoppingListIngredientLayerTwoView rootView;

  @NonNull
  public final TextView btnActions;

  /**
   * Must be a CheckBox or subclass in the layout; any other widget under checkbox_is_purchased
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final CheckBox checkboxIsPurchased;

  @NonNull
  public final View divider;

  /**
   * A plain View reference; the layout may use any View type for this id.
   */
  @NonNull
  public final View ingredientCardBackground;

  /**
   * Same object as rootView, made public so callers need not go through getRoot.
   */
  @NonNull
  public final ShoppingListIngredientLayerTwoView itemView;

  @NonNull
  public final TextView textIngredientInformation;

  @NonNull
  public final TextView textShoppingListTitle;

  private ModelShoppingListIngredientLayerTwoBinding(@NonNull ShoppingListIngredientLayerTwoView rootView, @NonNull TextView btnActions, @NonNull CheckBox checkboxIsPurchased, @NonNull View divider, @NonNull View ingredientCardBackground, @NonNull ShoppingListIngredientLayerTwoView itemView, @NonNull TextView textIngredientInformation, @NonNull TextView textShoppingListTitle) {
    this.rootView = rootView;
    this.btnActions = btnActions;
    this.checkboxIsPurchased = checkboxIsPurchased;
    this.divider = divider;
    this.ingredientCardBackground = ingredientCardBackground;
    this.itemView = itemView;
    this.textIngredientInformation = textIngredientInformation;
    this.textShoppingListTitle = textShoppingListTitle;
  }

  @Override
  @NonNull
  public ShoppingListIngredientLayerTwoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelShoppingListIngredientLayerTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelShoppingListIngredientLayerTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the returned view is the new root;
    // attaching, if asked for, is done by addView below.
    View root = inflater.inflate(R.layout.model_shopping_list_ingredient_layer_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelShoppingListIngredientLayerTwoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup sets id first so that the throw after the block can report exactly which view
      // was missing.
      id = R.id.btn_actions;
      TextView btnActions = ViewBindings.findChildViewById(rootView, id);
      if (btnActions == null) {
        break missingId;
      }

      id = R.id.checkbox_is_purchased;
      CheckBox checkboxIsPurchased = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIsPurchased == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ingredient_card_background;
      View ingredientCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (ingredientCardBackground == null) {
        break missingId;
      }

      // The root type is checked only after btn_actions, checkbox_is_purchased, divider and
      // ingredient_card_background were found.
      ShoppingListIngredientLayerTwoView itemView = (ShoppingListIngredientLayerTwoView) rootView;

      id = R.id.text_ingredient_information;
      TextView textIngredientInformation = ViewBindings.findChildViewById(rootView, id);
      if (textIngredientInformation == null) {
        break missingId;
      }

      id = R.id.text_shopping_list_title;
      TextView textShoppingListTitle = ViewBindings.findChildViewById(rootView, id);
      if (textShoppingListTitle == null) {
        break missingId;
      }

      // Every argument here is non-null, because any null lookup broke out of the block before
      // this point.
      return new ModelShoppingListIngredientLayerTwoBinding((ShoppingListIngredientLayerTwoView) rootView, btnActions, checkboxIsPurchased, divider, ingredientCardBackground, itemView, textIngredientInformation, textShoppingListTitle);
    }
    // Only reached through a break; the message carries the resource name of the missing view
    // rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
