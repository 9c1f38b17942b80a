package com.dalnorix.icook.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LayoutContainerWithAdBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  /**
   * adContainer and fragmentContainer are adjacent FrameLayout arguments, with the ad container
   * first, so a swap compiles silently.
   */
  public LayoutContainerWithAdBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull FrameLayout fragmentContainer,
      @NonNull ToolbarBinding toolbarBinding) {
    this.adContainer = adContainer;
    this.fragmentContainer = fragmentContainer;
    this.toolbarBinding = toolbarBinding;
  }
}
