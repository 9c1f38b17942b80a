package com.dalnorix.icook.databinding;

import android.widget.TextView;

public final class LayoutTitleWithRightButtonBinding {
  public final TextView titleText;

  public final TextView rightButtonText;

  /**
   * Both parameters are TextView; swapping them compiles but binds title and button wrongly.
   */
  public LayoutTitleWithRightButtonBinding(TextView titleText, TextView rightButtonText) {
    this.titleText = titleText;
    this.rightButtonText = rightButtonText;
  }
}
