package com.dalnorix.icook.databinding;

import android.widget.TextView;

public final class ModelCollectionRecipeEmptyViewBinding {
  public final TextView titleText;

  public final TextView messageText;

  public final TextView actionText;

  public final TextView hintText;

  /**
   * Four TextView parameters; the order title, message, action, hint must match exactly or fields
   * bind to the wrong views.
   */
  public ModelCollectionRecipeEmptyViewBinding(TextView titleText, TextView messageText,
      TextView actionText, TextView hintText) {
    this.titleText = titleText;
    this.messageText = messageText;
    this.actionText = actionText;
    this.hintText = hintText;
  }
}
