package com.dalnorix.icook.databinding;

import android.widget.TextView;

import com.dalnorix.icook.views.IconTextView;

public final class ModelCollectionNameViewBinding {
  public final IconTextView iconText;

  public final TextView nameText;

  /**
   * Takes nameText before iconText, the reverse of the field declaration order.
   */
  public ModelCollectionNameViewBinding(TextView nameText, IconTextView iconText) {
    this.iconText = iconText;
    this.nameText = nameText;
  }
}
