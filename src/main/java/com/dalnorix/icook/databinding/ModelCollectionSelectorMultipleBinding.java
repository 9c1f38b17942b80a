package com.dalnorix.icook.databinding;

import android.widget.CheckBox;
import android.widget.TextView;

import com.dalnorix.icook.collections.modelview.CollectionSelectorMultipleView;

public final class ModelCollectionSelectorMultipleBinding {
  public final CheckBox checkBox;

  public final CollectionSelectorMultipleView selectorView;

  public final TextView titleText;

  public final TextView countText;

  /**
   * Only title and count share a type (TextView), so those two can be swapped without a compile
   * error.
   */
  public ModelCollectionSelectorMultipleBinding(CheckBox checkBox,
      CollectionSelectorMultipleView selectorView, TextView titleText, TextView countText) {
    this.checkBox = checkBox;
    this.selectorView = selectorView;
    this.titleText = titleText;
    this.countText = countText;
  }
}
