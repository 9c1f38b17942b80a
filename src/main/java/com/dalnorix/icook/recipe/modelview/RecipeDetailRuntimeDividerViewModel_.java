package com.dalnorix.icook.recipe.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.ad.AdWrapV3;

import java.util.BitSet;

/**
 * Binds one AdWrapV3 to RecipeDetailRuntimeDividerView. Equality, hashing and partial rebinding
 * look only at whether shouldShowChecker is null, never at its contents.
 */
public class RecipeDetailRuntimeDividerViewModel_ extends EpoxyModel<RecipeDetailRuntimeDividerView>
    implements GeneratedModel<RecipeDetailRuntimeDividerView> {
  /**
   * Bit 0 records that shouldShowChecker was set; c throws while it is still clear.
   */
  public final BitSet attributeBits = new BitSet(1);
  public AdWrapV3 shouldShowChecker;

  @Override
  public final void e(Object dataBinding) {
    ((RecipeDetailRuntimeDividerView) dataBinding).setShouldShowChecker(shouldShowChecker);
  }

  @Override
  public final int h() {
    return R.layout.model_recipe_detail_runtime_divider;
  }

  @Override
  public final int i(int i) {
    return i;
  }

  @Override
  public final void a(int position, Object object) {
    RecipeDetailRuntimeDividerView recipeDetailRuntimeDividerView = (RecipeDetailRuntimeDividerView) object;
    t(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, Object object) {
    RecipeDetailRuntimeDividerView recipeDetailRuntimeDividerView = (RecipeDetailRuntimeDividerView) object;
    t(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);
    // The check runs after addInternal and d, so a model missing its checker is already added to
    // the controller when the exception is thrown.
    if (!attributeBits.get(0)) {
      throw new IllegalStateException("A value is required for setShouldShowChecker");
    }
  }

  @Override
  public final void f(Object object, EpoxyModel previouslyBoundModel) {
    RecipeDetailRuntimeDividerView recipeDetailRuntimeDividerView = (RecipeDetailRuntimeDividerView) object;
    if (!(previouslyBoundModel instanceof RecipeDetailRuntimeDividerViewModel_)) {
      recipeDetailRuntimeDividerView.setShouldShowChecker(shouldShowChecker);
      return;
    }
    RecipeDetailRuntimeDividerViewModel_ that = (RecipeDetailRuntimeDividerViewModel_) previouslyBoundModel;
    // Swapping one non-null checker for another leaves the view holding the old one, because only
    // null-ness is compared here.
    if ((shouldShowChecker == null) != (that.shouldShowChecker == null)) {
      recipeDetailRuntimeDividerView.setShouldShowChecker(shouldShowChecker);
    }
  }

  @Override
  public final void p(Object object) {
    RecipeDetailRuntimeDividerView recipeDetailRuntimeDividerView = (RecipeDetailRuntimeDividerView) object;
  }

  @Override
  public final void q(int i, Object object) {
    RecipeDetailRuntimeDividerView recipeDetailRuntimeDividerView = (RecipeDetailRuntimeDividerView) object;
  }

  @Override
  public final void s(View itemView) {
    RecipeDetailRuntimeDividerView recipeDetailRuntimeDividerView = (RecipeDetailRuntimeDividerView) itemView;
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
    if ((shouldShowChecker == null) != (that.shouldShowChecker == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Hashing null-ness keeps hashCode consistent with equals. A non-null checker with base hash 2
    // gives 28629151 * 2 + 1 = 57258303. Int arithmetic wraps on overflow.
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
  public final EpoxyModel k(long id) {
    super.k(id);
    return this;
  }

  public final RecipeDetailRuntimeDividerViewModel_ setId(String id) {
    super.l(id);
    return this;
  }
}
