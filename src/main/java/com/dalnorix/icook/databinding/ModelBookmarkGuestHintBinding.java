package com.dalnorix.icook.databinding;

import android.widget.TextView;

public final class ModelBookmarkGuestHintBinding {
  public final TextView hintText;

  /**
   * Single-view binding; hintText is fixed after construction.
   */
  public ModelBookmarkGuestHintBinding(TextView hintText) {
    this.hintText = hintText;
  }
}
