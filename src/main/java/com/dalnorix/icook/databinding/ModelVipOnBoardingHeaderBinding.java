package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Keeps the single required header text; the reference is final.
 */
public final class ModelVipOnBoardingHeaderBinding {
  @NonNull
  public final TextView headerText;

  public ModelVipOnBoardingHeaderBinding(@NonNull TextView headerText) {
    this.headerText = headerText;
  }
}
