package com.dalnorix.icook.databinding;

import android.widget.TextView;

import com.dalnorix.icook.views.IconTextView;

public final class ModelCollectionStickyHeaderViewWithoutTitleBinding {
  public final IconTextView firstIconText;

  public final IconTextView secondIconText;

  public final TextView countText;

  /**
   * Icons come first, count last; the two IconTextView arguments can be swapped without any
   * compile error.
   */
  public ModelCollectionStickyHeaderViewWithoutTitleBinding(IconTextView firstIconText,
      IconTextView secondIconText, TextView countText) {
    this.firstIconText = firstIconText;
    this.secondIconText = secondIconText;
    this.countText = countText;
  }
}
