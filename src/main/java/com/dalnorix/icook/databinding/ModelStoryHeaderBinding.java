package com.dalnorix.icook.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.dalnorix.icook.recipelist.modelview.StoryHeaderView;
import com.dalnorix.icook.views.IconTextView;

/**
 * Keeps header view, icon, title and subtitle; title and subtitle share a type, so their argument
 * order matters.
 */
public final class ModelStoryHeaderBinding {
  @NonNull
  public final StoryHeaderView headerView;

  @NonNull
  public final IconTextView iconText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  public ModelStoryHeaderBinding(@NonNull StoryHeaderView headerView,
      @NonNull IconTextView iconText, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.headerView = headerView;
    this.iconText = iconText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
