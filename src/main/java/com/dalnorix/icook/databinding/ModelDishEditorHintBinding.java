package com.dalnorix.icook.databinding;

import android.widget.TextView;

import com.dalnorix.icook.views.IconTextView;

public final class ModelDishEditorHintBinding {
  public final IconTextView iconText;

  public final TextView titleText;

  public final TextView messageText;

  /**
   * Parameters put iconText last, although its field is declared first; title and message are both
   * TextView.
   */
  public ModelDishEditorHintBinding(TextView titleText, TextView messageText,
      IconTextView iconText) {
    this.iconText = iconText;
    this.titleText = titleText;
    this.messageText = messageText;
  }
}
