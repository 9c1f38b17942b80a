package com.dalnorix.icook.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutLoginDialogMainBinding {
  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Exposes just the content frame. It must be non-null, though nothing here checks.
   */
  public LayoutLoginDialogMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.contentFrame = contentFrame;
  }
}
