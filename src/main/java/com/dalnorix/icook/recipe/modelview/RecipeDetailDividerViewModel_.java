package com.dalnorix.icook.recipe.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

/**
 * Epoxy model for RecipeDetailDividerView with no attributes. e, f and s leave the view untouched.
 */
public class RecipeDetailDividerViewModel_ extends EpoxyModel<RecipeDetailDividerView>
    implements GeneratedModel<RecipeDetailDividerView> {
  public RecipeDetailDividerViewModel_() {
  }

  public final RecipeDetailDividerViewModel_ withKey(String key) {
    super.l(key);
    return this;
  }

  /**
   * Always passes 51, so every instance built with this carries the same id.
   */
  public final RecipeDetailDividerViewModel_ withFixedId() {
    super.k(51L);
    return this;
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);
  }

  @Override
  public final void e(RecipeDetailDividerView object) {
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
    // 923521 is 31^4. The result depends only on super.hashCode, just as equality rests on
    // super.equals alone.
    int result = super.hashCode() * 923521;
    return result;
  }

  @Override
  public final void f(RecipeDetailDividerView newModel, EpoxyModel previousModel) {
  }

  @Override
  public final int h() {
    return R.layout.model_recipe_detail_divider;
  }

  @Override
  public final int i(int totalSpanCount) {
    return totalSpanCount;
  }

  @Override
  public final EpoxyModel k(long id) {
    super.k(id);
    return this;
  }

  @Override
  public final void s(View view) {
  }

  @Override
  public final String toString() {
    return "RecipeDetailDividerViewModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public final void p(RecipeDetailDividerView object) {
  }

  @Override
  public final void q(int position, RecipeDetailDividerView object) {
  }

  @Override
  public final void a(int position, RecipeDetailDividerView object) {
    t(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, RecipeDetailDividerView object) {
    t(position, "The model was changed between being added to the controller and being bound.");
  }
}
