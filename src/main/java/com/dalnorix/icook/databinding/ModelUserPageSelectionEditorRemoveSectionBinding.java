package com.dalnorix.icook.databinding;

import androidx.annotation.NonNull;

import com.dalnorix.icook.views.IconTextView;

/**
 * Keeps the single required remove icon; the reference is final.
 */
public final class ModelUserPageSelectionEditorRemoveSectionBinding {
  @NonNull
  public final IconTextView removeIcon;

  public ModelUserPageSelectionEditorRemoveSectionBinding(@NonNull IconTextView removeIcon) {
    this.removeIcon = removeIcon;
  }
}
