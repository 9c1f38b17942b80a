package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.shop.modelview.ShoppingListIngredientLayerOneView;

/**
 * itemView is the root itself under another name. It is cast, not looked up, because the child
 * search runs below the root.
 */
public final class ModelShoppingListIngredientLayerOneBinding {
  @NonNull
  private final ShoppingListIngredientLayerOneView rootView;

  @NonNull
  public final TextView btnActions;

  @NonNull
  public final CheckBox checkboxIsPurchased;

  @NonNull
  public final View divider;

  @NonNull
  public final ShoppingListIngredientLayerOneView itemView;

  @NonNull
  public final View ingredientCardBackground;

  @NonNull
  public final TextView textIngredientInformation;

  @NonNull
  public final TextView textShoppingListTitle;

  private ModelShoppingListIngredientLayerOneBinding(
      @NonNull ShoppingListIngredientLayerOneView rootView, @NonNull TextView btnActions,
      @NonNull CheckBox checkboxIsPurchased, @NonNull View divider,
      @NonNull ShoppingListIngredientLayerOneView itemView,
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
   * Checks six children by ID in a fixed order. The first missing one stops the search, and its
   * resource name goes into the NullPointerException.
   */
  @NonNull
  public static ModelShoppingListIngredientLayerOneBinding bind(@NonNull View rootView) {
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

      // A root of the wrong type throws ClassCastException here, but only if btn_actions,
      // checkbox_is_purchased and divider were all found. A missing one of those is reported
      // first.
      ShoppingListIngredientLayerOneView itemView = (ShoppingListIngredientLayerOneView) rootView;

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

      return new ModelShoppingListIngredientLayerOneBinding((ShoppingListIngredientLayerOneView) rootView,
          btnActions, checkboxIsPurchased, divider, itemView, ingredientCardBackground,
          textIngredientInformation, textShoppingListTitle);
    }
    // id always holds the value set by the step that failed, because every lookup assigns it
    // before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
