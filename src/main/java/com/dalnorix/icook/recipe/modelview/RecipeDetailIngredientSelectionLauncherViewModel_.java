/*
 * Binds a full-width row with two click listeners, set through onBtnShowClick(...) and
 * onBtnAddAllClick(...), on RecipeDetailIngredientSelectionLauncherView. bind hands both listeners
 * to the view. The diffing bind re-sends only a listener whose set-or-unset state changed, and
 * unbind removes both so a recycled view holds neither. equals and hashCode look only at whether
 * each listener is set, which matches the diff rule. The row always spans the full grid width and
 * uses the fixed id "selector_launcher".
 */
package com.dalnorix.icook.recipe.modelview;


import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class RecipeDetailIngredientSelectionLauncherViewModel_ extends EpoxyModel<RecipeDetailIngredientSelectionLauncherView> implements GeneratedModel<RecipeDetailIngredientSelectionLauncherView> {
  /**
   * Null leaves that button without a listener; set through onBtnShowClick before the model is
   * added.
   */
  public View.OnClickListener onBtnShowClick;
  public View.OnClickListener onBtnAddAllClick;

  @Override
  public final void handlePostBind(RecipeDetailIngredientSelectionLauncherView object, int position) {
    // Reports this message if the bind call itself changed the model's recorded state.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, RecipeDetailIngredientSelectionLauncherView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public final void bind(RecipeDetailIngredientSelectionLauncherView view) {
    // Add-all is set before show, and the diffing bind keeps the same order.
    view.setOnBtnAddAllClickListener(onBtnAddAllClick);
    view.setOnBtnShowClickListener(onBtnShowClick);
  }

  @Override
  public final void bind(RecipeDetailIngredientSelectionLauncherView view,
      EpoxyModel<?> previousModel) {
    // A previous model of another type shares nothing with this one, so both listeners are pushed.
    if (!(previousModel instanceof RecipeDetailIngredientSelectionLauncherViewModel_)) {
      view.setOnBtnAddAllClickListener(onBtnAddAllClick);
      view.setOnBtnShowClickListener(onBtnShowClick);
      return;
    }

    RecipeDetailIngredientSelectionLauncherViewModel_ that = (RecipeDetailIngredientSelectionLauncherViewModel_) previousModel;

    // Each listener is checked on its own, so toggling only add-all leaves the show listener
    // untouched on the view.
    if ((this.onBtnAddAllClick == null) != (that.onBtnAddAllClick == null)) {
      view.setOnBtnAddAllClickListener(onBtnAddAllClick);
    }
    // Replacing one non-null show listener with another does not reach this call.
    if ((this.onBtnShowClick == null) != (that.onBtnShowClick == null)) {
      view.setOnBtnShowClickListener(onBtnShowClick);
    }
  }

    public final void p(Object object) {
  }

  @Override
  public final void onVisibilityStateChanged(int state, RecipeDetailIngredientSelectionLauncherView object) {
  }

  public final RecipeDetailIngredientSelectionLauncherViewModel_ withSelectorLauncherId() {
    // A fixed id means only one such row can appear in a single build.
    super.id("selector_launcher");
    return this;
  }

  @Override
  protected final int getDefaultLayout() {
    return R.layout.model_recipe_ingredient_selector_launcher;
  }

  @Override
  public final RecipeDetailIngredientSelectionLauncherViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RecipeDetailIngredientSelectionLauncherViewModel_)) return false;
    if (!super.equals(o)) return false;
    RecipeDetailIngredientSelectionLauncherViewModel_ that = (RecipeDetailIngredientSelectionLauncherViewModel_) o;
    if ((onBtnShowClick == null) != (that.onBtnShowClick == null)) {
      return false;
    }
    if ((onBtnAddAllClick == null) != (that.onBtnAddAllClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode() * 28629151;
    // Example: super hash h with show set and add-all unset gives (h * 28629151 + 1) * 31 + 0;
    // with both set it gives (h * 28629151 + 1) * 31 + 1, wrapping on int overflow.
    result = (result + (onBtnShowClick != null ? 1 : 0)) * 31;
    result = result + (onBtnAddAllClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "RecipeDetailIngredientSelectionLauncherViewModel_{"
        + "onBtnShowClickListener_OnClickListener=" + onBtnShowClick
        + ", onBtnAddAllClickListener_OnClickListener=" + onBtnAddAllClick
        + "}" + super.toString();
  }

  @Override
  public final void unbind(RecipeDetailIngredientSelectionLauncherView launcherView) {
    // Both listeners are cleared on recycle so the view, once reused for another model, cannot
    // fire them.
    launcherView.setOnBtnShowClickListener(null);
    launcherView.setOnBtnAddAllClickListener(null);
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  public RecipeDetailIngredientSelectionLauncherViewModel_ onBtnShowClick(View.OnClickListener onBtnShowClick) {
    // onMutation comes before the write so Epoxy can reject a change to a model that a controller
    // already holds.
    onMutation();
    this.onBtnShowClick = onBtnShowClick;
    return this;
  }

  public RecipeDetailIngredientSelectionLauncherViewModel_ onBtnAddAllClick(View.OnClickListener onBtnAddAllClick) {
    // Same mutation rule as onBtnShowClick; each setter returns this so the calls can be chained.
    onMutation();
    this.onBtnAddAllClick = onBtnAddAllClick;
    return this;
  }
}
