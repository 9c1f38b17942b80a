package com.dalnorix.icook.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LayoutContainerEmptyBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * The first two arguments share a type, so swapping them compiles but binds the wrong layout.
   */
  public LayoutContainerEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull FrameLayout frameContainer) {
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
  }
}
