/*
 * Describes one Epoxy list row that hands an AdWrapV3 checker to RecipeDetailRuntimeDividerView
 * through layout model_recipe_runtime_divider's model. The caller sets the checker with
 * shouldShowChecker(...), which records the required bit and must come before addTo, because addTo
 * throws when that bit is clear. During binding, either the full bind pushes the checker every
 * time, or the diffing bind pushes it only when it differs from the previous model's checker.
 * Epoxy uses equality and hashing for its diffing and for its checks that the model is not changed
 * after it has been added.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.ad.AdWrapV3;

import java.util.BitSet;

/**
 * Binds one AdWrapV3 to RecipeDetailRuntimeDividerView. Hashing looks only at whether
 * shouldShowChecker is null; equality and partial rebinding compare the checker itself.
 */
public class RecipeDetailRuntimeDividerViewModel_ extends EpoxyModel<RecipeDetailRuntimeDividerView>
    implements GeneratedModel<RecipeDetailRuntimeDividerView> {
  /**
   * Bit 0 records that shouldShowChecker(...) was called, even with null, and addTo reads it to
   * enforce the required attribute.
   */
  public final BitSet attributeBits = new BitSet(1);
  public AdWrapV3 shouldShowChecker;

  @Override
  public final void bind(RecipeDetailRuntimeDividerView dataBindingObj) {
    Object dataBinding = dataBindingObj;
    ((RecipeDetailRuntimeDividerView) dataBinding).setShouldShowChecker(shouldShowChecker);
  }

  @Override
  protected final int getDefaultLayout() {
    return R.layout.model_recipe_detail_runtime_divider;
  }

  @Override
  public final int getSpanSize(int i, int position, int itemCount) {
    // Returns the first argument unchanged, so the row takes the whole span count it is given; in
    // a grid of 2 spans it spans 2.
    return i;
  }

  @Override
  public final void handlePostBind(RecipeDetailRuntimeDividerView object, int position) {
    // Runs after binding: Epoxy compares the model's current state with the state recorded when it
    // was added, and throws with this message if bind changed it.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, RecipeDetailRuntimeDividerView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // The required-value check runs after the model has already gone to the controller, so a
    // missing checker makes this call fail with IllegalStateException.
    if (!attributeBits.get(0)) {
      throw new IllegalStateException("A value is required for setShouldShowChecker");
    }
  }

  @Override
  public final void bind(RecipeDetailRuntimeDividerView viewObj, EpoxyModel<?> previouslyBoundModel) {
    Object object = viewObj;
    RecipeDetailRuntimeDividerView recipeDetailRuntimeDividerView = (RecipeDetailRuntimeDividerView) object;
    // With no previous model of this class there is nothing to diff against, so the checker is
    // always pushed, as in the single-argument bind.
    if (!(previouslyBoundModel instanceof RecipeDetailRuntimeDividerViewModel_)) {
      recipeDetailRuntimeDividerView.setShouldShowChecker(shouldShowChecker);
      return;
    }
    RecipeDetailRuntimeDividerViewModel_ that = (RecipeDetailRuntimeDividerViewModel_) previouslyBoundModel;
    // The view is updated whenever the checker differs from the previously bound one.
    if (shouldShowChecker != null ? !shouldShowChecker.equals(that.shouldShowChecker) : that.shouldShowChecker != null) {
      recipeDetailRuntimeDividerView.setShouldShowChecker(shouldShowChecker);
    }
  }

  public final void p(Object object) {
    RecipeDetailRuntimeDividerView recipeDetailRuntimeDividerView = (RecipeDetailRuntimeDividerView) object;
  }

  @Override
  public final void onVisibilityStateChanged(int i, RecipeDetailRuntimeDividerView object) {
  }

  @Override
  public final void unbind(RecipeDetailRuntimeDividerView itemView) {
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RecipeDetailRuntimeDividerViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RecipeDetailRuntimeDividerViewModel_ that = (RecipeDetailRuntimeDividerViewModel_) o;
    if (shouldShowChecker != null ? !shouldShowChecker.equals(that.shouldShowChecker) : that.shouldShowChecker != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // With super.hashCode() equal to h, a set checker gives 28629151*h + 1 and a null one gives
    // 28629151*h, wrapping on int overflow.
    result = 28629151 * result + (shouldShowChecker != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "RecipeDetailRuntimeDividerViewModel_{"
        + "shouldShowChecker_ShouldShowChecker=" + shouldShowChecker
        + "}" + super.toString();
  }

  @Override
  public final RecipeDetailRuntimeDividerViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Keys the model by a string id through Epoxy's CharSequence id overload; id(long) above is the
   * numeric form.
   */
  public final RecipeDetailRuntimeDividerViewModel_ setId(String id) {
    super.id(id);
    return this;
  }

  public RecipeDetailRuntimeDividerViewModel_ shouldShowChecker(com.dalnorix.icook.ad.AdWrapV3 shouldShowChecker) {
    // The bit is set no matter the value, so a null checker still counts as supplied; onMutation
    // runs before the field changes so Epoxy can report a change to a model already added.
    attributeBits.set(0);
    onMutation();
    this.shouldShowChecker = shouldShowChecker;
    return this;
  }
}
