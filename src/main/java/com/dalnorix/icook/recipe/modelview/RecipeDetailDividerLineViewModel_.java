package com.dalnorix.icook.recipe.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

/**
 * Epoxy model for RecipeDetailDividerLineView with no attributes. e, f and s leave the view
 * untouched.
 */
public class RecipeDetailDividerLineViewModel_ extends EpoxyModel<RecipeDetailDividerLineView>
    implements GeneratedModel<RecipeDetailDividerLineView> {
  public RecipeDetailDividerLineViewModel_() {
  }

  /**
   * Returns this so calls can be chained.
   */
  public final RecipeDetailDividerLineViewModel_ withKey(String key) {
    super.l(key);
    return this;
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);
  }

  @Override
  public final void e(RecipeDetailDividerLineView object) {
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RecipeDetailDividerLineViewModel_)) return false;
    if (!super.equals(o)) return false;
    // It has no fields of its own, so equality rests entirely on super.equals.
    return true;
  }

  @Override
  public final int hashCode() {
    // 923521 is 31^4. The result depends only on super.hashCode; for example, 2 gives 1847042.
    int result = super.hashCode() * 923521;
    return result;
  }

  @Override
  public final void f(RecipeDetailDividerLineView newModel, EpoxyModel previousModel) {
  }

  @Override
  public final int h() {
    return R.layout.model_recipe_detail_divider_line;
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
  public final void p(RecipeDetailDividerLineView object) {
  }

  @Override
  public final void q(int position, RecipeDetailDividerLineView object) {
  }

  @Override
  public final void s(View view) {
  }

  @Override
  public final String toString() {
    return "RecipeDetailDividerLineViewModel_{"
        + "}"
        + super.toString();
  }

  @Override
  public final void a(int position, RecipeDetailDividerLineView object) {
    t(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, RecipeDetailDividerLineView object) {
    t(position, "The model was changed between being added to the controller and being bound.");
  }
}
