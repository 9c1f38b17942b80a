package com.dalnorix.icook.editor.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

/**
 * Model with no properties of its own. Binding, diffing and clearing do nothing, and equality and
 * hash depend only on super.
 */
public class EditorRecipeStepDividerViewModel_ extends EpoxyModel<EditorRecipeStepDividerView> implements GeneratedModel<EditorRecipeStepDividerView> {

  @Override
  public final void a(int position, Object object) {
    t(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, Object object) {
    t(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);
  }

  @Override
  public final void e(Object object) {
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EditorRecipeStepDividerViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    return true;
  }

  /**
   * There is nothing to diff, so no view calls are made whatever the previous model was.
   */
  @Override
  public final void f(Object object, EpoxyModel previousModel) {
  }

  @Override
  public final int h() {
    return R.layout.model_editor_recipe_step_divier;
  }

  @Override
  public final int hashCode() {
    return super.hashCode() * 923521;
  }

  @Override
  public final int i(int i) {
    return i;
  }

  @Override
  public final EpoxyModel k(long id) {
    super.k(id);
    return this;
  }

  @Override
  public final void p(Object object) {
  }

  @Override
  public final void q(int state, Object object) {
  }

  @Override
  public final void s(View view) {
  }

  @Override
  public final String toString() {
    return "EditorRecipeStepDividerViewModel_{"
        + "}"
        + super.toString();
  }

  public final EditorRecipeStepDividerViewModel_ setId(String id) {
    super.l(id);
    return this;
  }
}
