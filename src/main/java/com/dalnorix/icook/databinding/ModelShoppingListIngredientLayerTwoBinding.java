package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.shop.modelview.ShoppingListIngredientLayerTwoView;

/**
 * itemView is the same object as rootView. Search for children starts below the root, so the root
 * is obtained by cast.
 */
public final class ModelShoppingListIngredientLayerTwoBinding {
  @NonNull
  private final ShoppingListIngredientLayerTwoView rootView;

  @NonNull
  public final TextView btnActions;

  @NonNull
  public final CheckBox checkboxIsPurchased;

  @NonNull
  public final View divider;

  @NonNull
  public final ShoppingListIngredientLayerTwoView itemView;

  @NonNull
  public final View ingredientCardBackground;

  @NonNull
  public final TextView textIngredientInformation;

  @NonNull
  public final TextView textShoppingListTitle;

  private ModelShoppingListIngredientLayerTwoBinding(
      @NonNull ShoppingListIngredientLayerTwoView rootView, @NonNull TextView btnActions,
      @NonNull CheckBox checkboxIsPurchased, @NonNull View divider,
      @NonNull ShoppingListIngredientLayerTwoView itemView,
      @NonNull View ingredientCardBackground, @NonNull TextView textIngredientInformation,
      @NonNull TextView textShoppingListTitle) {
    this.rootView = rootView;
    this.btnActions = btnActions;
    this.checkboxIsPurchased = checkboxIsPurchased;
    this.divider = divider;
    this.itemView = itemView;
    this.ingredientCardBackground = ingredientCardBackground;
    this.textIngredientInformation = textIngredientInformation;
    this.textShoppingListTitle = textShoppingListTitle;
  }

  /**
   * Six children are required and checked in the listed order. The first absent one ends the
   * block, and its ID is named in the NullPointerException.
   */
  @NonNull
  public static ModelShoppingListIngredientLayerTwoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // The wrong root type fails here with ClassCastException only after btn_actions,
      // checkbox_is_purchased and divider were found. If any of them is missing, the missing-view
      // error wins.
      ShoppingListIngredientLayerTwoView itemView = (ShoppingListIngredientLayerTwoView) rootView;

      id = R.id.ingredient_card_background;
      View ingredientCardBackground = ViewBindings.findChildViewById(rootView, id);
      if (ingredientCardBackground == null) {
        break missingId;
      }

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

      return new ModelShoppingListIngredientLayerTwoBinding((ShoppingListIngredientLayerTwoView) rootView,
          btnActions, checkboxIsPurchased, divider, itemView, ingredientCardBackground,
          textIngredientInformation, textShoppingListTitle);
    }
    // id is always assigned before each search, so it identifies the child whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
