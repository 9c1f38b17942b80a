package com.dalnorix.icook.databinding;

import android.view.View;

public final class ModelDividerBinding {
  public final View dividerView;

  /**
   * Typed as plain View, so any view type can be passed in.
   */
  public ModelDividerBinding(View dividerView) {
    this.dividerView = dividerView;
  }
}
