package com.dalnorix.icook.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.dalnorix.icook.views.IconTextView;

/**
 * Keeps the title view and its remove icon; the title is held only as a plain View.
 */
public final class ModelUserPageSelectionEditorCollectionTitleBinding {
  @NonNull
  public final View titleView;

  @NonNull
  public final IconTextView removeIcon;

  public ModelUserPageSelectionEditorCollectionTitleBinding(@NonNull View titleView,
      @NonNull IconTextView removeIcon) {
    this.titleView = titleView;
    this.removeIcon = removeIcon;
  }
}
