package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipelist.modelview.RecipeItemView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.LikeButton;

/**
 * Typed handles for a RecipeItemView row. All seventeen public fields are non-null after bind, and
 * itemView is the root itself.
 */
public final class ModelRecipeItemBinding {

  public final LikeButton btnLike;

  public final TextView btnSave;

  public final TextView btnShare;

  public final CustomDraweeView imgMenu;

  public final CustomDraweeView imgUser;

  public final LinearLayout layoutBtnLike;

  public final LinearLayout layoutBtnSave;

  public final LinearLayout layoutBtnShare;

  public final ImageView layoutMarker;

  public final RecipeItemView itemView;

  public final TextView textDishAndCommentCount;

  public final TextView textLikeCount;

  public final TextView textTitle;

  public final TextView textUser;

  public final View viewDivider1;

  public final View viewDivider2;

  public final ImageView vipBadge;

  private final RecipeItemView rootView;

  private ModelRecipeItemBinding(RecipeItemView rootView, LikeButton btnLike,
      TextView btnSave, TextView btnShare, CustomDraweeView imgMenu,
      CustomDraweeView imgUser, LinearLayout layoutBtnLike,
      LinearLayout layoutBtnSave, LinearLayout layoutBtnShare,
      ImageView layoutMarker, RecipeItemView itemView,
      TextView textDishAndCommentCount, TextView textLikeCount,
      TextView textTitle, TextView textUser, View viewDivider1,
      View viewDivider2, ImageView vipBadge) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.imgMenu = imgMenu;
    this.imgUser = imgUser;
    this.layoutBtnLike = layoutBtnLike;
    this.layoutBtnSave = layoutBtnSave;
    this.layoutBtnShare = layoutBtnShare;
    this.layoutMarker = layoutMarker;
    this.itemView = itemView;
    this.textDishAndCommentCount = textDishAndCommentCount;
    this.textLikeCount = textLikeCount;
    this.textTitle = textTitle;
    this.textUser = textUser;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.vipBadge = vipBadge;
  }

  /**
   * Each lookup below must succeed before the next runs. The first absent id ends the block and is
   * the only one named in the exception.
   */
  public static ModelRecipeItemBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // btn_like must be a LikeButton here. Any other view type under this id makes the assignment
      // throw ClassCastException rather than report a missing view.
      id = R.id.btn_like;
      LikeButton btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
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

      id = R.id.img_menu;
      CustomDraweeView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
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

      // layout_marker is bound as an ImageView despite its name. A layout view under this id fails
      // the assignment with ClassCastException.
      id = R.id.layout_marker;
      ImageView layoutMarker = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarker == null) {
        break missingId;
      }

      // Cast after nine child lookups. A row whose root is not a RecipeItemView fails here only if
      // those nine ids all exist.
      RecipeItemView itemView = (RecipeItemView) rootView;

      id = R.id.text_dish_and_comment_count;
      TextView textDishAndCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textDishAndCommentCount == null) {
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

      // Both divider ids are distinct and required. If either one is absent, binding fails even
      // though the fields are plain Views.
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

      return new ModelRecipeItemBinding((RecipeItemView) rootView, btnLike, btnSave, btnShare,
          imgMenu, imgUser, layoutBtnLike, layoutBtnSave, layoutBtnShare, layoutMarker,
          itemView, textDishAndCommentCount, textLikeCount, textTitle, textUser, viewDivider1,
          viewDivider2, vipBadge);
    }
    // getResourceName resolves the last id tried, which is always the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
