/*
 * Holds typed references to the sixteen child views of one dish feed item layout whose root is a
 * DishFeedDishItemView, so callers reach them without repeated id lookups. Instances come from
 * inflate, which builds R.layout.model_dish_feed_dish_item and optionally adds it to a parent, or
 * from bind on a root inflated elsewhere; both paths end in bind. bind looks up each required id
 * in a fixed order and either returns a binding holding every view or throws naming the first id
 * it could not find. The binding keeps no other state, and every field is final and set once.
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
import com.dalnorix.icook.dish.modelview.DishFeedDishItemView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelDishFeedDishItemBinding implements ViewBinding {
  /**
   * Typed as DishFeedDishItemView because bind casts the given root to that class; a root of any
   * other class never reaches this field.
   */
  @NonNull
  private final DishFeedDishItemView rootView;

  /**
   * An IconTextView found under its own id, separate from the ConstraintLayout held in
   * layoutBtnLike; both are exposed and the binding attaches no listener to either.
   */
  @NonNull
  public final IconTextView btnLike;

  @NonNull
  public final CustomDraweeView imgAuthor;

  @NonNull
  public final CustomDraweeView imgDish;

  @NonNull
  public final ConstraintLayout layoutBtnComment;

  @NonNull
  public final ConstraintLayout layoutBtnLike;

  @NonNull
  public final ConstraintLayout layoutBtnShare;

  @NonNull
  public final ConstraintLayout layoutTargetRecipe;

  @NonNull
  public final CustomDraweeView recipeCover;

  @NonNull
  public final TextView textAuthorName;

  @NonNull
  public final TextView textDishDescription;

  @NonNull
  public final TextView textMetaCommentCount;

  @NonNull
  public final TextView textMetaLikeCount;

  @NonNull
  public final TextView textMetaReferenceCount;

  @NonNull
  public final TextView textPublishDate;

  @NonNull
  public final TextView textRecipeAuthorName;

  @NonNull
  public final TextView textRecipeName;

  /**
   * Private, so every instance comes through bind, which has already rejected null for each
   * argument; the constructor only stores references and performs no lookup of its own.
   */
  private ModelDishFeedDishItemBinding(@NonNull DishFeedDishItemView rootView, @NonNull IconTextView btnLike, @NonNull CustomDraweeView imgAuthor, @NonNull CustomDraweeView imgDish, @NonNull ConstraintLayout layoutBtnComment, @NonNull ConstraintLayout layoutBtnLike, @NonNull ConstraintLayout layoutBtnShare, @NonNull ConstraintLayout layoutTargetRecipe, @NonNull CustomDraweeView recipeCover, @NonNull TextView textAuthorName, @NonNull TextView textDishDescription, @NonNull TextView textMetaCommentCount, @NonNull TextView textMetaLikeCount, @NonNull TextView textMetaReferenceCount, @NonNull TextView textPublishDate, @NonNull TextView textRecipeAuthorName, @NonNull TextView textRecipeName) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.imgAuthor = imgAuthor;
    this.imgDish = imgDish;
    this.layoutBtnComment = layoutBtnComment;
    this.layoutBtnLike = layoutBtnLike;
    this.layoutBtnShare = layoutBtnShare;
    this.layoutTargetRecipe = layoutTargetRecipe;
    this.recipeCover = recipeCover;
    this.textAuthorName = textAuthorName;
    this.textDishDescription = textDishDescription;
    this.textMetaCommentCount = textMetaCommentCount;
    this.textMetaLikeCount = textMetaLikeCount;
    this.textMetaReferenceCount = textMetaReferenceCount;
    this.textPublishDate = textPublishDate;
    this.textRecipeAuthorName = textRecipeAuthorName;
    this.textRecipeName = textRecipeName;
  }

  @Override
  @NonNull
  public DishFeedDishItemView getRoot() {
    // Returns the root stored at construction, narrowed from View so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ModelDishFeedDishItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached and gets no layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelDishFeedDishItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with false even when a parent is given: the inflater then uses the parent
    // only to build layout params and returns the layout's own root instead of the parent, which
    // bind needs.
    View root = inflater.inflate(R.layout.model_dish_feed_dish_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly and
    // a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means a layout lacking any required id fails at inflation time as well.
    return bind(root);
  }

  @NonNull
  public static ModelDishFeedDishItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching and breaks out of this labeled block on a null
    // result, so afterwards id holds the first id that was not found and the later lookups are
    // skipped.
    missingId: {
      id = R.id.btn_like;
      // Searches below rootView for the id and yields null when no such view exists.
      IconTextView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.img_author;
      CustomDraweeView imgAuthor = ViewBindings.findChildViewById(rootView, id);
      if (imgAuthor == null) {
        break missingId;
      }

      id = R.id.img_dish;
      CustomDraweeView imgDish = ViewBindings.findChildViewById(rootView, id);
      if (imgDish == null) {
        break missingId;
      }

      id = R.id.layout_btn_comment;
      ConstraintLayout layoutBtnComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnComment == null) {
        break missingId;
      }

      id = R.id.layout_btn_like;
      ConstraintLayout layoutBtnLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnLike == null) {
        break missingId;
      }

      id = R.id.layout_btn_share;
      ConstraintLayout layoutBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnShare == null) {
        break missingId;
      }

      id = R.id.layout_target_recipe;
      ConstraintLayout layoutTargetRecipe = ViewBindings.findChildViewById(rootView, id);
      if (layoutTargetRecipe == null) {
        break missingId;
      }

      id = R.id.recipe_cover;
      CustomDraweeView recipeCover = ViewBindings.findChildViewById(rootView, id);
      if (recipeCover == null) {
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

      id = R.id.text_meta_comment_count;
      TextView textMetaCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textMetaCommentCount == null) {
        break missingId;
      }

      id = R.id.text_meta_like_count;
      TextView textMetaLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textMetaLikeCount == null) {
        break missingId;
      }

      id = R.id.text_meta_reference_count;
      TextView textMetaReferenceCount = ViewBindings.findChildViewById(rootView, id);
      if (textMetaReferenceCount == null) {
        break missingId;
      }

      id = R.id.text_publish_date;
      TextView textPublishDate = ViewBindings.findChildViewById(rootView, id);
      if (textPublishDate == null) {
        break missingId;
      }

      id = R.id.text_recipe_author_name;
      TextView textRecipeAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeAuthorName == null) {
        break missingId;
      }

      id = R.id.text_recipe_name;
      TextView textRecipeName = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeName == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed, so each argument is non-null; the cast
      // throws ClassCastException if rootView is not a DishFeedDishItemView.
      return new ModelDishFeedDishItemBinding((DishFeedDishItemView) rootView, btnLike, imgAuthor, imgDish, layoutBtnComment, layoutBtnLike, layoutBtnShare, layoutTargetRecipe, recipeCover, textAuthorName, textDishDescription, textMetaCommentCount, textMetaLikeCount, textMetaReferenceCount, textPublishDate, textRecipeAuthorName, textRecipeName);
    }
    // Example: with img_dish absent the block exits while id equals R.id.img_dish, and
    // getResourceName turns it into a name of the form package:id/img_dish for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
