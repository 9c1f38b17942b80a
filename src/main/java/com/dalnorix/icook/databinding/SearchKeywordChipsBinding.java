package com.dalnorix.icook.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * Keeps the single required chip container; the reference is final.
 */
public final class SearchKeywordChipsBinding {
  @NonNull
  public final LinearLayout chipContainer;

  public SearchKeywordChipsBinding(@NonNull LinearLayout chipContainer) {
    this.chipContainer = chipContainer;
  }
}
