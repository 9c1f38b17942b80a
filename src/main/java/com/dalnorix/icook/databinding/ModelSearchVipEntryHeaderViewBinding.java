package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Keeps the single required title text; the reference is final.
 */
public final class ModelSearchVipEntryHeaderViewBinding {
  @NonNull
  public final TextView titleText;

  public ModelSearchVipEntryHeaderViewBinding(@NonNull TextView titleText) {
    this.titleText = titleText;
  }
}
