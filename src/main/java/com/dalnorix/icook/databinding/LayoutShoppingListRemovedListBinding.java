package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dalnorix.icook.views.IconTextView;

/**
 * Holds final references to views from one inflated layout; nothing reassigns them, so pointing at
 * other views needs a new instance.
 */
public final class LayoutShoppingListRemovedListBinding {
  public final TextView messageText;

  public final IconTextView iconText;

  public final EpoxyRecyclerView recyclerView;

  public LayoutShoppingListRemovedListBinding(ConstraintLayout root, TextView messageText,
      IconTextView iconText, EpoxyRecyclerView recyclerView) {
    this.messageText = messageText;
    this.iconText = iconText;
    this.recyclerView = recyclerView;
  }
}
