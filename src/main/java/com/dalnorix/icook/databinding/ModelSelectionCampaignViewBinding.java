package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipelist.modelview.SelectionCampaignView;
import com.dalnorix.icook.views.CustomDraweeView;

/**
 * Binding for a SelectionCampaignView. It has the curation view's children plus text_activity_end,
 * and itemView is the root itself.
 */
public final class ModelSelectionCampaignViewBinding {

  public final CustomDraweeView imgCover;

  public final SelectionCampaignView itemView;

  public final TextView textActivityEnd;

  public final TextView textSubtitle;

  public final TextView textTitle;

  private final SelectionCampaignView rootView;

  private ModelSelectionCampaignViewBinding(SelectionCampaignView rootView,
      CustomDraweeView imgCover, SelectionCampaignView itemView,
      TextView textActivityEnd, TextView textSubtitle,
      TextView textTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.itemView = itemView;
    this.textActivityEnd = textActivityEnd;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  /**
   * Lookup order is img_cover, text_activity_end, text_subtitle, text_title. The first absent id
   * is named in the thrown NullPointerException.
   */
  public static ModelSelectionCampaignViewBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_cover;
      CustomDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // The cast happens after img_cover is found. A root of another type then throws
      // ClassCastException before the remaining ids are checked.
      SelectionCampaignView itemView = (SelectionCampaignView) rootView;

      // text_activity_end is required here. A curation-style layout without it cannot be bound
      // with this class.
      id = R.id.text_activity_end;
      TextView textActivityEnd = ViewBindings.findChildViewById(rootView, id);
      if (textActivityEnd == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ModelSelectionCampaignViewBinding((SelectionCampaignView) rootView, imgCover,
          itemView, textActivityEnd, textSubtitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
