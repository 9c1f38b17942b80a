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
import com.dalnorix.icook.views.IconTextView;

public final class ModelRecipeRelatedRecipeItemBinding implements ViewBinding {
  @NonNull
  private final RecipeDetailRelatedRecipeItemView rootView;

  @NonNull
  public final IconTextView commentText;

  @NonNull
  public final CustomDraweeView coverImage;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final IconTextView dishText;

  @NonNull
  public final IconTextView favoriteText;

  @NonNull
  public final CustomDraweeView imageAuthor;

  @NonNull
  public final CustomDraweeView imageCover;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ConstraintLayout layoutRowFirst;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final View recipeItemFourth;

  @NonNull
  public final View recipeItemSecond;

  @NonNull
  public final View recipeItemThird;

  @NonNull
  public final ConstraintLayout rowSecond;

  @NonNull
  public final TextView textAuthorName;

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

  @NonNull
  public final View viewId;

  private ModelRecipeRelatedRecipeItemBinding(@NonNull RecipeDetailRelatedRecipeItemView rootView, @NonNull IconTextView commentText, @NonNull CustomDraweeView coverImage, @NonNull TextView descriptionText, @NonNull IconTextView dishText, @NonNull IconTextView favoriteText, @NonNull CustomDraweeView imageAuthor, @NonNull CustomDraweeView imageCover, @NonNull ConstraintLayout itemContainer, @NonNull ConstraintLayout layoutRowFirst, @NonNull TextView nameText, @NonNull View recipeItemFourth, @NonNull View recipeItemSecond, @NonNull View recipeItemThird, @NonNull ConstraintLayout rowSecond, @NonNull TextView textAuthorName, @NonNull TextView textCommentCount, @NonNull TextView textDescription, @NonNull TextView textDishCount, @NonNull TextView textFavoriteCount, @NonNull TextView textTitle, @NonNull View viewId) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.coverImage = coverImage;
    this.descriptionText = descriptionText;
    this.dishText = dishText;
    this.favoriteText = favoriteText;
    this.imageAuthor = imageAuthor;
    this.imageCover = imageCover;
    this.itemContainer = itemContainer;
    this.layoutRowFirst = layoutRowFirst;
    this.nameText = nameText;
    this.recipeItemFourth = recipeItemFourth;
    this.recipeItemSecond = recipeItemSecond;
    this.recipeItemThird = recipeItemThird;
    this.rowSecond = rowSecond;
    this.textAuthorName = textAuthorName;
    this.textCommentCount = textCommentCount;
    this.textDescription = textDescription;
    this.textDishCount = textDishCount;
    this.textFavoriteCount = textFavoriteCount;
    this.textTitle = textTitle;
    this.viewId = viewId;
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
    View root = inflater.inflate(R.layout.model_recipe_related_recipe_item, parent, false);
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
      id = R.id.text_metadata_comment;
      IconTextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.image_cover;
      CustomDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.text_recipe_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.text_metadata_dish;
      IconTextView dishText = ViewBindings.findChildViewById(rootView, id);
      if (dishText == null) {
        break missingId;
      }

      id = R.id.text_metadata_favorite;
      IconTextView favoriteText = ViewBindings.findChildViewById(rootView, id);
      if (favoriteText == null) {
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

      id = R.id.item_container;
      ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.layout_row_first;
      ConstraintLayout layoutRowFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutRowFirst == null) {
        break missingId;
      }

      id = R.id.text_recipe_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.recipe_item_fourth;
      View recipeItemFourth = ViewBindings.findChildViewById(rootView, id);
      if (recipeItemFourth == null) {
        break missingId;
      }

      id = R.id.recipe_item_second;
      View recipeItemSecond = ViewBindings.findChildViewById(rootView, id);
      if (recipeItemSecond == null) {
        break missingId;
      }

      id = R.id.recipe_item_third;
      View recipeItemThird = ViewBindings.findChildViewById(rootView, id);
      if (recipeItemThird == null) {
        break missingId;
      }

      id = R.id.layout_row_second;
      ConstraintLayout rowSecond = ViewBindings.findChildViewById(rootView, id);
      if (rowSecond == null) {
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

      id = R.id.recipe_item_first;
      View viewId = ViewBindings.findChildViewById(rootView, id);
      if (viewId == null) {
        break missingId;
      }

      return new ModelRecipeRelatedRecipeItemBinding((RecipeDetailRelatedRecipeItemView) rootView, commentText, coverImage, descriptionText, dishText, favoriteText, imageAuthor, imageCover, itemContainer, layoutRowFirst, nameText, recipeItemFourth, recipeItemSecond, recipeItemThird, rowSecond, textAuthorName, textCommentCount, textDescription, textDishCount, textFavoriteCount, textTitle, viewId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
