package com.dalnorix.icook.databinding;

import androidx.annotation.NonNull;

import com.dalnorix.icook.views.IconTextView;

/**
 * Keeps the single required add icon; the reference is final.
 */
public final class ModelUserPageSelectionEditorAddSectionBinding {
  @NonNull
  public final IconTextView addIcon;

  public ModelUserPageSelectionEditorAddSectionBinding(@NonNull IconTextView addIcon) {
    this.addIcon = addIcon;
  }
}
