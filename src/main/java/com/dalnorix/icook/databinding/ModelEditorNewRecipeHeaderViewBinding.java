package com.dalnorix.icook.databinding;

import android.widget.TextView;

import com.dalnorix.icook.views.IconTextView;

public final class ModelEditorNewRecipeHeaderViewBinding {
  public final IconTextView iconText;

  public final TextView titleText;

  /**
   * Takes titleText before iconText, the reverse of the field declaration order.
   */
  public ModelEditorNewRecipeHeaderViewBinding(TextView titleText, IconTextView iconText) {
    this.iconText = iconText;
    this.titleText = titleText;
  }
}
