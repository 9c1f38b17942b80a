package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Keeps the single required tips text; the reference is final.
 */
public final class ModelUserPageSectionTipsBinding {
  @NonNull
  public final TextView tipsText;

  public ModelUserPageSectionTipsBinding(@NonNull TextView tipsText) {
    this.tipsText = tipsText;
  }
}
