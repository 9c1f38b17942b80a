package com.dalnorix.icook.recipe.modelview;

import android.view.View;

import cc.popin.sdk.PopinRecommendView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

/**
 * The attribute is a PopinRecommendView instance, and it is tracked only by whether it is null.
 */
public class RecipeDetailPopInViewModel_ extends EpoxyModel<RecipeDetailPopInView> implements GeneratedModel<RecipeDetailPopInView> {
  public PopinRecommendView popinRecommendView;

  @Override
  public final void a(int position, Object object) {
    t(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, Object object) {
    t(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void c(EpoxyController epoxyController) {
    epoxyController.addInternal(this);
    d(epoxyController);
  }

  @Override
  public final void e(Object object) {
    ((RecipeDetailPopInView) object).setPopinRecomdView(popinRecommendView);
  }

  @Override
  public final void f(Object object, EpoxyModel previousModel) {
    RecipeDetailPopInView view = (RecipeDetailPopInView) object;
    if (!(previousModel instanceof RecipeDetailPopInViewModel_)) {
      view.setPopinRecomdView(popinRecommendView);
      return;
    }

    RecipeDetailPopInViewModel_ that = (RecipeDetailPopInViewModel_) previousModel;

    // A different non-null PopinRecommendView is not pushed to the view on a partial bind, so the
    // view keeps the earlier one.
    if ((this.popinRecommendView == null) != (that.popinRecommendView == null)) {
      view.setPopinRecomdView(popinRecommendView);
    }
  }

  @Override
  public final void p(Object object) {
  }

  @Override
  public final void q(int state, Object object) {
  }

  /**
   * This is a fixed key: every instance gets "popInRecommend".
   */
  public final RecipeDetailPopInViewModel_ withPopInRecommendId() {
    super.l("popInRecommend");
    return this;
  }

  @Override
  public final int h() {
    return R.layout.model_recipe_detail_popin;
  }

  @Override
  public final EpoxyModel k(long id) {
    super.k(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RecipeDetailPopInViewModel_)) return false;
    if (!super.equals(o)) return false;
    RecipeDetailPopInViewModel_ that = (RecipeDetailPopInViewModel_) o;
    // With the null-only rule, two models holding different recommend views compare equal.
    return (popinRecommendView == null) == (that.popinRecommendView == null);
  }

  @Override
  public final int hashCode() {
    // Example: if super.hashCode() is 1 and a recommend view is set, the result is 28629152.
    return super.hashCode() * 28629151 + (popinRecommendView != null ? 1 : 0);
  }

  @Override
  public final String toString() {
    return "RecipeDetailPopInViewModel_{"
        + "popinRecomdView_PopinRecommendView=" + popinRecommendView
        + "}" + super.toString();
  }

  /**
   * Nothing is cleared. A recycled view keeps its recommend view reference until it is set again.
   */
  @Override
  public final void s(View view) {
  }

  @Override
  public final int i(int totalSpanCount) {
    return totalSpanCount;
  }
}
