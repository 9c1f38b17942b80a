/*
 * Binds the model_story_item_recipe_5x4 layout, rooted at a StoryItemRecipe5x4View, to nine final
 * child-view fields, through inflate or directly through bind. Here text_recipe_name and
 * text_username are resolved before text_comment and text_dish. That order decides which id an
 * error reports when several are missing, and the constructor takes its arguments in the same
 * order.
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
import com.dalnorix.icook.recipelist.modelview.StoryItemRecipe5x4View;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;
import com.dalnorix.icook.views.LikeButtonWithCount;

public final class ModelStoryItemRecipe5x4Binding implements ViewBinding {
  /**
   * Returned by getRoot with the narrower StoryItemRecipe5x4View type.
   */
  @NonNull
  private final StoryItemRecipe5x4View rootView;

  @NonNull
  public final LikeButtonWithCount btnLike;

  @NonNull
  public final IconTextView btnSave;

  @NonNull
  public final CustomDraweeView imageAvatar;

  @NonNull
  public final CustomDraweeView imageCover;

  @NonNull
  public final TextView textRecipeName;

  @NonNull
  public final TextView textUsername;

  @NonNull
  public final IconTextView textComment;

  @NonNull
  public final IconTextView textDish;

  @NonNull
  public final View vipBadge;

  /**
   * Argument order follows the lookup order in bind, so reordering the lookups means reordering
   * these parameters and the call at the end of bind.
   */
  private ModelStoryItemRecipe5x4Binding(@NonNull StoryItemRecipe5x4View rootView, @NonNull LikeButtonWithCount btnLike, @NonNull IconTextView btnSave, @NonNull CustomDraweeView imageAvatar, @NonNull CustomDraweeView imageCover, @NonNull TextView textRecipeName, @NonNull TextView textUsername, @NonNull IconTextView textComment, @NonNull IconTextView textDish, @NonNull View vipBadge) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.btnSave = btnSave;
    this.imageAvatar = imageAvatar;
    this.imageCover = imageCover;
    this.textRecipeName = textRecipeName;
    this.textUsername = textUsername;
    this.textComment = textComment;
    this.textDish = textDish;
    this.vipBadge = vipBadge;
  }

  @Override
  @NonNull
  public StoryItemRecipe5x4View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelStoryItemRecipe5x4Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelStoryItemRecipe5x4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the new root, not the parent, is returned and bound. Attaching
    // is done separately below.
    View root = inflater.inflate(R.layout.model_story_item_recipe_5x4, parent, false);
    if (attachToParent) {
      // The parent must be non-null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelStoryItemRecipe5x4Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The break carries control to the throw with id holding the failed lookup's id. For example,
    // if both text_username and text_dish are missing, text_username is reported because it is
    // checked first.
    missingId: {
      id = R.id.btn_like;
      LikeButtonWithCount btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_save;
      IconTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      CustomDraweeView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_cover;
      CustomDraweeView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.text_recipe_name;
      TextView textRecipeName = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeName == null) {
        break missingId;
      }

      id = R.id.text_username;
      TextView textUsername = ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      id = R.id.text_comment;
      IconTextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.text_dish;
      IconTextView textDish = ViewBindings.findChildViewById(rootView, id);
      if (textDish == null) {
        break missingId;
      }

      id = R.id.vip_badge;
      View vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      // Reached only with all nine children present. The cast throws ClassCastException if the
      // root is not a StoryItemRecipe5x4View.
      return new ModelStoryItemRecipe5x4Binding((StoryItemRecipe5x4View) rootView, btnLike, btnSave, imageAvatar, imageCover, textRecipeName, textUsername, textComment, textDish, vipBadge);
    }
    // Converts the integer id to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
