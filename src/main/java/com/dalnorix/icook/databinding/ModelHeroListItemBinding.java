package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipelist.modelview.HeroListItemView;
import com.dalnorix.icook.views.CustomDraweeView;

/**
 * Binding for a HeroListItemView. itemView and the private rootView always hold the same object.
 */
public final class ModelHeroListItemBinding {

  private final HeroListItemView rootView;

  public final CustomDraweeView imgCover;

  public final HeroListItemView itemView;

  public final TextView textSubtitle;

  public final TextView textTitle;

  private ModelHeroListItemBinding(HeroListItemView rootView,
      CustomDraweeView imgCover, HeroListItemView itemView,
      TextView textSubtitle, TextView textTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.itemView = itemView;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  /**
   * Returns only when img_cover, text_subtitle and text_title are all found below the root.
   * Otherwise it throws NullPointerException naming the first absent one, in that order.
   */
  public static ModelHeroListItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.img_cover;
      CustomDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // Throws ClassCastException for a root of another type, but only once img_cover has been
      // found.
      HeroListItemView itemView = (HeroListItemView) rootView;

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

      return new ModelHeroListItemBinding((HeroListItemView) rootView, imgCover, itemView,
          textSubtitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
