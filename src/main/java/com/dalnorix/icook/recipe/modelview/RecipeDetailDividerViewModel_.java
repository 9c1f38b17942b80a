/*
 * Epoxy model for a RecipeDetailDividerView with no attributes. The bind overloads and unbind are
 * no-ops, and equals and hashCode depend only on the base model. Identity comes from a string key
 * (withKey or key), from a long id, or from the fixed id set by withFixedId.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class RecipeDetailDividerViewModel_ extends EpoxyModel<RecipeDetailDividerView>
    implements GeneratedModel<RecipeDetailDividerView> {
  public RecipeDetailDividerViewModel_() {
  }

  /**
   * The string key becomes the id, so equal keys give dividers equal ids.
   */
  public final RecipeDetailDividerViewModel_ withKey(String key) {
    super.id(key);
    return this;
  }

  /**
   * Every model set up this way gets id 51, so two of them in one list share an id; withKey gives
   * them distinct ones.
   */
  public final RecipeDetailDividerViewModel_ withFixedId() {
    super.id(51L);
    return this;
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    // No required-value checks follow, as there is nothing to assign.
    addWithDebugValidation(controller);
  }

  @Override
  public final void bind(RecipeDetailDividerView object) {
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RecipeDetailDividerViewModel_)) return false;
    if (!super.equals(o)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Scales the base hash by 923521; e.g. base 3 gives 2770563, wrapping on overflow.
    int result = super.hashCode() * 923521;
    return result;
  }

  @Override
  public final void bind(RecipeDetailDividerView newModel, EpoxyModel<?> previousModel) {
  }

  @Override
  protected final int getDefaultLayout() {
    return R.layout.model_recipe_detail_divider;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Always spans the full row.
    return totalSpanCount;
  }

  @Override
  public final RecipeDetailDividerViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void unbind(RecipeDetailDividerView view) {
  }

  @Override
  public final String toString() {
    return "RecipeDetailDividerViewModel_{"
        + "}"
        + super.toString();
  }

    public final void p(RecipeDetailDividerView object) {
  }

  @Override
  public final void onVisibilityStateChanged(int position, RecipeDetailDividerView object) {
  }

  @Override
  public final void handlePostBind(RecipeDetailDividerView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, RecipeDetailDividerView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Same as withKey, returning this model for chaining.
   */
  public final RecipeDetailDividerViewModel_ key(String key) {
    return withKey(key);
  }
}
