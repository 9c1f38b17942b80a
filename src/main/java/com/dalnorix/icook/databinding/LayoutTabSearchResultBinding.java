package com.dalnorix.icook.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalnorix.icook.views.IconTextView;

public final class LayoutTabSearchResultBinding {
  public final IconTextView firstIconText;

  public final IconTextView secondIconText;

  public final FrameLayout frameContainer;

  public final TextView messageText;

  /**
   * The two IconTextView parameters share a type, so passing them swapped compiles and silently
   * binds each field to the other view.
   */
  public LayoutTabSearchResultBinding(ConstraintLayout root, IconTextView firstIconText,
      IconTextView secondIconText, FrameLayout frameContainer, TextView messageText) {
    this.firstIconText = firstIconText;
    this.secondIconText = secondIconText;
    this.frameContainer = frameContainer;
    this.messageText = messageText;
  }
}
