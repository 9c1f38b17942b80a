/*
 * Wraps the author header layout, whose root is a FeedAuthorView, and exposes its follow button,
 * author image, and description, features and name texts as final fields. inflate builds the view
 * tree and hands it to bind. bind can also be called on its own with a view inflated elsewhere.
 * bind looks up the five children in a fixed order and either returns a complete holder or throws,
 * so no instance ever has a missing view.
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
import com.dalnorix.icook.feed.modelview.FeedAuthorView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelFeedAuthorBinding implements ViewBinding {
  /**
   * Typed as FeedAuthorView rather than View, so getRoot callers get the custom type without a
   * cast.
   */
  @NonNull
  private final FeedAuthorView rootView;

  @NonNull
  public final IconTextView btnFollow;

  @NonNull
  public final CustomDraweeView imgAuthor;

  @NonNull
  public final TextView textAuthorDescription;

  @NonNull
  public final TextView textAuthorFeatures;

  @NonNull
  public final TextView textAuthorName;

  private ModelFeedAuthorBinding(@NonNull FeedAuthorView rootView, @NonNull IconTextView btnFollow, @NonNull CustomDraweeView imgAuthor, @NonNull TextView textAuthorDescription, @NonNull TextView textAuthorFeatures, @NonNull TextView textAuthorName) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.imgAuthor = imgAuthor;
    this.textAuthorDescription = textAuthorDescription;
    this.textAuthorFeatures = textAuthorFeatures;
    this.textAuthorName = textAuthorName;
  }

  @Override
  @NonNull
  public FeedAuthorView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelFeedAuthorBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a detached root; the root's layout params from the XML are not resolved
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelFeedAuthorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so inflating and attaching stay separate
    // steps. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.model_feed_author, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelFeedAuthorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block replaces a chain of nested ifs: any missing child jumps straight past the
    // constructor call to the error code below, with id set to that child's resource id.
    missingId: {
      id = R.id.btn_follow;
      IconTextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.img_author;
      CustomDraweeView imgAuthor = ViewBindings.findChildViewById(rootView, id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = R.id.text_author_description;
      TextView textAuthorDescription = ViewBindings.findChildViewById(rootView, id);
      if (textAuthorDescription == null) {
        break missingId;
      }

      id = R.id.text_author_features;
      TextView textAuthorFeatures = ViewBindings.findChildViewById(rootView, id);
      if (textAuthorFeatures == null) {
        break missingId;
      }

      id = R.id.text_author_name;
      TextView textAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textAuthorName == null) {
        break missingId;
      }

      // rootView must really be a FeedAuthorView; bind on any other view type throws
      // ClassCastException after all lookups succeed.
      return new ModelFeedAuthorBinding((FeedAuthorView) rootView, btnFollow, imgAuthor, textAuthorDescription, textAuthorFeatures, textAuthorName);
    }
    // Example: a layout lacking btn_follow stops at the first lookup, so the exception names
    // btn_follow even if other ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
