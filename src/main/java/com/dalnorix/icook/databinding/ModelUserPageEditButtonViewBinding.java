package com.dalnorix.icook.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

/**
 * Keeps primary and secondary buttons; both are RelativeLayout, so argument order matters.
 */
public final class ModelUserPageEditButtonViewBinding {
  @NonNull
  public final RelativeLayout primaryButton;

  @NonNull
  public final RelativeLayout secondaryButton;

  public ModelUserPageEditButtonViewBinding(@NonNull RelativeLayout primaryButton,
      @NonNull RelativeLayout secondaryButton) {
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }
}
