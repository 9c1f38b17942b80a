package com.dalnorix.icook.databinding;

import com.dalnorix.icook.views.IconTextView;

public final class ModelCollectionListHeaderBinding {
  public final IconTextView firstIconText;

  public final IconTextView secondIconText;

  /**
   * Both icons share a type; argument order alone decides first and second.
   */
  public ModelCollectionListHeaderBinding(IconTextView firstIconText,
      IconTextView secondIconText) {
    this.firstIconText = firstIconText;
    this.secondIconText = secondIconText;
  }
}
