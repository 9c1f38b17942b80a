/*
 * Epoxy model that shows one piece of text in RecipeDetailTrickView. The text is held as a
 * StringAttributeData, so it becomes a CharSequence only at bind time, using the view's Context.
 * trickContent(...) stores the value and marks the required bit, and addTo throws if it was never
 * called. The diffing bind compares the StringAttributeData holders and resolves the text again
 * only when they differ; equality and hashing use the same holder.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

import java.util.BitSet;

public class RecipeDetailTrickViewModel_ extends EpoxyModel<RecipeDetailTrickView>
    implements GeneratedModel<RecipeDetailTrickView> {
  public final BitSet attributeBits = new BitSet(1);
  /**
   * Final and created with the model, so it is never null; the setter changes its contents instead
   * of replacing it.
   */
  public final StringAttributeData trickContent = new StringAttributeData();

  @Override
  public final void bind(RecipeDetailTrickView recipeDetailTrickView) {
    // Turning the holder into text needs a Context, which is why it happens here and not in the
    // setter.
    recipeDetailTrickView.setTrickContent(trickContent.toString(recipeDetailTrickView.getContext()));
  }

  @Override
  protected final int getDefaultLayout() {
    return R.layout.model_recipe_trick;
  }

  @Override
  public final int getSpanSize(int i, int position, int itemCount) {
    return i;
  }

  @Override
  public final void handlePostBind(RecipeDetailTrickView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, RecipeDetailTrickView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Only whether trickContent(...) was called is checked, not what it stored.
    if (!attributeBits.get(0)) {
      throw new IllegalStateException("A value is required for setTrickContent");
    }
  }

  @Override
  public final void bind(RecipeDetailTrickView recipeDetailTrickView, EpoxyModel<?> previouslyBoundModel) {
    // A previous model of another class, or none, always gets the text pushed.
    if (!(previouslyBoundModel instanceof RecipeDetailTrickViewModel_)) {
      recipeDetailTrickView.setTrickContent(trickContent.toString(recipeDetailTrickView.getContext()));
      return;
    }
    RecipeDetailTrickViewModel_ that = (RecipeDetailTrickViewModel_) previouslyBoundModel;
    // Because trickContent is never null, this comes down to StringAttributeData.equals on the two
    // holders.
    if (trickContent != null ? !trickContent.equals(that.trickContent) : that.trickContent != null) {
      recipeDetailTrickView.setTrickContent(trickContent.toString(recipeDetailTrickView.getContext()));
    }
  }

    public final void p(Object object) {
    RecipeDetailTrickView recipeDetailTrickView = (RecipeDetailTrickView) object;
  }

  @Override
  public final void onVisibilityStateChanged(int i, RecipeDetailTrickView object) {
  }

  @Override
  public final void unbind(RecipeDetailTrickView itemView) {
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
    // Combines super.hashCode() times 28629151 with the holder's hash, which matches the
    // holder-based equals above.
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
  public final RecipeDetailTrickViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  public final RecipeDetailTrickViewModel_ setId(long id) {
    super.id(id);
    return this;
  }

  public RecipeDetailTrickViewModel_ trickContent(CharSequence trickContent) {
    attributeBits.set(0);
    // The holder is updated in place after onMutation has run, so the field reference itself never
    // changes.
    onMutation();
    this.trickContent.setValue(trickContent);
    return this;
  }
}
