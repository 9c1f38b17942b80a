/*
 * Binds the model_recipe_related_recipe_item layout, rooted in a
 * RecipeDetailRelatedRecipeItemView, to nine children. These are author and cover
 * CustomDraweeViews, an item ConstraintLayout, and six TextViews for author name, counts,
 * description and title. inflate builds the tree and calls bind. bind looks up the nine ids in
 * alphabetical order and builds the binding only when each is found. The first missing id stops
 * the search and is named in a NullPointerException.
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
import com.dalnorix.icook.recipe.modelview.RecipeDetailRelatedRecipeItemView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelRecipeRelatedRecipeItemBinding implements ViewBinding {
  @NonNull
  private final RecipeDetailRelatedRecipeItemView rootView;

  @NonNull
  public final CustomDraweeView imageAuthor;

  @NonNull
  public final CustomDraweeView imageCover;

  /**
   * A child ConstraintLayout found by id, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final TextView textAuthorName;

  /**
   * The three count fields are plain TextViews; this class only holds them and sets no text.
   */
  @NonNull
  public final TextView textCommentCount;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView textDishCount;

  @NonNull
  public final TextView textFavoriteCount;

  @NonNull
  public final TextView textTitle;

  /**
   * Private. Six TextView parameters and two CustomDraweeView parameters share types, so any
   * reordering in bind's call compiles and silently mixes up fields. Keep the alphabetical order
   * used by fields, parameters and lookups.
   */
  private ModelRecipeRelatedRecipeItemBinding(@NonNull RecipeDetailRelatedRecipeItemView rootView, @NonNull CustomDraweeView imageAuthor, @NonNull CustomDraweeView imageCover, @NonNull ConstraintLayout itemContainer, @NonNull TextView textAuthorName, @NonNull TextView textCommentCount, @NonNull TextView textDescription, @NonNull TextView textDishCount, @NonNull TextView textFavoriteCount, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageAuthor = imageAuthor;
    this.imageCover = imageCover;
    this.itemContainer = itemContainer;
    this.textAuthorName = textAuthorName;
    this.textCommentCount = textCommentCount;
    this.textDescription = textDescription;
    this.textDishCount = textDishCount;
    this.textFavoriteCount = textFavoriteCount;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RecipeDetailRelatedRecipeItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeRelatedRecipeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeRelatedRecipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false so inflate returns the item view. parent, if given, only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.model_recipe_related_recipe_item, parent, false);
    // A true flag needs a non-null parent. root is attached before bind checks the nine ids.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeRelatedRecipeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup, so a break leaves it on the failed one. Example: if
      // image_author, image_cover and item_container are found but text_author_name is not, the
      // message names text_author_name, and the five ids after it are not tried.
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

      id = R.id.item_container;
      // Typed as ConstraintLayout; a view of another class under item_container throws
      // ClassCastException.
      ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.text_author_name;
      TextView textAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textAuthorName == null) {
        break missingId;
      }

      id = R.id.text_comment_count;
      TextView textCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textCommentCount == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.text_dish_count;
      TextView textDishCount = ViewBindings.findChildViewById(rootView, id);
      if (textDishCount == null) {
        break missingId;
      }

      id = R.id.text_favorite_count;
      TextView textFavoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (textFavoriteCount == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root cast comes after all nine lookups, so a wrong root class fails only once every
      // child is present.
      return new ModelRecipeRelatedRecipeItemBinding((RecipeDetailRelatedRecipeItemView) rootView, imageAuthor, imageCover, itemContainer, textAuthorName, textCommentCount, textDescription, textDishCount, textFavoriteCount, textTitle);
    }
    // getResourceName returns the package:id/entry form of the failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
