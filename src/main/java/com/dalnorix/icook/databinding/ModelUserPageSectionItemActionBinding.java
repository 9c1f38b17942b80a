package com.dalnorix.icook.databinding;

import androidx.annotation.NonNull;

import com.dalnorix.icook.views.IconTextView;

/**
 * Keeps the single required action icon; the reference is final.
 */
public final class ModelUserPageSectionItemActionBinding {
  @NonNull
  public final IconTextView actionIcon;

  public ModelUserPageSectionItemActionBinding(@NonNull IconTextView actionIcon) {
    this.actionIcon = actionIcon;
  }
}
