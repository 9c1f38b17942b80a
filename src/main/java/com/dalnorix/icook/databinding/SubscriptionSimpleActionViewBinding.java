package com.dalnorix.icook.databinding;

import android.widget.TextView;

/**
 * The root TextView is exposed directly as actionText.
 */
public final class SubscriptionSimpleActionViewBinding {
  public final TextView actionText;

  public SubscriptionSimpleActionViewBinding(TextView rootView) {
    this.actionText = rootView;
  }

}
