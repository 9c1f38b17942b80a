/*
 * Describes one ingredient row in an Epoxy list and the holder that draws it. The model carries
 * the ingredient, its checked flag, whether it is the "check all" row, and a toggle callback, and
 * bind hands all of these to the holder's bindData. Tapping the search button opens
 * SearchResultActivity for the ingredient's name. Tapping the card either toggles the checkbox and
 * runs the callback, or shows a login dialog when the user is not logged in.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dalnorix.icook.ICook;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.SearchResultActivity;
import com.dalnorix.icook.analytic.AnalyticsDaemon;
import com.dalnorix.icook.daemons.PrefDaemon;
import com.dalnorix.icook.models.Ingredient;
import com.dalnorix.icook.utils.LoginDialogUtils;
import com.dalnorix.icook.views.adapters.InjectEpoxyHolder;

import javax.inject.Inject;

import rx.functions.Action1;

public class IngredientModel extends EpoxyModelWithHolder<IngredientModel.IngredientViewHolder> {
  Context   context;
  Ingredient ingredient;
  boolean   isChecked = false;
  boolean   isCheckAllModel = false;
  Action1<Ingredient>   actionToggleIngredient;

  @Override
  public void bind(IngredientViewHolder holder) {
    holder.bindData(context, ingredient, isChecked, isCheckAllModel, actionToggleIngredient);
  }

  @Override
  protected IngredientViewHolder createNewHolder() {
    // Injection runs here, before any click can reach the holder, so onClickCard can rely on
    // prefDaemon and analyticsDaemon being set. The context's application must be an ICook for the
    // cast to succeed.
    return new IngredientViewHolder().injectDependencies(context);
  }

  @Override
  protected int getDefaultLayout() {
    return 2131427543;
  }

  public class IngredientViewHolder extends InjectEpoxyHolder<IngredientViewHolder>{
    @Inject PrefDaemon prefDaemon;
    @Inject AnalyticsDaemon analyticsDaemon;

    @BindView(R.id.checkbox_add_to_shopping) CheckBox   checkBoxAddToShopping;
    @BindView(R.id.ingredient_quantity) TextView textViewIngredientQuantity;
    @BindView(R.id.divider) View divider;
    @BindView(R.id.search_button) ImageView searchButton;

    private Context context;
    private Ingredient ingredient;
    private Action1<Ingredient> action;

    @Override
    protected void bindView(View itemView) {
      ButterKnife.bind(this, itemView);
    }

    /**
     * The context, ingredient and action are stored so the click handlers act on whatever
     * ingredient was most recently bound to this recycled holder.
     */
    void bindData(Context context, Ingredient ingredient, boolean isChecked, boolean isCheckAllModel, Action1<Ingredient> action) {
      this.context = context;
      this.ingredient = ingredient;
      this.action = action;

      this.checkBoxAddToShopping.setText(ingredient.getName());
      this.checkBoxAddToShopping.setChecked(isChecked);
      this.textViewIngredientQuantity.setText(ingredient.getQuantity());

      // The "check all" row hides the search controls and shows a select/unselect label instead of a quantity
      if (isCheckAllModel) {
        this.divider.setVisibility(View.GONE);
        this.searchButton.setVisibility(View.GONE);
        // For the check-all row, this replaces the quantity text set above with one of two string
        // resources, chosen by isChecked.
        this.textViewIngredientQuantity.setText(context.getString((isChecked) ? 2131624370 : 2131624369));
      } else {
        this.divider.setVisibility(View.VISIBLE);
        this.searchButton.setVisibility(View.VISIBLE);
      }
    }

    @OnClick(R.id.search_button)
    void onClickSearchIngredient(View view) {
      Intent intent = new Intent(context, SearchResultActivity.class);
      intent.putExtra("ingredientsQuery", ingredient.getName());
      context.startActivity(intent);
    }

    @OnClick(R.id.ingredient_card)
    void onClickCard(View view) {
      if (prefDaemon.isLoggedIn()) {
        // The holder has no isChecked field of its own, so this flips the bound checkbox's state.
        checkBoxAddToShopping.setChecked(!checkBoxAddToShopping.isChecked());
        // The callback receives the ingredient itself, not the checkbox's new state.
        action.call(ingredient);
      } else {
        LoginDialogUtils.Companion.showLoginDialog(context, "add_to_shopping_list", analyticsDaemon);
      }
    }

    protected IngredientViewHolder injectDependencies(Context context) {
      ((ICook) context.getApplicationContext()).getComponent().inject(this);
      return this;
    }
  }
}
