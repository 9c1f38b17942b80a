package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.autoplayer.AutoPlayer;
import com.dalnorix.icook.recipelist.modelview.RecipeWithVideoPlayerItemView;
import com.dalnorix.icook.views.CustomDraweeView;

/**
 * Typed handles for a RecipeWithVideoPlayerItemView row. It shares many ids with the plain recipe
 * row, but btn_like is a TextView here, not a LikeButton.
 */
public final class ModelRecipeWithVideoPlayerItemBinding {

  public final AutoPlayer autoPlayer;

  public final TextView btnLike;

  public final ImageView btnPlay;

  public final TextView btnSave;

  public final TextView btnShare;

  public final ImageView btnVolumeControl;

  public final CustomDraweeView imageCover;

  public final CustomDraweeView imgUser;

  public final LinearLayout layoutBtnLike;

  public final LinearLayout layoutBtnSave;

  public final LinearLayout layoutBtnShare;

  public final FrameLayout layoutMediaContainer;

  public final ProgressBar progressBar;

  private final RecipeWithVideoPlayerItemView rootView;

  public final RecipeWithVideoPlayerItemView itemView;

  public final TextView textDishAndCommentCount;

  public final TextView textExoPosition;

  public final TextView textLikeCount;

  public final TextView textTitle;

  public final TextView textUser;

  public final View viewDivider1;

  public final View viewDivider2;

  public final ImageView vipBadge;

  private ModelRecipeWithVideoPlayerItemBinding(RecipeWithVideoPlayerItemView rootView,
      AutoPlayer autoPlayer, TextView btnLike, ImageView btnPlay,
      TextView btnSave, TextView btnShare, ImageView btnVolumeControl,
      CustomDraweeView imageCover, CustomDraweeView imgUser,
      LinearLayout layoutBtnLike, LinearLayout layoutBtnSave,
      LinearLayout layoutBtnShare, FrameLayout layoutMediaContainer,
      ProgressBar progressBar, RecipeWithVideoPlayerItemView itemView,
      TextView textDishAndCommentCount, TextView textExoPosition,
      TextView textLikeCount, TextView textTitle, TextView textUser,
      View viewDivider1, View viewDivider2, ImageView vipBadge) {
    this.rootView = rootView;
    this.autoPlayer = autoPlayer;
    this.btnLike = btnLike;
    this.btnPlay = btnPlay;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.btnVolumeControl = btnVolumeControl;
    this.imageCover = imageCover;
    this.imgUser = imgUser;
    this.layoutBtnLike = layoutBtnLike;
    this.layoutBtnSave = layoutBtnSave;
    this.layoutBtnShare = layoutBtnShare;
    this.layoutMediaContainer = layoutMediaContainer;
    this.progressBar = progressBar;
    this.itemView = itemView;
    this.textDishAndCommentCount = textDishAndCommentCount;
    this.textExoPosition = textExoPosition;
    this.textLikeCount = textLikeCount;
    this.textTitle = textTitle;
    this.textUser = textUser;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.vipBadge = vipBadge;
  }

  /**
   * Twenty-two child lookups run in the order below. Each must find its view beneath the root
   * before the next runs, and a null result stops at once.
   */
  public static ModelRecipeWithVideoPlayerItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids autoPlayer and progressBar are camelCase while the rest are snake_case. Each R.id
      // name must match the layout spelling exactly.
      id = R.id.autoPlayer;
      // autoPlayer must be an AutoPlayer instance. Another view type under this id throws
      // ClassCastException on assignment.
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

      // This row uses image_cover, while other rows here use img_cover. A layout that only has
      // img_cover fails at this step.
      id = R.id.image_cover;
      CustomDraweeView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.img_user;
      CustomDraweeView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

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

      // layout_media_container must be a FrameLayout, and progressBar below must be a ProgressBar.
      // A mismatched type fails by cast, not by the missing-view exception.
      id = R.id.layout_media_container;
      FrameLayout layoutMediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMediaContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast runs after thirteen lookups. A wrong root type with any of those ids absent
      // reports the missing id instead.
      RecipeWithVideoPlayerItemView itemView = (RecipeWithVideoPlayerItemView) rootView;

      id = R.id.text_dish_and_comment_count;
      TextView textDishAndCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textDishAndCommentCount == null) {
        break missingId;
      }

      // text_exo_position is required like every other child. A layout without it cannot be bound
      // at all.
      id = R.id.text_exo_position;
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
      ImageView vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      return new ModelRecipeWithVideoPlayerItemBinding((RecipeWithVideoPlayerItemView) rootView,
          autoPlayer, btnLike, btnPlay, btnSave, btnShare, btnVolumeControl, imageCover, imgUser,
          layoutBtnLike, layoutBtnSave, layoutBtnShare, layoutMediaContainer, progressBar,
          itemView, textDishAndCommentCount, textExoPosition, textLikeCount, textTitle, textUser,
          viewDivider1, viewDivider2, vipBadge);
    }
    // Only the first absent id is reported. For example, if btn_play and vip_badge are both
    // missing, only btn_play is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
