/*
 * Binds the model_feed_history_header layout, rooted in a FeedHistoryHeaderView, and exposes the
 * view under text_more as an IconTextView named iconView. bind finds the children by id; a missing
 * one ends in a NullPointerException naming it.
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
import com.dalnorix.icook.feed.modelview.FeedHistoryHeaderView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelFeedHistoryHeaderBinding implements ViewBinding {
  @NonNull
  private final FeedHistoryHeaderView rootView;

  @NonNull
  public final IconTextView iconView;

  /**
   * Public, so it can be given an iconView that bind never checked.
   */
  public ModelFeedHistoryHeaderBinding(@NonNull FeedHistoryHeaderView rootView, @NonNull IconTextView iconView) {
    this.rootView = rootView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public FeedHistoryHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFeedHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFeedHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the inflated view that bind casts.
    View root = inflater.inflate(R.layout.model_feed_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFeedHistoryHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_header_title;
      TextView textHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderTitle == null) {
        break missingId;
      }

      // The view with id text_more becomes the iconView field. In this layout it must therefore be
      // an IconTextView, or the assignment throws ClassCastException.
      id = R.id.text_more;
      IconTextView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new ModelFeedHistoryHeaderBinding((FeedHistoryHeaderView) rootView, iconView);
    }
    // Reached only by a break; id then holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
