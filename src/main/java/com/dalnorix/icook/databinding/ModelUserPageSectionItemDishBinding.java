/*
 * Ties the model_user_page_section_item_dish layout to typed references for cover and author
 * images, author name, description and three metadata icon views. inflate creates the view tree
 * and passes its root to bind. bind resolves the seven children in a fixed order. It constructs
 * the binding only when all are found and the root is a UserPageSectionItemDishView; otherwise it
 * throws, naming the first missing id.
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
import com.dalnorix.icook.account.modelview.UserPageSectionItemDishView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelUserPageSectionItemDishBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with its concrete UserPageSectionItemDishView type.
   */
  @NonNull
  private final UserPageSectionItemDishView rootView;

  @NonNull
  public final CustomDraweeView imageCover;

  @NonNull
  public final CustomDraweeView imageAuthor;

  @NonNull
  public final TextView textAuthorName;

  @NonNull
  public final TextView textDishDescription;

  @NonNull
  public final IconTextView textMetadataFavorite;

  @NonNull
  public final IconTextView textMetadataComment;

  @NonNull
  public final IconTextView textMetadataRecipe;

  private ModelUserPageSectionItemDishBinding(@NonNull UserPageSectionItemDishView rootView, @NonNull CustomDraweeView imageCover, @NonNull CustomDraweeView imageAuthor, @NonNull TextView textAuthorName, @NonNull TextView textDishDescription, @NonNull IconTextView textMetadataFavorite, @NonNull IconTextView textMetadataComment, @NonNull IconTextView textMetadataRecipe) {
    this.rootView = rootView;
    this.imageCover = imageCover;
    this.imageAuthor = imageAuthor;
    this.textAuthorName = textAuthorName;
    this.textDishDescription = textDishDescription;
    this.textMetadataFavorite = textMetadataFavorite;
    this.textMetadataComment = textMetadataComment;
    this.textMetadataRecipe = textMetadataRecipe;
  }

  @Override
  @NonNull
  public UserPageSectionItemDishView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageSectionItemDishBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageSectionItemDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so this returns the layout root itself. parent
    // gives layout params and is dereferenced only in the addView call when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.model_user_page_section_item_dish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageSectionItemDishBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so a break always leaves it naming the view that could
    // not be found, and the later lookups are skipped.
    missingId: {
      id = R.id.image_cover;
      // Ids such as image_cover are resolved only under this rootView, so views with the same id
      // in other layouts have no effect here.
      CustomDraweeView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.image_author;
      // Both image references are CustomDraweeView, so a view of another class under image_cover
      // or image_author throws ClassCastException at assignment.
      CustomDraweeView imageAuthor = ViewBindings.findChildViewById(rootView, id);
      if (imageAuthor == null) {
        break missingId;
      }

      id = R.id.text_author_name;
      TextView textAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textAuthorName == null) {
        break missingId;
      }

      id = R.id.text_dish_description;
      TextView textDishDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDishDescription == null) {
        break missingId;
      }

      id = R.id.text_metadata_favorite;
      IconTextView textMetadataFavorite = ViewBindings.findChildViewById(rootView, id);
      if (textMetadataFavorite == null) {
        break missingId;
      }

      id = R.id.text_metadata_comment;
      IconTextView textMetadataComment = ViewBindings.findChildViewById(rootView, id);
      if (textMetadataComment == null) {
        break missingId;
      }

      id = R.id.text_metadata_recipe;
      IconTextView textMetadataRecipe = ViewBindings.findChildViewById(rootView, id);
      if (textMetadataRecipe == null) {
        break missingId;
      }

      // Reached only when all seven views are non-null. The root cast throws ClassCastException if
      // rootView is not a UserPageSectionItemDishView.
      return new ModelUserPageSectionItemDishBinding((UserPageSectionItemDishView) rootView, imageCover, imageAuthor, textAuthorName, textDishDescription, textMetadataFavorite, textMetadataComment, textMetadataRecipe);
    }
    // Example: with the two images and text_author_name found but text_dish_description absent, id
    // is R.id.text_dish_description and its name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
