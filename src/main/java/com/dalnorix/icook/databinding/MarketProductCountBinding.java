package com.dalnorix.icook.databinding;

import android.widget.TextView;

public final class MarketProductCountBinding {
  public final TextView countText;

  public final TextView labelText;

  /**
   * Count comes first, label second; both are TextView, so order matters.
   */
  public MarketProductCountBinding(TextView countText, TextView labelText) {
    this.countText = countText;
    this.labelText = labelText;
  }
}
