package com.dalnorix.icook.recipe.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.BitSet;

/**
 * Binds a tag string and an optional click listener to RecipeDetailTagView.
 */
public class RecipeDetailTagViewModel_ extends EpoxyModel<RecipeDetailTagView>
    implements GeneratedModel<RecipeDetailTagView> {
  /**
   * There are two bits for two attributes, but c checks only bit 0 (tag), so btnTagClick may stay
   * null.
   */
  public final BitSet attributeBits = new BitSet(2);
  public String tag;
  public View.OnClickListener btnTagClick = null;

  @Override
  public final void e(Object dataBinding) {
    RecipeDetailTagView view = (RecipeDetailTagView) dataBinding;

    // The listener is set before the tag, and the full-bind path in f keeps the same order.
    view.setBtnTagClick(btnTagClick);
    view.setTag(tag);
  }

  @Override
  public final int h() {
    return R.layout.model_recipe_tag;
  }

  @Override
  public final int i(int i) {
    return i;
  }

  @Override
  public final void a(int position, Object object) {
    RecipeDetailTagView recipeDetailTagView = (RecipeDetailTagView) object;
    t(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, Object object) {
    RecipeDetailTagView recipeDetailTagView = (RecipeDetailTagView) object;
    t(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);
    if (!attributeBits.get(0)) {
      throw new IllegalStateException("A value is required for setTag");
    }
  }

  @Override
  public final void f(Object object, EpoxyModel previouslyBoundModel) {
    RecipeDetailTagView view = (RecipeDetailTagView) object;
    if (previouslyBoundModel instanceof RecipeDetailTagViewModel_) {
      RecipeDetailTagViewModel_ that = (RecipeDetailTagViewModel_) previouslyBoundModel;
      // Only a change between null and non-null rebinds the listener. A new non-null listener
      // replacing an old one is not passed to the view.
      if ((btnTagClick == null) != (that.btnTagClick == null)) {
        view.setBtnTagClick(btnTagClick);

      }

      if (tag != null ? !tag.equals(that.tag) : that.tag != null) {
        view.setTag(tag);

      }
      // Returning here leaves the full bind below for a previous model of another type.
      return;
    }

    view.setBtnTagClick(btnTagClick);
    view.setTag(tag);
  }

  @Override
  public final void p(Object object) {
    RecipeDetailTagView recipeDetailTagView = (RecipeDetailTagView) object;
  }

  @Override
  public final void q(int i, Object object) {
    RecipeDetailTagView recipeDetailTagView = (RecipeDetailTagView) object;
  }

  @Override
  public final void s(View itemView) {
    RecipeDetailTagView view = (RecipeDetailTagView) itemView;
    // Clearing the listener drops the view's reference to this model's callback. The tag text is
    // left as it is.
    view.setBtnTagClick(null);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof RecipeDetailTagViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RecipeDetailTagViewModel_ that = (RecipeDetailTagViewModel_) o;
    if (tag != null ? !tag.equals(that.tag) : that.tag != null) {
      return false;
    }
    if ((btnTagClick == null) != (that.btnTagClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    result = 28629151 * result + (tag != null ? tag.hashCode() : 0);
    // The listener adds only 1 or 0, matching the null-ness test in equals.
    result = 31 * result + (btnTagClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "RecipeDetailTagViewModel_{"
        + "tag_String=" + tag
        + ", btnTagClick_OnClickListener=" + btnTagClick
        + "}" + super.toString();
  }

  @Override
  public final EpoxyModel k(long id) {
    super.k(id);
    return this;
  }
}
