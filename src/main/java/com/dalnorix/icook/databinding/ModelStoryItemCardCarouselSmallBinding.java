package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipelist.modelview.StoryItemCardCarouselSmallView;

public final class ModelStoryItemCardCarouselSmallBinding implements ViewBinding {
  @NonNull
  private final StoryItemCardCarouselSmallView rootView;

  @NonNull
  public final StoryItemCardCarouselSmallView itemView;

  private ModelStoryItemCardCarouselSmallBinding(@NonNull StoryItemCardCarouselSmallView rootView, @NonNull StoryItemCardCarouselSmallView itemView) {
    this.rootView = rootView;
    this.itemView = itemView;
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
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    StoryItemCardCarouselSmallView itemView = (StoryItemCardCarouselSmallView) rootView;
    return new ModelStoryItemCardCarouselSmallBinding((StoryItemCardCarouselSmallView) rootView, itemView);
  }
}
