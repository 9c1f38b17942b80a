/*
 * Describes a divider item with no properties of its own, so its view comes from the layout alone.
 * Both bind methods do nothing, and equals and hashCode rest only on the base model state. It also
 * implements EditorRecipeStepDividerViewModelBuilder, so id and setTitle return this concrete
 * type.
 */
package com.dalnorix.icook.editor.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class EditorRecipeStepDividerViewModel_ extends EpoxyModel<EditorRecipeStepDividerView> implements GeneratedModel<EditorRecipeStepDividerView>, EditorRecipeStepDividerViewModelBuilder {

  @Override
  public void handlePostBind(EditorRecipeStepDividerView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, EditorRecipeStepDividerView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void bind(EditorRecipeStepDividerView object) {
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EditorRecipeStepDividerViewModel_)) {
      return false;
    }
    // With no fields, two dividers are equal exactly when the base model says so, and a divider is
    // never rebound because of its content.
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  @Override
  public void bind(EditorRecipeStepDividerView object, EpoxyModel<?> previousModel) {
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.model_editor_recipe_step_divier;
  }

  @Override
  public final int hashCode() {
    // Only the scaled base hash, since there are no fields to fold in.
    return super.hashCode() * 923521;
  }

  @Override
  public int getSpanSize(int i, int position, int itemCount) {
    // Returns the total span count passed in, so the divider fills a whole row in a grid.
    return i;
  }

  @Override
  public EpoxyModel<EditorRecipeStepDividerView> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int state, EditorRecipeStepDividerView object) {
  }

  @Override
  public void unbind(EditorRecipeStepDividerView view) {
  }

  @Override
  public final String toString() {
    return "EditorRecipeStepDividerViewModel_{"
        + "}"
        + super.toString();
  }

  public final EditorRecipeStepDividerViewModel_ setId(String id) {
    // A string id keeps each divider's identity stable across rebuilds; two dividers in one
    // controller need different ids.
    super.id(id);
    return this;
  }

  @Override
  public EditorRecipeStepDividerViewModel_ id(CharSequence key) {
    // Overridden only to return this type, so builder-style chains can go on after id.
    super.id(key);
    return this;
  }

  /** The divider is a line with no text. */
  @Override
  public EditorRecipeStepDividerViewModel_ setTitle(CharSequence charSequence) {
    // Every call ends here with UnsupportedOperationException, so a builder chain must not include
    // setTitle for this model.
    throw new UnsupportedOperationException("EditorRecipeStepDividerView has no title");
  }
}
