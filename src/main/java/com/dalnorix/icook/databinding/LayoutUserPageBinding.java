package com.dalnorix.icook.databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class LayoutUserPageBinding {
  public final FrameLayout contentContainer;

  /**
   * The field is final; contentContainer is set once here and never replaced.
   */
  public LayoutUserPageBinding(LinearLayout root, FrameLayout contentContainer) {
    this.contentContainer = contentContainer;
  }
}
