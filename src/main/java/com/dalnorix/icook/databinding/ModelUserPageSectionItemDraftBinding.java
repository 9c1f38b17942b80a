package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalnorix.icook.account.modelview.UserPageSectionItemDraftView;
import com.dalnorix.icook.views.CustomDraweeView;

/**
 * Keeps the draft item view, cover, title and date of one draft entry; title and date share a
 * type, so argument order matters.
 */
public final class ModelUserPageSectionItemDraftBinding {
  @NonNull
  public final UserPageSectionItemDraftView draftItemView;

  @NonNull
  public final CustomDraweeView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView dateText;

  public ModelUserPageSectionItemDraftBinding(
      @NonNull UserPageSectionItemDraftView draftItemView, @NonNull CustomDraweeView coverImage,
      @NonNull TextView titleText, @NonNull TextView dateText) {
    this.draftItemView = draftItemView;
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.dateText = dateText;
  }
}
