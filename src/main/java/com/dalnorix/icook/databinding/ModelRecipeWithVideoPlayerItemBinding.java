/*
 * Exposes the model_recipe_with_video_player_item layout as twenty-two typed descendants plus its
 * RecipeWithVideoPlayerItemView root, which is also exposed as itemView. These include an
 * AutoPlayer, a ProgressBar, FrameLayout and ConstraintLayout containers, and the like, save and
 * share ids also used by the plain recipe item. Both inflate overloads finish in bind, which
 * resolves ids one by one and stops at the first absent view with a NullPointerException naming
 * it. Since each field is final and set once, a binding stays tied to the one view tree it was
 * built from.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.autoplayer.AutoPlayer;
import com.dalnorix.icook.recipelist.modelview.RecipeWithVideoPlayerItemView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelRecipeWithVideoPlayerItemBinding implements ViewBinding {
  @NonNull
  private final RecipeWithVideoPlayerItemView rootView;

  /**
   * Found by the auto_player id and must be an AutoPlayer. It is the first lookup, so its absence
   * is reported before any other.
   */
  @NonNull
  public final AutoPlayer autoPlayer;

  /**
   * A TextView here, while ModelRecipeItemBinding requires a LikeButton for btn_like, so the two
   * layouts cannot swap that view freely.
   */
  @NonNull
  public final TextView btnLike;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final ImageView btnVolumeControl;

  /**
   * Uses the image_cover id, not the img_cover id used by the hero and selection bindings.
   */
  @NonNull
  public final CustomDraweeView imageCover;

  @NonNull
  public final CustomDraweeView imgUser;

  /**
   * Alias of rootView, also returned by getRoot.
   */
  @NonNull
  public final RecipeWithVideoPlayerItemView itemView;

  @NonNull
  public final LinearLayout layoutBtnLike;

  @NonNull
  public final LinearLayout layoutBtnSave;

  @NonNull
  public final LinearLayout layoutBtnShare;

  @NonNull
  public final FrameLayout layoutMediaContainer;

  @NonNull
  public final ConstraintLayout layoutVideo;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textDishAndCommentCount;

  @NonNull
  public final TextView textExoPosition;

  @NonNull
  public final TextView textLikeCount;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUser;

  /**
   * The dividers are plain View fields, so no type cast applies to their lookups.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final ImageView vipBadge;

  /**
   * Private; bind is the only caller, so every argument reaching it has already been null-checked.
   */
  private ModelRecipeWithVideoPlayerItemBinding(@NonNull RecipeWithVideoPlayerItemView rootView, @NonNull AutoPlayer autoPlayer, @NonNull TextView btnLike, @NonNull ImageView btnPlay, @NonNull TextView btnSave, @NonNull TextView btnShare, @NonNull ImageView btnVolumeControl, @NonNull CustomDraweeView imageCover, @NonNull CustomDraweeView imgUser, @NonNull RecipeWithVideoPlayerItemView itemView, @NonNull LinearLayout layoutBtnLike, @NonNull LinearLayout layoutBtnSave, @NonNull LinearLayout layoutBtnShare, @NonNull FrameLayout layoutMediaContainer, @NonNull ConstraintLayout layoutVideo, @NonNull ProgressBar progressBar, @NonNull TextView textDishAndCommentCount, @NonNull TextView textExoPosition, @NonNull TextView textLikeCount, @NonNull TextView textTitle, @NonNull TextView textUser, @NonNull View viewDivider1, @NonNull View viewDivider2, @NonNull ImageView vipBadge) {
    this.rootView = rootView;
    this.autoPlayer = autoPlayer;
    this.btnLike = btnLike;
    this.btnPlay = btnPlay;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.btnVolumeControl = btnVolumeControl;
    this.imageCover = imageCover;
    this.imgUser = imgUser;
    this.itemView = itemView;
    this.layoutBtnLike = layoutBtnLike;
    this.layoutBtnSave = layoutBtnSave;
    this.layoutBtnShare = layoutBtnShare;
    this.layoutMediaContainer = layoutMediaContainer;
    this.layoutVideo = layoutVideo;
    this.progressBar = progressBar;
    this.textDishAndCommentCount = textDishAndCommentCount;
    this.textExoPosition = textExoPosition;
    this.textLikeCount = textLikeCount;
    this.textTitle = textTitle;
    this.textUser = textUser;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.vipBadge = vipBadge;
  }

  @Override
  @NonNull
  public RecipeWithVideoPlayerItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeWithVideoPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the layout attributes on the XML root have no parent to produce
    // layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeWithVideoPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent gives the root proper layout params without attaching it. Attachment waits
    // for addView so that bind receives the root, not the parent.
    View root = inflater.inflate(R.layout.model_recipe_with_video_player_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeWithVideoPlayerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.auto_player;
      // Lookups follow field declaration order, so when several ids are absent only the first in
      // that order reaches the message.
      AutoPlayer autoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayer == null) {
        break missingId;
      }

      id = R.id.btn_like;
      TextView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_volume_control;
      ImageView btnVolumeControl = ViewBindings.findChildViewById(rootView, id);
      if (btnVolumeControl == null) {
        break missingId;
      }

      id = R.id.image_cover;
      // Typed CustomDraweeView, so a plain image view with this id would fail the assignment cast.
      CustomDraweeView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.img_user;
      CustomDraweeView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      // The root is cast after eight lookups, so a missing img_user or earlier id is reported
      // before a wrong root type can throw ClassCastException.
      RecipeWithVideoPlayerItemView itemView = (RecipeWithVideoPlayerItemView) rootView;

      id = R.id.layout_btn_like;
      LinearLayout layoutBtnLike = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnLike == null) {
        break missingId;
      }

      id = R.id.layout_btn_save;
      LinearLayout layoutBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnSave == null) {
        break missingId;
      }

      id = R.id.layout_btn_share;
      LinearLayout layoutBtnShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnShare == null) {
        break missingId;
      }

      id = R.id.layout_media_container;
      // findChildViewById is generic, so a view with this id that is not a FrameLayout throws
      // ClassCastException on assignment.
      FrameLayout layoutMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMediaContainer == null) {
        break missingId;
      }

      id = R.id.layout_video;
      // The type is the androidx ConstraintLayout, so the layout must use that class for this cast
      // to pass.
      ConstraintLayout layoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideo == null) {
        break missingId;
      }

      // This id is camelCase in the layout, unlike the snake_case ids around it, and the R field
      // name must match the layout exactly.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text_dish_and_comment_count;
      TextView textDishAndCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textDishAndCommentCount == null) {
        break missingId;
      }

      id = R.id.text_exo_position;
      // Required like the others, so a layout without text_exo_position cannot be bound at all.
      TextView textExoPosition = ViewBindings.findChildViewById(rootView, id);
      if (textExoPosition == null) {
        break missingId;
      }

      id = R.id.text_like_count;
      TextView textLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (textLikeCount == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_user;
      TextView textUser = ViewBindings.findChildViewById(rootView, id);
      if (textUser == null) {
        break missingId;
      }

      id = R.id.view_divider_1;
      View viewDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider1 == null) {
        break missingId;
      }

      id = R.id.view_divider_2;
      View viewDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider2 == null) {
        break missingId;
      }

      id = R.id.vip_badge;
      // This is the twenty-second and last lookup; passing it means every view the constructor
      // needs is present.
      ImageView vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      // rootView is cast again for the constructor's first argument and also passed as itemView,
      // so both refer to one object.
      return new ModelRecipeWithVideoPlayerItemBinding((RecipeWithVideoPlayerItemView) rootView, autoPlayer, btnLike, btnPlay, btnSave, btnShare, btnVolumeControl, imageCover, imgUser, itemView, layoutBtnLike, layoutBtnSave, layoutBtnShare, layoutMediaContainer, layoutVideo, progressBar, textDishAndCommentCount, textExoPosition, textLikeCount, textTitle, textUser, viewDivider1, viewDivider2, vipBadge);
    }
    // id identifies the failed lookup. For example, with layout_video missing, twelve lookups
    // succeed first and the message names layout_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
