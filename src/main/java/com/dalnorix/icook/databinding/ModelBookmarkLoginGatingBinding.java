package com.dalnorix.icook.databinding;

import android.widget.TextView;

public final class ModelBookmarkLoginGatingBinding {
  public final TextView hintText;

  /**
   * Same shape as the guest hint binding, but a separate type, so the two are not interchangeable.
   */
  public ModelBookmarkLoginGatingBinding(TextView hintText) {
    this.hintText = hintText;
  }
}
