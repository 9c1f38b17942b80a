package com.dalnorix.icook.databinding;

import android.widget.TextView;

public final class ModelDishFeedPostButtonBinding {
  public final TextView postText;

  /**
   * Single-view binding; postText is fixed after construction.
   */
  public ModelDishFeedPostButtonBinding(TextView postText) {
    this.postText = postText;
  }
}
