/*
 * Holds the cover image, the title and the root StoryItemCardCarouselSmallView of the
 * model_story_item_card_carousel_small layout. inflate builds the tree and calls bind, which finds
 * image_cover, uses the root itself as itemView, then finds text_title. This bind nests its checks
 * instead of using a labelled block and throws explicitly on a null root. The constructor is
 * private, so every instance comes through bind.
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
import com.dalnorix.icook.recipelist.modelview.StoryItemCardCarouselSmallView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelStoryItemCardCarouselSmallBinding implements ViewBinding {
  @NonNull
  private final StoryItemCardCarouselSmallView rootView;

  @NonNull
  public final CustomDraweeView imageCover;

  /**
   * Same object as rootView for every instance, since bind passes the one cast root for both.
   */
  @NonNull
  public final StoryItemCardCarouselSmallView itemView;

  @NonNull
  public final TextView textTitle;

  private ModelStoryItemCardCarouselSmallBinding(@NonNull StoryItemCardCarouselSmallView rootView, @NonNull CustomDraweeView imageCover, @NonNull StoryItemCardCarouselSmallView itemView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.itemView = itemView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public StoryItemCardCarouselSmallView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelStoryItemCardCarouselSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelStoryItemCardCarouselSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_story_item_card_carousel_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelStoryItemCardCarouselSmallBinding bind(@NonNull View rootView) {
    // A null root is rejected up front with the message rootView, instead of failing later on
    // getResources.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // id is kept in step with each lookup so the shared throw at the end names the ID that failed.
    int id = R.id.image_cover;
    CustomDraweeView imageCover = ViewBindings.findChildViewById(rootView, id);
    // Falling out of either nested if leaves id at the failed lookup, which is what the labelled
    // block does elsewhere.
    if (imageCover != null) {
      // The root is cast as soon as the cover is found, before text_title is checked.
      StoryItemCardCarouselSmallView itemView = (StoryItemCardCarouselSmallView) rootView;
      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle != null) {
        return new ModelStoryItemCardCarouselSmallBinding((StoryItemCardCarouselSmallView) rootView, imageCover, itemView, textTitle);
      }
    }
    // With image_cover missing, id still equals image_cover; with only text_title missing, it
    // equals text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
