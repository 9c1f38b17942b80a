package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

public final class LayoutFilterItemBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView valueText;

  /**
   * Both arguments are TextView, title first and value second, so a swap still compiles.
   */
  public LayoutFilterItemBinding(@NonNull TextView titleText, @NonNull TextView valueText) {
    this.titleText = titleText;
    this.valueText = valueText;
  }
}
