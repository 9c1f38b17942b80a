package com.dalnorix.icook.databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LayoutSearchProductBinding {
  @NonNull
  public final FrameLayout clearFrame;

  @NonNull
  public final EditText searchEdit;

  /**
   * The edit text comes before the clear frame here, the same order LayoutSearchAuthorBinding uses
   * for those two.
   */
  public LayoutSearchProductBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchEdit, @NonNull FrameLayout clearFrame) {
    this.clearFrame = clearFrame;
    this.searchEdit = searchEdit;
  }
}
