package com.dalnorix.icook.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Holds one AppCompatTextView, fixed at construction.
 */
public final class LayoutSearchSuggestionViewBinding {
  @NonNull
  public final AppCompatTextView suggestionText;

  public LayoutSearchSuggestionViewBinding(@NonNull AppCompatTextView suggestionText) {
    this.suggestionText = suggestionText;
  }
}
