package com.dalnorix.icook.recipe.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

import java.util.BitSet;

/**
 * Binds string content to RecipeDetailTrickView. trickContent is final and initialized at
 * construction, so its null branches in f and equals are never taken.
 */
public class RecipeDetailTrickViewModel_ extends EpoxyModel<RecipeDetailTrickView>
    implements GeneratedModel<RecipeDetailTrickView> {
  /**
   * Bit 0 marks that trick content was set. c throws while it is clear, even though trickContent
   * itself is never null.
   */
  public final BitSet attributeBits = new BitSet(1);
  public final StringAttributeData trickContent = new StringAttributeData();

  @Override
  public final void e(Object dataBinding) {
    RecipeDetailTrickView recipeDetailTrickView = (RecipeDetailTrickView) dataBinding;
    // The context of the view being bound is passed on every set, rather than one kept by the
    // model.
    recipeDetailTrickView.setTrickContent(trickContent.c(recipeDetailTrickView.getContext()));
  }

  @Override
  public final int h() {
    return R.layout.model_recipe_trick;
  }

  @Override
  public final int i(int i) {
    return i;
  }

  @Override
  public final void a(int position, Object object) {
    RecipeDetailTrickView recipeDetailTrickView = (RecipeDetailTrickView) object;
    t(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, Object object) {
    RecipeDetailTrickView recipeDetailTrickView = (RecipeDetailTrickView) object;
    t(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);
    // Thrown after addInternal and d have already run for this model.
    if (!attributeBits.get(0)) {
      throw new IllegalStateException("A value is required for setTrickContent");
    }
  }

  @Override
  public final void f(Object object, EpoxyModel previouslyBoundModel) {
    RecipeDetailTrickView recipeDetailTrickView = (RecipeDetailTrickView) object;
    if (!(previouslyBoundModel instanceof RecipeDetailTrickViewModel_)) {
      recipeDetailTrickView.setTrickContent(trickContent.c(recipeDetailTrickView.getContext()));
      return;
    }
    RecipeDetailTrickViewModel_ that = (RecipeDetailTrickViewModel_) previouslyBoundModel;
    // Rebinds only when the two StringAttributeData objects are unequal by their own equals. Equal
    // content skips the set.
    if (trickContent != null ? !trickContent.equals(that.trickContent) : that.trickContent != null) {
      recipeDetailTrickView.setTrickContent(trickContent.c(recipeDetailTrickView.getContext()));
    }
  }

  @Override
  public final void p(Object object) {
    RecipeDetailTrickView recipeDetailTrickView = (RecipeDetailTrickView) object;
  }

  @Override
  public final void q(int i, Object object) {
    RecipeDetailTrickView recipeDetailTrickView = (RecipeDetailTrickView) object;
  }

  @Override
  public final void s(View itemView) {
    RecipeDetailTrickView recipeDetailTrickView = (RecipeDetailTrickView) itemView;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RecipeDetailTrickViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RecipeDetailTrickViewModel_ that = (RecipeDetailTrickViewModel_) o;
    if (trickContent != null ? !trickContent.equals(that.trickContent) : that.trickContent != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Uses trickContent's own hashCode so that models equal under equals also hash equally.
    result = 28629151 * result + (trickContent != null ? trickContent.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "RecipeDetailTrickViewModel_{"
        + "trickContent_StringAttributeData=" + trickContent
        + "}" + super.toString();
  }

  @Override
  public final EpoxyModel k(long id) {
    super.k(id);
    return this;
  }

  public final RecipeDetailTrickViewModel_ setId(long id) {
    super.k(id);
    return this;
  }
}
