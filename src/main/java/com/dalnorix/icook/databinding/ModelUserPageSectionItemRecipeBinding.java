/*
 * Ties the model_user_page_section_item_recipe layout to ten typed child references: two
 * CustomDraweeView images, a ConstraintLayout, a FlexboxLayout, three text views and three
 * metadata icon views. Both inflate overloads inflate the layout and send its root to bind. bind
 * checks the children in declaration order and constructs the binding only when every one exists
 * and the root is a UserPageSectionItemRecipeView. If any is absent it throws, naming the first
 * one not found.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.account.modelview.UserPageSectionItemRecipeView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;
import com.google.android.flexbox.FlexboxLayout;

public final class ModelUserPageSectionItemRecipeBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as its concrete UserPageSectionItemRecipeView type.
   */
  @NonNull
  private final UserPageSectionItemRecipeView rootView;

  @NonNull
  public final CustomDraweeView imageAuthor;

  @NonNull
  public final CustomDraweeView imageCover;

  /**
   * layout_item_info and layout_metadata are typed as ConstraintLayout and FlexboxLayout, so the
   * views with those ids must be of these classes or subclasses.
   */
  @NonNull
  public final ConstraintLayout layoutItemInfo;

  @NonNull
  public final FlexboxLayout layoutMetadata;

  @NonNull
  public final TextView textAuthorName;

  @NonNull
  public final IconTextView textMetadataComment;

  @NonNull
  public final IconTextView textMetadataFavorite;

  @NonNull
  public final IconTextView textMetadataSave;

  @NonNull
  public final TextView textRecipeDescription;

  @NonNull
  public final TextView textRecipeName;

  private ModelUserPageSectionItemRecipeBinding(@NonNull UserPageSectionItemRecipeView rootView, @NonNull CustomDraweeView imageAuthor, @NonNull CustomDraweeView imageCover, @NonNull ConstraintLayout layoutItemInfo, @NonNull FlexboxLayout layoutMetadata, @NonNull TextView textAuthorName, @NonNull IconTextView textMetadataComment, @NonNull IconTextView textMetadataFavorite, @NonNull IconTextView textMetadataSave, @NonNull TextView textRecipeDescription, @NonNull TextView textRecipeName) {
    this.rootView = rootView;
    this.imageAuthor = imageAuthor;
    this.imageCover = imageCover;
    this.layoutItemInfo = layoutItemInfo;
    this.layoutMetadata = layoutMetadata;
    this.textAuthorName = textAuthorName;
    this.textMetadataComment = textMetadataComment;
    this.textMetadataFavorite = textMetadataFavorite;
    this.textMetadataSave = textMetadataSave;
    this.textRecipeDescription = textRecipeDescription;
    this.textRecipeName = textRecipeName;
  }

  @Override
  @NonNull
  public UserPageSectionItemRecipeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageSectionItemRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the root comes back detached with no layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageSectionItemRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. parent supplies only layout params,
    // and it is used directly only by addView when attachToParent is true.
    View root = inflater.inflate(R.layout.model_user_page_section_item_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageSectionItemRecipeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each of the ten steps records its id before searching. The labelled break on the first null
    // therefore carries that view's id to the error path, and no further lookups run.
    missingId: {
      id = R.id.image_author;
      // The result is assigned with an unchecked generic cast, so a view of the wrong class under
      // this id fails with ClassCastException rather than the missing-view exception.
      CustomDraweeView imageAuthor = ViewBindings.findChildViewById(rootView, id);
      if (imageAuthor == null) {
        break missingId;
      }

      id = R.id.image_cover;
      CustomDraweeView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.layout_item_info;
      ConstraintLayout layoutItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemInfo == null) {
        break missingId;
      }

      id = R.id.layout_metadata;
      // layout_metadata must resolve to a FlexboxLayout, as it does in the search-result binding.
      // The id is looked up only within this root.
      FlexboxLayout layoutMetadata = ViewBindings.findChildViewById(rootView, id);
      if (layoutMetadata == null) {
        break missingId;
      }

      id = R.id.text_author_name;
      TextView textAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textAuthorName == null) {
        break missingId;
      }

      id = R.id.text_metadata_comment;
      IconTextView textMetadataComment = ViewBindings.findChildViewById(rootView, id);
      if (textMetadataComment == null) {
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

      id = R.id.text_recipe_description;
      TextView textRecipeDescription = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeDescription == null) {
        break missingId;
      }

      id = R.id.text_recipe_name;
      TextView textRecipeName = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeName == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed. The root cast throws ClassCastException when the
      // layout root is not a UserPageSectionItemRecipeView.
      return new ModelUserPageSectionItemRecipeBinding((UserPageSectionItemRecipeView) rootView, imageAuthor, imageCover, layoutItemInfo, layoutMetadata, textAuthorName, textMetadataComment, textMetadataFavorite, textMetadataSave, textRecipeDescription, textRecipeName);
    }
    // Example: if image_author, image_cover and layout_item_info are found but layout_metadata is
    // not, id is R.id.layout_metadata and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
