/*
 * Binds the model_list_story_item layout to a ListStoryItemView root with typed references to a
 * divider, a cover image and a title. inflate always routes through bind. The same missing-view
 * checks therefore apply whether the tree is freshly inflated or inflated elsewhere and passed to
 * bind.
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
import com.dalnorix.icook.recipelist.modelview.ListStoryItemView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelListStoryItemBinding implements ViewBinding {
  @NonNull
  private final ListStoryItemView rootView;

  /**
   * Typed as plain View, so any view carrying the divider id is accepted without a type check.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CustomDraweeView imgCover;

  @NonNull
  public final ListStoryItemView itemView;

  @NonNull
  public final TextView textTitle;

  private ModelListStoryItemBinding(@NonNull ListStoryItemView rootView, @NonNull View divider, @NonNull CustomDraweeView imgCover, @NonNull ListStoryItemView itemView, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgCover = imgCover;
    this.itemView = itemView;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ListStoryItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelListStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelListStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to addView below so that bind sees the layout's own root, not the
    // parent, as rootView.
    View root = inflater.inflate(R.layout.model_list_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelListStoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.divider;
      // Checks run divider, img_cover, then text_title. Only the first missing one is reported,
      // even if several are absent.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_cover;
      CustomDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // Unchecked cast: a root of another type throws ClassCastException here, after divider and
      // img_cover were already found.
      ListStoryItemView itemView = (ListStoryItemView) rootView;

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ModelListStoryItemBinding((ListStoryItemView) rootView, divider, imgCover, itemView, textTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
