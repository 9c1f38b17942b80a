package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalnorix.icook.views.IconTextView;

public final class ModelUserPageSectionHeaderBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final IconTextView actionIcon;

  @NonNull
  public final TextView subtitleText;

  /**
   * Arguments go title, subtitle, action icon, unlike field order; title and subtitle share a
   * type, so a swap compiles.
   */
  public ModelUserPageSectionHeaderBinding(@NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull IconTextView actionIcon) {
    this.titleText = titleText;
    this.actionIcon = actionIcon;
    this.subtitleText = subtitleText;
  }
}
