/*
 * Binds a full-width row that shows one label on RecipeDetailLabelView. label(...) stores a
 * CharSequence in a StringAttributeData, and bind resolves it with the view's Context into text.
 * The diffing bind pushes the text only when it differs from the previous model's value. Unlike
 * the group header, no flag requires label to be set before addTo. equals and hashCode include the
 * label, so changing its text marks the model as changed.
 */
package com.dalnorix.icook.recipe.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

public class RecipeDetailLabelViewModel_ extends EpoxyModel<RecipeDetailLabelView> implements GeneratedModel<RecipeDetailLabelView> {
  /**
   * Final and created up front, so it is never null; label(...) replaces the value it holds, not
   * the object.
   */
  public final StringAttributeData label = new StringAttributeData(0);

  @Override
  public final void handlePostBind(RecipeDetailLabelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, RecipeDetailLabelView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public final void bind(RecipeDetailLabelView view) {
    view.setLabel(label.toString(view.getContext()));
  }

  @Override
  public final void bind(RecipeDetailLabelView view, EpoxyModel<?> previousModel) {
    // Without a previous model of this type the label is always set.
    if (!(previousModel instanceof RecipeDetailLabelViewModel_)) {
      view.setLabel(label.toString(view.getContext()));
      return;
    }

    RecipeDetailLabelViewModel_ that = (RecipeDetailLabelViewModel_) previousModel;

    // label is never null, so only the equals branch runs here.
    if (label != null ? !label.equals(that.label) : that.label != null) {
      view.setLabel(label.toString(view.getContext()));
    }
  }

    public final void p(Object object) {
  }

  @Override
  public final void onVisibilityStateChanged(int state, RecipeDetailLabelView object) {
  }

  /**
   * The string key gives the row a stable id across rebuilds; labels in the same build need
   * different keys.
   */
  public final RecipeDetailLabelViewModel_ withId(String key) {
    super.id(key);
    return this;
  }

  @Override
  protected final int getDefaultLayout() {
    return R.layout.model_recipe_label;
  }

  @Override
  public final RecipeDetailLabelViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RecipeDetailLabelViewModel_)) return false;
    if (!super.equals(o)) return false;
    RecipeDetailLabelViewModel_ that = (RecipeDetailLabelViewModel_) o;
    if (label != null ? !label.equals(that.label) : that.label != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode() * 28629151;
    // Example: a super hash h gives h * 28629151 + label.hashCode(), wrapping on int overflow.
    result = result + (label != null ? label.hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "RecipeDetailLabelViewModel_{"
        + "label_StringAttributeData=" + label
        + "}" + super.toString();
  }

  /**
   * No listener is held, so recycling needs no cleanup.
   */
  @Override
  public final void unbind(RecipeDetailLabelView view) {
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  public RecipeDetailLabelViewModel_ label(CharSequence label) {
    // Runs before setValue so Epoxy can reject an edit made after the model was added to a
    // controller.
    onMutation();
    this.label.setValue(label);
    return this;
  }
}
