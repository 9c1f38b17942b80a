package com.dalnorix.icook.note.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

/**
 * Model with no bound properties. Bind, partial rebind and unbind do nothing, and equality rests
 * entirely on the superclass.
 */
public class NoteEmptyViewModel_ extends EpoxyModel<NoteEmptyView> implements GeneratedModel<NoteEmptyView> {

  @Override
  public final void a(int i, Object arg) {
    t(i, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int i, Object arg) {
    t(i, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void c(EpoxyController epoxyController) {
    epoxyController.addInternal(this);
    d(epoxyController);
  }

  @Override
  public final void e(Object o) {
  }

  @Override
  public final void f(Object o, EpoxyModel epoxyModel) {
  }

  @Override
  public final void p(Object o) {
  }

  @Override
  public final void q(int i, Object o) {
  }

  @Override
  public final void s(View view) {
  }

  /**
   * The id text is always "empty", so every model built this way uses the same value.
   */
  public final NoteEmptyViewModel_ withEmptyId() {
    super.l("empty");
    return this;
  }

  @Override
  public final int i(int i) {
    return i;
  }

  @Override
  public final EpoxyModel k(long j) {
    super.k(j);
    return this;
  }

  @Override
  public final int h() {
    return R.layout.recycler_empty_view_notes;
  }

  @Override
  public final String toString() {
    return "NoteEmptyViewModel_{"
        + "}" + super.toString();
  }

  /**
   * The superclass hash is scaled by 31^4 and wraps on overflow. For example, a super hash of 2
   * gives 1847042.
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
