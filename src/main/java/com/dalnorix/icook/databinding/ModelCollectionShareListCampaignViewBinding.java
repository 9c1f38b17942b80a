/*
 * Binds model_collection_share_list_campaign_view, rooted at the app's
 * CollectionShareListCampaignView, with a cover image and subtitle and title texts. campaignView
 * is the root itself, cast at the start of bind, so it equals rootView. The three children are
 * then looked up, and a missing one throws naming its ID.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.collections.modelview.CollectionShareListCampaignView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelCollectionShareListCampaignViewBinding implements ViewBinding {
  @NonNull
  private final CollectionShareListCampaignView rootView;

  /**
   * The same object as rootView when built by bind.
   */
  @NonNull
  public final CollectionShareListCampaignView campaignView;

  @NonNull
  public final CustomDraweeView coverImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Private; bind is the only factory.
   */
  private ModelCollectionShareListCampaignViewBinding(@NonNull CollectionShareListCampaignView rootView, @NonNull CollectionShareListCampaignView campaignView, @NonNull CustomDraweeView coverImage, @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.campaignView = campaignView;
    this.coverImage = coverImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CollectionShareListCampaignView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCollectionShareListCampaignViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCollectionShareListCampaignViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent sets layout params; addView attaches the root only on request.
    View root = inflater.inflate(R.layout.model_collection_share_list_campaign_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCollectionShareListCampaignViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast runs first, so a root of the wrong type throws ClassCastException before any ID
      // is looked up.
      CollectionShareListCampaignView campaignView = (CollectionShareListCampaignView) rootView;

      // From here each lookup sets id first, so a break always leaves id assigned. For example, a
      // missing subtitle_text yields a message naming subtitle_text.
      id = R.id.cover_image;
      CustomDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // All three children were found; the root fills both the rootView and campaignView slots.
      return new ModelCollectionShareListCampaignViewBinding((CollectionShareListCampaignView) rootView, campaignView, coverImage, subtitleText, titleText);
    }
    // Reached only through a break; uses id to name the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
