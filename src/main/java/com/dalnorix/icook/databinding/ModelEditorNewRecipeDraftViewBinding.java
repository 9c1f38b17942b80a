package com.dalnorix.icook.databinding;

import android.widget.TextView;

import com.dalnorix.icook.editor.modelview.EditorNewRecipeDraftView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelEditorNewRecipeDraftViewBinding {
  public final EditorNewRecipeDraftView draftView;

  public final CustomDraweeView coverImage;

  public final TextView titleText;

  /**
   * Draft view first, then cover image and title, matching the field declaration order.
   */
  public ModelEditorNewRecipeDraftViewBinding(EditorNewRecipeDraftView draftView,
      CustomDraweeView coverImage, TextView titleText) {
    this.draftView = draftView;
    this.coverImage = coverImage;
    this.titleText = titleText;
  }
}
