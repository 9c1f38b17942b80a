/*
 * Epoxy model for the empty-notes row: it has no attributes, binds nothing to NoteEmptyView, and
 * supplies only the layout, a fixed id and a full-width span. addTo registers it and runs debug
 * validation, and the pre- and post-bind hooks check that it was not changed after being added.
 * With no fields, equality and hashing rest entirely on the base class.
 */
package com.dalnorix.icook.note.modelview;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

public class NoteEmptyViewModel_ extends EpoxyModel<NoteEmptyView> implements GeneratedModel<NoteEmptyView> {

  @Override
  public final void handlePostBind(NoteEmptyView view, int i) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, NoteEmptyView view, int i) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
  }

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  /**
   * There is nothing to push onto the view, since the model carries no state; the layout alone
   * defines the content.
   */
  @Override
  public final void bind(NoteEmptyView view) {
  }

  @Override
  public final void bind(NoteEmptyView view, EpoxyModel<?> epoxyModel) {
  }

  @Override
  public final void onViewDetachedFromWindow(NoteEmptyView view) {
  }

  @Override
  public final void onVisibilityStateChanged(int i, NoteEmptyView view) {
  }

  @Override
  public final void unbind(NoteEmptyView view) {
  }

  /**
   * Every call gives the same id "empty", so all instances count as the same row when diffing.
   */
  public final NoteEmptyViewModel_ withEmptyId() {
    super.id("empty");
    return this;
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  @Override
  public final NoteEmptyViewModel_ id(long j) {
    super.id(j);
    return this;
  }

  @Override
  protected final int getDefaultLayout() {
    return R.layout.recycler_empty_view_notes;
  }

  @Override
  public final String toString() {
    return "NoteEmptyViewModel_{"
        + "}" + super.toString();
  }

  /**
   * With no fields, the hash is the base hash times 31^4; a base hash of 2 gives 1847042.
   */
  @Override
  public final int hashCode() {
    // 923521 == 31^4
    int result = super.hashCode() * 923521;
    return result;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof NoteEmptyViewModel_)) return false;
    if (!super.equals(o)) return false;
    return true;
  }
}
