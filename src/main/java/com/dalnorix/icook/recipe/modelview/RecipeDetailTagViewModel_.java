/*
 * Epoxy model that binds a required tag string and an optional click listener to
 * RecipeDetailTagView. tag(...) marks bit 0, and addTo throws without it; btnTagClick(...) records
 * no bit and defaults to null. In a diffing bind the tag is compared by content, while the
 * listener is compared only by whether it is set. unbind clears the listener so that a recycled
 * view does not keep it.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.BitSet;

public class RecipeDetailTagViewModel_ extends EpoxyModel<RecipeDetailTagView>
    implements GeneratedModel<RecipeDetailTagView> {
  /**
   * Two bits are allocated, but only bit 0 is written, by tag(...); the listener stays optional.
   */
  public final BitSet attributeBits = new BitSet(2);
  public String tag;
  public View.OnClickListener btnTagClick = null;

  @Override
  public final void bind(RecipeDetailTagView view) {

    // The listener is set before the tag, and the fallback path of the diffing bind keeps the same
    // order.
    view.setBtnTagClick(btnTagClick);
    view.setTag(tag);
  }

  @Override
  protected final int getDefaultLayout() {
    return R.layout.model_recipe_tag;
  }

  @Override
  public final int getSpanSize(int i, int position, int itemCount) {
    return i;
  }

  @Override
  public final void handlePostBind(RecipeDetailTagView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, RecipeDetailTagView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    if (!attributeBits.get(0)) {
      throw new IllegalStateException("A value is required for setTag");
    }
  }

  @Override
  public final void bind(RecipeDetailTagView view, EpoxyModel<?> previouslyBoundModel) {
    if (previouslyBoundModel instanceof RecipeDetailTagViewModel_) {
      RecipeDetailTagViewModel_ that = (RecipeDetailTagViewModel_) previouslyBoundModel;
      // The listener counts as changed only when one side is null and the other is not; replacing
      // one set listener with another does not call setBtnTagClick.
      if ((btnTagClick == null) != (that.btnTagClick == null)) {
        view.setBtnTagClick(btnTagClick);

      }

      // The tag is compared by String.equals, null-safe, so identical text skips the setTag call.
      if (tag != null ? !tag.equals(that.tag) : that.tag != null) {
        view.setTag(tag);

      }
      return;
    }

    // Reached when the previous model is of another class or is null, since instanceof fails for
    // null, so both values are pushed.
    view.setBtnTagClick(btnTagClick);
    view.setTag(tag);
  }

    public final void p(Object object) {
    RecipeDetailTagView recipeDetailTagView = (RecipeDetailTagView) object;
  }

  @Override
  public final void onVisibilityStateChanged(int i, RecipeDetailTagView object) {
  }

  @Override
  public final void unbind(RecipeDetailTagView view) {
    // Dropping the listener keeps a recycled view from holding onto it; the tag text is left in
    // place until the next bind.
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
    // Listener equality matches the diffing bind and looks at presence only.
    if ((btnTagClick == null) != (that.btnTagClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode();
    // Example: for tag "a" (hash 97) with a listener set and super hash h, the result is
    // (28629151*h + 97)*31 + 1.
    result = 28629151 * result + (tag != null ? tag.hashCode() : 0);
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
  public final RecipeDetailTagViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Accepts any Number and forwards it to Epoxy's Number id overload.
   */
  public final RecipeDetailTagViewModel_ withId(Number id) {
    super.id(id);
    return this;
  }

  public RecipeDetailTagViewModel_ tag(String tag) {
    attributeBits.set(0);
    onMutation();
    this.tag = tag;
    return this;
  }

  public RecipeDetailTagViewModel_ btnTagClick(View.OnClickListener btnTagClick) {
    // No bit is set, so leaving the listener unset is allowed and it binds as null.
    onMutation();
    this.btnTagClick = btnTagClick;
    return this;
  }
}
