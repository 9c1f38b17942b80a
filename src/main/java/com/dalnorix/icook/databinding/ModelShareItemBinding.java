package com.dalnorix.icook.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalnorix.icook.share.modelview.ShareItemView;

/**
 * Keeps the icon, item view and label of one share entry; constructor order is icon, item view,
 * label.
 */
public final class ModelShareItemBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ShareItemView shareItemView;

  @NonNull
  public final TextView labelText;

  public ModelShareItemBinding(@NonNull ImageView iconImage,
      @NonNull ShareItemView shareItemView, @NonNull TextView labelText) {
    this.iconImage = iconImage;
    this.shareItemView = shareItemView;
    this.labelText = labelText;
  }
}
