/*
 * Binds model_collection_name_view, rooted at the app's CollectionNameView, with a share button
 * text and a bookmark-name text. The private constructor leaves bind as the only factory. bind
 * checks btn_share, then text_bookmark_name, and throws naming the first missing one.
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
import com.dalnorix.icook.collections.modelview.CollectionNameView;

public final class ModelCollectionNameViewBinding implements ViewBinding {
  @NonNull
  private final CollectionNameView rootView;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView textBookmarkName;

  /**
   * Private, so every instance has passed bind's lookups.
   */
  private ModelCollectionNameViewBinding(@NonNull CollectionNameView rootView, @NonNull TextView btnShare, @NonNull TextView textBookmarkName) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.textBookmarkName = textBookmarkName;
  }

  @Override
  @NonNull
  public CollectionNameView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelCollectionNameViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelCollectionNameViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only yields layout params; attachment is done by addView when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.model_collection_name_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelCollectionNameViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A missing btn_share stops the search at once, so text_bookmark_name is checked only when the
    // share button exists.
    missingId: {
      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.text_bookmark_name;
      TextView textBookmarkName = ViewBindings.findChildViewById(rootView, id);
      if (textBookmarkName == null) {
        break missingId;
      }

      // Requires a CollectionNameView root; otherwise ClassCastException is thrown.
      return new ModelCollectionNameViewBinding((CollectionNameView) rootView, btnShare, textBookmarkName);
    }
    // The message names the resource; it ends in id/text_bookmark_name when only that view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
