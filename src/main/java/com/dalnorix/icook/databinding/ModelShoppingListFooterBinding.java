package com.dalnorix.icook.databinding;

import androidx.annotation.NonNull;

import com.dalnorix.icook.views.IconTextView;

/**
 * Keeps the add and clear icons; both share a type, so argument order matters.
 */
public final class ModelShoppingListFooterBinding {
  @NonNull
  public final IconTextView addIcon;

  @NonNull
  public final IconTextView clearIcon;

  public ModelShoppingListFooterBinding(@NonNull IconTextView addIcon,
      @NonNull IconTextView clearIcon) {
    this.addIcon = addIcon;
    this.clearIcon = clearIcon;
  }
}
