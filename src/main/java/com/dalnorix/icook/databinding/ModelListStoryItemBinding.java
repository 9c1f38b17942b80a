package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipelist.modelview.ListStoryItemView;
import com.dalnorix.icook.views.CustomDraweeView;

/**
 * Binding for a ListStoryItemView. divider is held as a plain View, so any view type may carry
 * that id.
 */
public final class ModelListStoryItemBinding {

  private final ListStoryItemView rootView;

  public final View divider;

  public final CustomDraweeView imgCover;

  public final ListStoryItemView itemView;

  public final TextView textTitle;

  private ModelListStoryItemBinding(ListStoryItemView rootView, View divider,
      CustomDraweeView imgCover, ListStoryItemView itemView,
      TextView textTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgCover = imgCover;
    this.itemView = itemView;
    this.textTitle = textTitle;
  }

  /**
   * Checks divider, then img_cover, then text_title. Reordering these changes which id is named
   * when several are absent.
   */
  public static ModelListStoryItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_cover;
      CustomDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // The root is cast only after divider and img_cover are found, so a missing child is
      // reported before a wrong root type.
      ListStoryItemView itemView = (ListStoryItemView) rootView;

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ModelListStoryItemBinding((ListStoryItemView) rootView, divider, imgCover,
          itemView, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
