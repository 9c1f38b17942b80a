package com.dalnorix.icook.databinding;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Keeps the input field and its surrounding layout; the input comes before the layout in the
 * constructor.
 */
public final class ModelUserPageSelectionEditorFeaturedTitleBinding {
  @NonNull
  public final TextInputEditText titleInput;

  @NonNull
  public final TextInputLayout titleLayout;

  public ModelUserPageSelectionEditorFeaturedTitleBinding(
      @NonNull TextInputEditText titleInput, @NonNull TextInputLayout titleLayout) {
    this.titleInput = titleInput;
    this.titleLayout = titleLayout;
  }
}
