/*
 * Binds a feed history card layout, rooted at a FeedHistoryItemView, to typed fields for its cover
 * images, author image and name, title, description, list count and three icon text metadata views
 * inside a flexbox. bind checks sixteen ids in a fixed order and builds the holder only when every
 * one resolves. Three of them (barrier, layout_item_info, shadow) must be present but get no
 * field. The inflate overloads only create the view tree and then delegate to bind. The holder's
 * fields are final and set once in the constructor.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.feed.modelview.FeedHistoryItemView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;
import com.google.android.flexbox.FlexboxLayout;

public final class ModelFeedHistoryItemBinding implements ViewBinding {
  /**
   * Private root reference returned by getRoot; the other fields are public for direct access.
   */
  @NonNull
  private final FeedHistoryItemView rootView;

  @NonNull
  public final ConstraintLayout containerForCoverList;

  @NonNull
  public final CustomDraweeView imageAuthor;

  @NonNull
  public final CustomDraweeView imageCover;

  @NonNull
  public final CustomDraweeView imgCoverList;

  @NonNull
  public final FlexboxLayout layoutMetadata;

  @NonNull
  public final TextView textAuthorName;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textListCount;

  @NonNull
  public final IconTextView textMetadataComment;

  @NonNull
  public final IconTextView textMetadataDish;

  @NonNull
  public final IconTextView textMetadataFavorite;

  @NonNull
  public final TextView textTitle;

  /**
   * Unlike the bind path, this public constructor performs no lookup or presence check. Whatever
   * views are passed become the fields as given, so callers using it directly must supply matching
   * views themselves.
   */
  public ModelFeedHistoryItemBinding(@NonNull FeedHistoryItemView rootView, @NonNull ConstraintLayout containerForCoverList, @NonNull CustomDraweeView imageAuthor, @NonNull CustomDraweeView imageCover, @NonNull CustomDraweeView imgCoverList, @NonNull FlexboxLayout layoutMetadata, @NonNull TextView textAuthorName, @NonNull TextView textDescription, @NonNull TextView textListCount, @NonNull IconTextView textMetadataComment, @NonNull IconTextView textMetadataDish, @NonNull IconTextView textMetadataFavorite, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.containerForCoverList = containerForCoverList;
    this.imageAuthor = imageAuthor;
    this.imageCover = imageCover;
    this.imgCoverList = imgCoverList;
    this.layoutMetadata = layoutMetadata;
    this.textAuthorName = textAuthorName;
    this.textDescription = textDescription;
    this.textListCount = textListCount;
    this.textMetadataComment = textMetadataComment;
    this.textMetadataDish = textMetadataDish;
    this.textMetadataFavorite = textMetadataFavorite;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public FeedHistoryItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFeedHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFeedHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here regardless of attachToParent so that the parent only provides layout
    // params. Attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.model_feed_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFeedHistoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The block is left early by break at the first null lookup. id then holds that view's
    // resource id for the error message after the block.
    missingId: {
      // Required to exist in the layout even though the holder stores no reference to it; its
      // absence makes bind throw.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.container_for_cover_list;
      ConstraintLayout containerForCoverList = ViewBindings.findChildViewById(rootView, id);
      if (containerForCoverList == null) {
        break missingId;
      }

      id = R.id.image_author;
      CustomDraweeView imageAuthor = ViewBindings.findChildViewById(rootView, id);
      if (imageAuthor == null) {
        break missingId;
      }

      id = R.id.image_cover;
      CustomDraweeView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.img_cover_list;
      CustomDraweeView imgCoverList = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverList == null) {
        break missingId;
      }

      // Checked for presence only, like barrier and shadow; the holder gets no field for it.
      id = R.id.layout_item_info;
      ConstraintLayout layoutItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemInfo == null) {
        break missingId;
      }

      id = R.id.layout_metadata;
      FlexboxLayout layoutMetadata = ViewBindings.findChildViewById(rootView, id);
      if (layoutMetadata == null) {
        break missingId;
      }

      // Looked up as a CustomDraweeView and must be present, though not kept; if the view under
      // this id has another type, the assignment throws ClassCastException.
      id = R.id.shadow;
      CustomDraweeView shadow = ViewBindings.findChildViewById(rootView, id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.text_author_name;
      TextView textAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textAuthorName == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_list_count;
      TextView textListCount = ViewBindings.findChildViewById(rootView, id);
      if (textListCount == null) {
        break missingId;
      }

      // The three metadata views are IconTextView instances. A plain TextView under one of these
      // ids passes the null check but fails the typed assignment.
      id = R.id.text_metadata_comment;
      IconTextView textMetadataComment = ViewBindings.findChildViewById(rootView, id);
      if (textMetadataComment == null) {
        break missingId;
      }

      id = R.id.text_metadata_dish;
      IconTextView textMetadataDish = ViewBindings.findChildViewById(rootView, id);
      if (textMetadataDish == null) {
        break missingId;
      }

      id = R.id.text_metadata_favorite;
      IconTextView textMetadataFavorite = ViewBindings.findChildViewById(rootView, id);
      if (textMetadataFavorite == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top-level view to be a FeedHistoryItemView; any other
      // type throws ClassCastException here, after all sixteen lookups have passed.
      return new ModelFeedHistoryItemBinding((FeedHistoryItemView) rootView, containerForCoverList, imageAuthor, imageCover, imgCoverList, layoutMetadata, textAuthorName, textDescription, textListCount, textMetadataComment, textMetadataDish, textMetadataFavorite, textTitle);
    }
    // Example: if every id through layout_metadata is found but shadow is missing, id holds
    // R.id.shadow, and the message names shadow rather than any later id such as text_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
