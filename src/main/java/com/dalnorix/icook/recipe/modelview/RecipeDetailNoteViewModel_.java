/*
 * Binds a full-width note row that pushes note text, a last-update time and a click listener to
 * RecipeDetailNoteView. The full bind sets the time, then the content, then the listener. The
 * diffing bind keeps that order and skips any attribute that matches the previous model, comparing
 * the listener only by whether it is set. equals and hashCode compare text and time by value and
 * the listener by presence, and unbind clears only the listener. The fixed id "note:section" keeps
 * the row's identity across rebuilds.
 */
package com.dalnorix.icook.recipe.modelview;


import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.Date;

public class RecipeDetailNoteViewModel_ extends EpoxyModel<RecipeDetailNoteView> implements GeneratedModel<RecipeDetailNoteView> {
  /**
   * May be null; two null contents count as equal both when diffing and in equals.
   */
  public String noteContent;
  /**
   * Compared through Date.equals, so two distinct Date objects holding the same instant count as
   * unchanged.
   */
  public Date noteUpdatedAt;
  public View.OnClickListener onBtnNoteClick;

  @Override
  public final void handlePostBind(RecipeDetailNoteView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, RecipeDetailNoteView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  @Override
  public final void bind(RecipeDetailNoteView view) {
    // The time goes first, and the diffing bind repeats this order so the view sees the same
    // sequence either way.
    view.setNoteUpdatedAt(noteUpdatedAt);
    view.setNoteContent(noteContent);
    view.setOnBtnNoteClick(onBtnNoteClick);
  }

  @Override
  public final void bind(RecipeDetailNoteView view, EpoxyModel<?> previousModel) {
    // With no previous model of this type, all three attributes are set.
    if (!(previousModel instanceof RecipeDetailNoteViewModel_)) {
      view.setNoteUpdatedAt(noteUpdatedAt);
      view.setNoteContent(noteContent);
      view.setOnBtnNoteClick(onBtnNoteClick);
      return;
    }

    RecipeDetailNoteViewModel_ that = (RecipeDetailNoteViewModel_) previousModel;

    // Date.equals compares millisecond time values, so a time that differs by one millisecond
    // rebinds. A content change also rebinds the time, in the same order as a full bind.
    boolean contentChanged = noteContent != null ? !noteContent.equals(that.noteContent) : that.noteContent != null;
    if (contentChanged || (noteUpdatedAt != null ? !noteUpdatedAt.equals(that.noteUpdatedAt) : that.noteUpdatedAt != null)) {
      view.setNoteUpdatedAt(noteUpdatedAt);
    }
    // The content is pushed only when its text differs; a change to the time alone stops at the
    // call above.
    if (contentChanged) {
      view.setNoteContent(noteContent);
    }
    // A swap between two non-null listeners is not pushed; only gaining or losing one is.
    if ((this.onBtnNoteClick == null) != (that.onBtnNoteClick == null)) {
      view.setOnBtnNoteClick(onBtnNoteClick);
    }
  }

    public final void p(Object object) {
  }

  @Override
  public final void onVisibilityStateChanged(int state, RecipeDetailNoteView object) {
  }

  public final RecipeDetailNoteViewModel_ withNoteSectionId() {
    super.id("note:section");
    return this;
  }

  @Override
  protected final int getDefaultLayout() {
    return R.layout.model_recipe_detail_note;
  }

  @Override
  public final RecipeDetailNoteViewModel_ id(long id) {
    super.id(id);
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
    // Example: super hash h, content "a" (hashCode 97), and no time or listener give ((h *
    // 28629151 + 97) * 31 + 0) * 31 + 0, wrapping on int overflow.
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

  @Override
  public final void unbind(RecipeDetailNoteView view) {
    // Text and time stay on the view for the next bind to overwrite; the listener is removed so a
    // recycled view cannot call it.
    view.setOnBtnNoteClick(null);
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  public RecipeDetailNoteViewModel_ noteContent(String noteContent) {
    onMutation();
    this.noteContent = noteContent;
    return this;
  }

  /**
   * The Date reference is stored as given, not copied.
   */
  public RecipeDetailNoteViewModel_ noteUpdatedAt(java.util.Date noteUpdatedAt) {
    onMutation();
    this.noteUpdatedAt = noteUpdatedAt;
    return this;
  }

  public RecipeDetailNoteViewModel_ onBtnNoteClick(View.OnClickListener onBtnNoteClick) {
    onMutation();
    this.onBtnNoteClick = onBtnNoteClick;
    return this;
  }
}
