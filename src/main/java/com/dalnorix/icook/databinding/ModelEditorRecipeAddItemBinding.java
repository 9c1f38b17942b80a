package com.dalnorix.icook.databinding;

import com.dalnorix.icook.views.IconTextView;

public final class ModelEditorRecipeAddItemBinding {
  public final IconTextView addIconText;

  /**
   * Single-view binding; the add icon is fixed once constructed.
   */
  public ModelEditorRecipeAddItemBinding(IconTextView addIconText) {
    this.addIconText = addIconText;
  }
}
