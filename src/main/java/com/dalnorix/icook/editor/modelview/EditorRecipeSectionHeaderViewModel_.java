/*
 * Describes a section header item whose only property is an int, header_Int, passed to
 * EditorRecipeSectionHeaderView.setHeader. equals, hashCode and the partial bind all rest on that
 * int plus the base model state, so a header is rebound only when the int or the base state
 * changes.
 */
package com.dalnorix.icook.editor.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class EditorRecipeSectionHeaderViewModel_ extends EpoxyModel<EditorRecipeSectionHeaderView> implements GeneratedModel<EditorRecipeSectionHeaderView> {
  public int header_Int = 0;

  @Override
  public void handlePostBind(EditorRecipeSectionHeaderView object, int position) {
    // The model must not change between being added and finishing its bind; both validation hooks
    // check that with Epoxy's stored state.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, EditorRecipeSectionHeaderView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void bind(EditorRecipeSectionHeaderView object) {
    object.setHeader(header_Int);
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

  @Override
  public void bind(EditorRecipeSectionHeaderView view, EpoxyModel<?> previousModel) {
    // Without a previous header model the int is always set; otherwise it is set only when it
    // differs, so 3 followed by 3 skips the call.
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
  public int getDefaultLayout() {
    return R.layout.model_editor_recipe_section_header;
  }

  @Override
  public final int hashCode() {
    // The int is added after the base hash is scaled, so two headers with the same id and the same
    // header int hash alike.
    return super.hashCode() * 28629151 + header_Int;
  }

  @Override
  public int getSpanSize(int i, int position, int itemCount) {
    // Returns the total span count Epoxy passes in, so the header spans the full width of a grid
    // row.
    return i;
  }

  @Override
  public EpoxyModel<EditorRecipeSectionHeaderView> id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void onVisibilityStateChanged(int state, EditorRecipeSectionHeaderView object) {
  }

  @Override
  public void unbind(EditorRecipeSectionHeaderView view) {
  }

  @Override
  public final String toString() {
    return "EditorRecipeSectionHeaderViewModel_{"
        + "header_Int=" + header_Int
        + "}"
        + super.toString();
  }

  public final EditorRecipeSectionHeaderViewModel_ setId(String id) {
    // A string id keeps the header's identity stable across rebuilds, which lets the partial bind
    // compare it with the previous model.
    super.id(id);
    return this;
  }

  public EditorRecipeSectionHeaderViewModel_ header(int header) {
    // onMutation runs before the write so the base class sees the change; the last value set
    // before adding wins.
    onMutation();
    this.header_Int = header;
    return this;
  }
}
