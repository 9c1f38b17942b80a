package com.dalnorix.icook.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class LayoutOnlyFragmentBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout secondaryContainer;

  /**
   * Takes two FrameLayout arguments, main container first and secondary second. Swapping them
   * compiles but mixes up the containers.
   */
  public LayoutOnlyFragmentBinding(@NonNull FrameLayout fragmentContainer,
      @NonNull FrameLayout secondaryContainer) {
    this.fragmentContainer = fragmentContainer;
    this.secondaryContainer = secondaryContainer;
  }
}
