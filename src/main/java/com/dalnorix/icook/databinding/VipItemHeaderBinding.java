package com.dalnorix.icook.databinding;

import android.widget.TextView;

/**
 * The root TextView is exposed directly as headerText.
 */
public final class VipItemHeaderBinding {
  public final TextView headerText;

  public VipItemHeaderBinding(TextView rootView) {
    this.headerText = rootView;
  }

}
