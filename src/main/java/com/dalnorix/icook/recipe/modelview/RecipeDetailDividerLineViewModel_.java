/*
 * Epoxy model for a RecipeDetailDividerLineView that carries no attributes. Both bind overloads
 * and unbind do nothing. Equality and hashing rest wholly on the base model, so two such models
 * differ only by id. The id comes from a string key given to withKey or key, or from a long.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class RecipeDetailDividerLineViewModel_ extends EpoxyModel<RecipeDetailDividerLineView>
    implements GeneratedModel<RecipeDetailDividerLineView> {
  public RecipeDetailDividerLineViewModel_() {
  }

  /**
   * The given string becomes the id, so two dividers built with the same key get the same id.
   */
  public final RecipeDetailDividerLineViewModel_ withKey(String key) {
    super.id(key);
    return this;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // No required-value checks follow, since the model has no attributes.
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(RecipeDetailDividerLineView object) {
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RecipeDetailDividerLineViewModel_)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Scales the base hash by 923521; e.g. base 2 gives 1847042, wrapping on int overflow.
    int result = super.hashCode() * 923521;
    return result;
  }

  @Override
  public final void bind(RecipeDetailDividerLineView newModel, EpoxyModel<?> previousModel) {
  }

  @Override
  protected final int getDefaultLayout() {
    return R.layout.model_recipe_detail_divider_line;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always takes the whole row's span count.
    return totalSpanCount;
  }

  @Override
  public final RecipeDetailDividerLineViewModel_ id(long id) {
    super.id(id);
    return this;
  }

    public final void p(RecipeDetailDividerLineView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int position, RecipeDetailDividerLineView object) {
  }

  @Override
  public final void unbind(RecipeDetailDividerLineView view) {
  }

  @Override
  public final String toString() {
    return "RecipeDetailDividerLineViewModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public final void handlePostBind(RecipeDetailDividerLineView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, RecipeDetailDividerLineView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Same as withKey, returning this model for chaining.
   */
  public final RecipeDetailDividerLineViewModel_ key(String key) {
    return withKey(key);
  }
}
