package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Keeps the single required welcome text; the reference is final.
 */
public final class ModelVipLandingWelcomeBackBinding {
  @NonNull
  public final TextView welcomeText;

  public ModelVipLandingWelcomeBackBinding(@NonNull TextView welcomeText) {
    this.welcomeText = welcomeText;
  }
}
