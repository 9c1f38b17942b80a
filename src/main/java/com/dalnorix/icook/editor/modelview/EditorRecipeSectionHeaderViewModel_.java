package com.dalnorix.icook.editor.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

/**
 * Epoxy model with one property of its own, header_Int, which defaults to 0.
 */
public class EditorRecipeSectionHeaderViewModel_ extends EpoxyModel<EditorRecipeSectionHeaderView> implements GeneratedModel<EditorRecipeSectionHeaderView> {
  public int header_Int = 0;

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
    ((EditorRecipeSectionHeaderView) object).setHeader(header_Int);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EditorRecipeSectionHeaderViewModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    EditorRecipeSectionHeaderViewModel_ that = (EditorRecipeSectionHeaderViewModel_) o;

    return header_Int == that.header_Int;
  }

  /**
   * A previous model of another class always gets setHeader. One of the same class triggers
   * setHeader only when the int differs.
   */
  @Override
  public final void f(Object object, EpoxyModel previousModel) {
    EditorRecipeSectionHeaderView view = (EditorRecipeSectionHeaderView) object;
    if (!(previousModel instanceof EditorRecipeSectionHeaderViewModel_)) {
      view.setHeader(header_Int);
      return;
    }

    EditorRecipeSectionHeaderViewModel_ that = (EditorRecipeSectionHeaderViewModel_) previousModel;

    if (header_Int != that.header_Int) {
      view.setHeader(header_Int);
    }
  }

  @Override
  public final int h() {
    return R.layout.model_editor_recipe_section_header;
  }

  /**
   * The hash adds header_Int directly, matching equals, which compares only header_Int beyond
   * super.
   */
  @Override
  public final int hashCode() {
    return super.hashCode() * 28629151 + header_Int;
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
    return "EditorRecipeSectionHeaderViewModel_{"
        + "header_Int=" + header_Int
        + "}"
        + super.toString();
  }

  public final EditorRecipeSectionHeaderViewModel_ setId(String id) {
    super.l(id);
    return this;
  }
}
