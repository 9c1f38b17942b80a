package com.dalnorix.icook.databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public final class LayoutSearchAuthorBinding {
  @NonNull
  public final FrameLayout authorFrame;

  @NonNull
  public final FrameLayout clearFrame;

  @NonNull
  public final EditText searchEdit;

  /**
   * authorFrame and clearFrame are both FrameLayout, separated by the edit text. The author frame
   * comes first.
   */
  public LayoutSearchAuthorBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout authorFrame, @NonNull EditText searchEdit,
      @NonNull FrameLayout clearFrame) {
    this.authorFrame = authorFrame;
    this.searchEdit = searchEdit;
    this.clearFrame = clearFrame;
  }
}
