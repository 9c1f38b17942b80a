package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Keeps title and action text; both are TextView, so title must come first.
 */
public final class ModelVipLandingFooterBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView actionText;

  public ModelVipLandingFooterBinding(@NonNull TextView titleText, @NonNull TextView actionText) {
    this.titleText = titleText;
    this.actionText = actionText;
  }
}
