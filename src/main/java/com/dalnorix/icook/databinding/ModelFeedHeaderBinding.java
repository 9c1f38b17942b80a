/*
 * Binds the model_feed_header layout, rooted in a FeedHeaderView, to a title TextView and a second
 * TextView named textMore. inflate inflates the layout and hands the root to bind. bind finds both
 * children by id and returns the binding, or throws naming the first id it could not find.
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
import com.dalnorix.icook.feed.modelview.FeedHeaderView;

public final class ModelFeedHeaderBinding implements ViewBinding {
  @NonNull
  private final FeedHeaderView rootView;

  @NonNull
  public final TextView textHeaderTitle;

  @NonNull
  public final TextView textMore;

  /**
   * Private, so each instance comes from bind with both children confirmed present.
   */
  private ModelFeedHeaderBinding(@NonNull FeedHeaderView rootView, @NonNull TextView textHeaderTitle, @NonNull TextView textMore) {
    this.rootView = rootView;
    this.textHeaderTitle = textHeaderTitle;
    this.textMore = textMore;
  }

  @Override
  @NonNull
  public FeedHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFeedHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFeedHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated view, while passing parent lets it supply
    // LayoutParams for that root.
    View root = inflater.inflate(R.layout.model_feed_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFeedHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Checked in order: if text_header_title is missing, text_more is never looked up and the
      // message names text_header_title.
      id = R.id.text_header_title;
      TextView textHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderTitle == null) {
        break missingId;
      }

      id = R.id.text_more;
      TextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      return new ModelFeedHeaderBinding((FeedHeaderView) rootView, textHeaderTitle, textMore);
    }
    // getResourceName maps the int id back to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
