package com.dalnorix.icook.databinding;

import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Keeps the switch and its title text; both are required and set once.
 */
public final class ModelSwichSettingBinding {
  @NonNull
  public final Switch toggle;

  @NonNull
  public final TextView titleText;

  public ModelSwichSettingBinding(@NonNull Switch toggle, @NonNull TextView titleText) {
    this.toggle = toggle;
    this.titleText = titleText;
  }
}
