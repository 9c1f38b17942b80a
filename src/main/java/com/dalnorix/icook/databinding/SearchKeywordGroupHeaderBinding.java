/*
 * Binds the search_keyword_group_header layout, rooted at a KeywordGroupHeaderView, to typed
 * fields for a content frame, two CustomDraweeView images and a title. inflate creates the tree
 * and delegates to bind, which finds content_frame, image_cover, image_overlay and text_title in
 * that order and casts the root. The first missing ID ends bind with an exception naming it.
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
import com.dalnorix.icook.search.modelview.KeywordGroupHeaderView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class SearchKeywordGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final KeywordGroupHeaderView rootView;

  /**
   * Typed as View, so any view class may carry the content_frame ID.
   */
  @NonNull
  public final View contentFrame;

  /**
   * CustomDraweeView found under image_cover.
   */
  @NonNull
  public final CustomDraweeView imageCover;

  /**
   * CustomDraweeView found under image_overlay.
   */
  @NonNull
  public final CustomDraweeView imageOverlay;

  @NonNull
  public final TextView textTitle;

  /**
   * imageCover and imageOverlay share a type, so swapping them compiles but crosses the fields.
   */
  private SearchKeywordGroupHeaderBinding(@NonNull KeywordGroupHeaderView rootView, @NonNull View contentFrame, @NonNull CustomDraweeView imageCover, @NonNull CustomDraweeView imageOverlay, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.imageCover = imageCover;
    this.imageOverlay = imageOverlay;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public KeywordGroupHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchKeywordGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchKeywordGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_keyword_group_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchKeywordGroupHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookup order is frame, cover, overlay, title; with several missing, the earliest is
      // reported.
      id = R.id.content_frame;
      View contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.image_cover;
      CustomDraweeView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.image_overlay;
      CustomDraweeView imageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageOverlay == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast runs only after all four children are found.
      return new SearchKeywordGroupHeaderBinding((KeywordGroupHeaderView) rootView, contentFrame, imageCover, imageOverlay, textTitle);
    }
    // getResourceName gives the full name of the failed ID, for example one ending in
    // id/image_overlay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
