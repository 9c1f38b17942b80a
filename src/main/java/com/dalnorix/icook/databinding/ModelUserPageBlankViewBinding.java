package com.dalnorix.icook.databinding;

import androidx.annotation.NonNull;

import com.dalnorix.icook.account.modelview.UserPageBlankView;

/**
 * Keeps the single required blank view; the reference is final.
 */
public final class ModelUserPageBlankViewBinding {
  @NonNull
  public final UserPageBlankView blankView;

  public ModelUserPageBlankViewBinding(@NonNull UserPageBlankView blankView) {
    this.blankView = blankView;
  }
}
