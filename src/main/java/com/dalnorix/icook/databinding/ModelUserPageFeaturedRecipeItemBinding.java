/*
 * Ties the model_user_page_featured_recipe_item layout to typed references for a cover image,
 * author, index, title and two metadata icons. Both inflate overloads inflate the layout and pass
 * its root to bind. bind resolves the six children in a fixed order. It succeeds only when every
 * one is found and the root is a UserPageFeaturedRecipeItemView; otherwise it throws, naming the
 * first missing id.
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
import com.dalnorix.icook.account.modelview.UserPageFeaturedRecipeItemView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelUserPageFeaturedRecipeItemBinding implements ViewBinding {
  /**
   * Held with its concrete type so getRoot can return a UserPageFeaturedRecipeItemView without a
   * cast at the call site.
   */
  @NonNull
  private final UserPageFeaturedRecipeItemView rootView;

  @NonNull
  public final CustomDraweeView imgCover;

  @NonNull
  public final TextView textAuthor;

  @NonNull
  public final TextView textIndex;

  @NonNull
  public final IconTextView textMetadataFavorite;

  @NonNull
  public final IconTextView textMetadataSave;

  @NonNull
  public final TextView textTitle;

  private ModelUserPageFeaturedRecipeItemBinding(@NonNull UserPageFeaturedRecipeItemView rootView,
      @NonNull CustomDraweeView imgCover, @NonNull TextView textAuthor, @NonNull TextView textIndex,
      @NonNull IconTextView textMetadataFavorite, @NonNull IconTextView textMetadataSave,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.textAuthor = textAuthor;
    this.textIndex = textIndex;
    this.textMetadataFavorite = textMetadataFavorite;
    this.textMetadataSave = textMetadataSave;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public UserPageFeaturedRecipeItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageFeaturedRecipeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageFeaturedRecipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root itself. parent only
    // supplies layout params, and it is used directly only when attachToParent is true, through
    // addView.
    View root = inflater.inflate(R.layout.model_user_page_featured_recipe_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageFeaturedRecipeItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before every lookup. A break therefore always carries the id of the view
    // that was not found, and nothing after it is looked up.
    missingId: {
      id = R.id.img_cover;
      CustomDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.text_author;
      TextView textAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textAuthor == null) {
        break missingId;
      }

      id = R.id.text_index;
      TextView textIndex = ViewBindings.findChildViewById(rootView, id);
      if (textIndex == null) {
        break missingId;
      }

      id = R.id.text_metadata_favorite;
      IconTextView textMetadataFavorite = ViewBindings.findChildViewById(rootView, id);
      if (textMetadataFavorite == null) {
        break missingId;
      }

      id = R.id.text_metadata_save;
      IconTextView textMetadataSave = ViewBindings.findChildViewById(rootView, id);
      if (textMetadataSave == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups return non-null views. The cast fails with
      // ClassCastException if the root is of another type.
      return new ModelUserPageFeaturedRecipeItemBinding((UserPageFeaturedRecipeItemView) rootView,
          imgCover, textAuthor, textIndex, textMetadataFavorite, textMetadataSave, textTitle);
    }
    // Example: if img_cover and text_author exist but text_index is absent, id is R.id.text_index
    // and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
