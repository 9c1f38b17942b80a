/*
 * Binds a full-width row that hands a PopinRecommendView to RecipeDetailPopInView.
 * popinRecommendView(...) stores the view, and bind passes it on. The diffing bind passes it again
 * only when it goes from unset to set or back. equals and hashCode also look only at whether it is
 * set, and unbind leaves it attached to the row's view. The fixed id "popInRecommend" keeps the
 * row's identity across rebuilds.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

import cc.popin.sdk.PopinRecommendView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class RecipeDetailPopInViewModel_ extends EpoxyModel<RecipeDetailPopInView> implements GeneratedModel<RecipeDetailPopInView> {
  /**
   * A view object held by the model; null means nothing is passed on.
   */
  public PopinRecommendView popinRecommendView;

  @Override
  public final void handlePostBind(RecipeDetailPopInView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, RecipeDetailPopInView object, int position) {
    // Reports this message if the model changed between being added and this bind.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public final void bind(RecipeDetailPopInView objectObj) {
    Object object = objectObj;
    ((RecipeDetailPopInView) object).setPopinRecomdView(popinRecommendView);
  }

  @Override
  public final void bind(RecipeDetailPopInView viewObj, EpoxyModel<?> previousModel) {
    Object object = viewObj;
    RecipeDetailPopInView view = (RecipeDetailPopInView) object;
    // A model of another type gives nothing to compare, so the recommend view is passed
    // unconditionally.
    if (!(previousModel instanceof RecipeDetailPopInViewModel_)) {
      view.setPopinRecomdView(popinRecommendView);
      return;
    }

    RecipeDetailPopInViewModel_ that = (RecipeDetailPopInViewModel_) previousModel;

    // A different non-null recommend view does not pass this test; only gaining or losing one
    // does.
    if ((this.popinRecommendView == null) != (that.popinRecommendView == null)) {
      view.setPopinRecomdView(popinRecommendView);
    }
  }

  public final void p(Object object) {
  }

  @Override
  public final void onVisibilityStateChanged(int state, RecipeDetailPopInView object) {
  }

  public final RecipeDetailPopInViewModel_ withPopInRecommendId() {
    super.id("popInRecommend");
    return this;
  }

  @Override
  protected final int getDefaultLayout() {
    return R.layout.model_recipe_detail_popin;
  }

  @Override
  public final RecipeDetailPopInViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RecipeDetailPopInViewModel_)) return false;
    if (!super.equals(o)) return false;
    RecipeDetailPopInViewModel_ that = (RecipeDetailPopInViewModel_) o;
    // Two models holding different non-null recommend views count as equal here.
    return (popinRecommendView == null) == (that.popinRecommendView == null);
  }

  @Override
  public final int hashCode() {
    // Example: a super hash h with a view set gives h * 28629151 + 1, wrapping on int overflow.
    return super.hashCode() * 28629151 + (popinRecommendView != null ? 1 : 0);
  }

  @Override
  public final String toString() {
    return "RecipeDetailPopInViewModel_{"
        + "popinRecomdView_PopinRecommendView=" + popinRecommendView
        + "}" + super.toString();
  }

  /**
   * Nothing is removed from the view here, so it keeps the last recommend view it received.
   */
  @Override
  public final void unbind(RecipeDetailPopInView view) {
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  public RecipeDetailPopInViewModel_ popinRecommendView(PopinRecommendView popinRecommendView) {
    // onMutation runs first so Epoxy can refuse a change made after the model was added to a
    // controller.
    onMutation();
    this.popinRecommendView = popinRecommendView;
    return this;
  }
}
