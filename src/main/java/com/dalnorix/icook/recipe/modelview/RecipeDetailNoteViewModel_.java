package com.dalnorix.icook.recipe.modelview;

import app.recipe.handlers.RecipeDetailControllerClickListener;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.Date;

/**
 * Note section model. Content and update time are compared by equals, while the click listener is
 * compared only by whether it is null.
 */
public class RecipeDetailNoteViewModel_ extends EpoxyModel<RecipeDetailNoteView> implements GeneratedModel<RecipeDetailNoteView> {
  public String noteContent;
  public Date noteUpdatedAt;
  public RecipeDetailControllerClickListener onBtnNoteClick;

  @Override
  public final void a(int position, Object object) {
    t(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, Object object) {
    t(position, "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void c(EpoxyController epoxyController) {
    epoxyController.addInternal(this);
    d(epoxyController);
  }

  @Override
  public final void e(Object object) {
    RecipeDetailNoteView view = (RecipeDetailNoteView) object;
    view.setNoteUpdatedAt(noteUpdatedAt);
    view.setNoteContent(noteContent);
    view.setOnBtnNoteClick(onBtnNoteClick);
  }

  @Override
  public final void f(Object object, EpoxyModel previousModel) {
    RecipeDetailNoteView view = (RecipeDetailNoteView) object;
    if (!(previousModel instanceof RecipeDetailNoteViewModel_)) {
      view.setNoteUpdatedAt(noteUpdatedAt);
      view.setNoteContent(noteContent);
      view.setOnBtnNoteClick(onBtnNoteClick);
      return;
    }

    RecipeDetailNoteViewModel_ that = (RecipeDetailNoteViewModel_) previousModel;

    // Date.equals compares millisecond time values, so a time that differs by one millisecond
    // rebinds. When both are null, nothing is called.
    if (noteUpdatedAt != null ? !noteUpdatedAt.equals(that.noteUpdatedAt) : that.noteUpdatedAt != null) {
      view.setNoteUpdatedAt(noteUpdatedAt);
    }
    if (noteContent != null ? !noteContent.equals(that.noteContent) : that.noteContent != null) {
      view.setNoteContent(noteContent);
    }
    // If one non-null listener is replaced by another non-null one, the view keeps the old
    // listener.
    if ((this.onBtnNoteClick == null) != (that.onBtnNoteClick == null)) {
      view.setOnBtnNoteClick(onBtnNoteClick);
    }
  }

  @Override
  public final void p(Object object) {
  }

  @Override
  public final void q(int state, Object object) {
  }

  /**
   * This is a fixed key: every instance gets "note:section".
   */
  public final RecipeDetailNoteViewModel_ withNoteSectionId() {
    super.l("note:section");
    return this;
  }

  @Override
  public final int h() {
    return R.layout.model_recipe_detail_note;
  }

  @Override
  public final EpoxyModel k(long id) {
    super.k(id);
    return this;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RecipeDetailNoteViewModel_)) return false;
    if (!super.equals(o)) return false;
    RecipeDetailNoteViewModel_ that = (RecipeDetailNoteViewModel_) o;
    if (noteContent != null ? !noteContent.equals(that.noteContent) : that.noteContent != null) {
      return false;
    }
    if (noteUpdatedAt != null ? !noteUpdatedAt.equals(that.noteUpdatedAt) : that.noteUpdatedAt != null) {
      return false;
    }
    if ((onBtnNoteClick == null) != (that.onBtnNoteClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode() * 28629151;
    // Worked value: with super.hashCode() at 0, null content and date, and a listener set, the
    // result is (0*31+0)*31+1 = 1.
    result = (result + (noteContent != null ? noteContent.hashCode() : 0)) * 31;
    result = (result + (noteUpdatedAt != null ? noteUpdatedAt.hashCode() : 0)) * 31;
    result = result + (onBtnNoteClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "RecipeDetailNoteViewModel_{"
        + "noteContent_String=" + noteContent
        + ", noteUpdatedAt_Date=" + noteUpdatedAt
        + ", onBtnNoteClick_OnClickListener=" + onBtnNoteClick
        + "}" + super.toString();
  }

  /**
   * Only the listener is cleared. The note text and date remain on the recycled view until the
   * next bind.
   */
  @Override
  public final void s(View view) {
    ((RecipeDetailNoteView) view).setOnBtnNoteClick(null);
  }

  @Override
  public final int i(int totalSpanCount) {
    return totalSpanCount;
  }
}
