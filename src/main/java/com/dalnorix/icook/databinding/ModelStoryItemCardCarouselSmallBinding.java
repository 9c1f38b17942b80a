package com.dalnorix.icook.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalnorix.icook.recipelist.modelview.StoryItemCardCarouselSmallView;
import com.dalnorix.icook.views.CustomDraweeView;

/**
 * Keeps the cover image, item view and title of one small carousel card; constructor order is
 * cover, item view, title.
 */
public final class ModelStoryItemCardCarouselSmallBinding {
  @NonNull
  public final CustomDraweeView coverImage;

  @NonNull
  public final StoryItemCardCarouselSmallView itemView;

  @NonNull
  public final AppCompatTextView titleText;

  public ModelStoryItemCardCarouselSmallBinding(@NonNull CustomDraweeView coverImage,
      @NonNull StoryItemCardCarouselSmallView itemView, @NonNull AppCompatTextView titleText) {
    this.coverImage = coverImage;
    this.itemView = itemView;
    this.titleText = titleText;
  }
}
