/*
 * Wires an IngredientViewHolder to the views of one inflated ingredient row. The constructor finds
 * the checkbox, quantity text, divider and search button by id, writes them into the holder's
 * fields, and attaches click listeners that forward to the holder's onClickSearchIngredient and
 * onClickCard. The two clicked views are kept in fields so unbind can later detach their listeners
 * and clear the holder's view fields.
 */
package com.dalnorix.icook.views.models;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class IngredientModel$IngredientViewHolder_ViewBinding implements Unbinder {
  private IngredientModel.IngredientViewHolder target;

  private View searchButtonView;
  private View ingredientCardView;

  public IngredientModel$IngredientViewHolder_ViewBinding(final IngredientModel.IngredientViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.checkBoxAddToShopping = Utils.findRequiredViewAsType(source, R.id.checkbox_add_to_shopping, "field 'checkBoxAddToShopping'", CheckBox.class);
    target.textViewIngredientQuantity = Utils.findRequiredViewAsType(source, R.id.ingredient_quantity, "field 'textViewIngredientQuantity'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    // The search button is looked up once as a plain View, so the same reference serves as the
    // cast field, the click target and the view kept for unbind.
    view = Utils.findRequiredView(source, R.id.search_button, "field 'searchButton' and method 'onClickSearchIngredient'");
    target.searchButton = Utils.castView(view, R.id.search_button, "field 'searchButton'", ImageView.class);
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSearchIngredient(v);
      }
    });
    // The card gets only a click listener and no holder field, so ingredientCardView is its only
    // reference here.
    view = Utils.findRequiredView(source, R.id.ingredient_card, "method 'onClickCard'");
    ingredientCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCard(v);
      }
    });
  }

  @Override
  public void unbind() {
    IngredientModel.IngredientViewHolder target = this.target;
    // unbind works once: the first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkBoxAddToShopping = null;
    target.textViewIngredientQuantity = null;
    target.divider = null;
    target.searchButton = null;

    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    ingredientCardView.setOnClickListener(null);
    ingredientCardView = null;
  }
}
