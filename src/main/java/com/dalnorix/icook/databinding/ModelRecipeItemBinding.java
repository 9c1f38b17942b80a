/*
 * Maps the model_recipe_item layout onto sixteen typed descendants plus the RecipeItemView root,
 * which is also exposed as itemView. inflate creates the tree, optionally attaches it, and hands
 * it to bind. bind resolves the ids one after another and builds the binding only when every
 * lookup succeeded. Any absent id ends the sequence at once with a NullPointerException naming
 * that id, so partial bindings never escape.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipelist.modelview.RecipeItemView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.LikeButton;

public final class ModelRecipeItemBinding implements ViewBinding {
  @NonNull
  private final RecipeItemView rootView;

  /**
   * Must be a LikeButton in this layout, whereas the video item binding expects a plain TextView
   * under the same btn_like id.
   */
  @NonNull
  public final LikeButton btnLike;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final CustomDraweeView imgMenu;

  @NonNull
  public final CustomDraweeView imgUser;

  /**
   * Same instance as rootView; getRoot and itemView return one object.
   */
  @NonNull
  public final RecipeItemView itemView;

  @NonNull
  public final LinearLayout layoutBtnLike;

  @NonNull
  public final LinearLayout layoutBtnSave;

  @NonNull
  public final LinearLayout layoutBtnShare;

  /**
   * Bound as an ImageView, so a container carrying this id would fail the cast in bind.
   */
  @NonNull
  public final ImageView layoutMarker;

  @NonNull
  public final TextView textDishAndCommentCount;

  @NonNull
  public final TextView textLikeCount;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textUser;

  /**
   * Both dividers are typed as plain View, so their lookups accept any view type.
   */
  @NonNull
  public final View viewDivider1;

  @NonNull
  public final View viewDivider2;

  @NonNull
  public final ImageView vipBadge;

  /**
   * Private, so instances come only from bind, which supplies every argument as a non-null view
   * from the same tree.
   */
  private ModelRecipeItemBinding(@NonNull RecipeItemView rootView, @NonNull LikeButton btnLike, @NonNull TextView btnSave, @NonNull TextView btnShare, @NonNull CustomDraweeView imgMenu, @NonNull CustomDraweeView imgUser, @NonNull RecipeItemView itemView, @NonNull LinearLayout layoutBtnLike, @NonNull LinearLayout layoutBtnSave, @NonNull LinearLayout layoutBtnShare, @NonNull ImageView layoutMarker, @NonNull TextView textDishAndCommentCount, @NonNull TextView textLikeCount, @NonNull TextView textTitle, @NonNull TextView textUser, @NonNull View viewDivider1, @NonNull View viewDivider2, @NonNull ImageView vipBadge) {
    this.rootView = rootView;
    this.btnLike = btnLike;
    this.btnSave = btnSave;
    this.btnShare = btnShare;
    this.imgMenu = imgMenu;
    this.imgUser = imgUser;
    this.itemView = itemView;
    this.layoutBtnLike = layoutBtnLike;
    this.layoutBtnSave = layoutBtnSave;
    this.layoutBtnShare = layoutBtnShare;
    this.layoutMarker = layoutMarker;
    this.textDishAndCommentCount = textDishAndCommentCount;
    this.textLikeCount = textLikeCount;
    this.textTitle = textTitle;
    this.textUser = textUser;
    this.viewDivider1 = viewDivider1;
    this.viewDivider2 = viewDivider2;
    this.vipBadge = vipBadge;
  }

  @Override
  @NonNull
  public RecipeItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent the root receives layout params generated by that parent even though
    // it is not attached. The no-parent overload skips that.
    View root = inflater.inflate(R.layout.model_recipe_item, parent, false);
    // Attaching here rather than in the inflater call means bind always receives the layout's
    // root. An inflate with attachToRoot true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_like;
      // Lookups run in the order the fields are declared, so with two ids missing only the earlier
      // one is reported.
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

      // The cast is placed after five lookups, so if img_user is missing the NullPointerException
      // wins over any ClassCastException from a wrong root type.
      RecipeItemView itemView = (RecipeItemView) rootView;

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

      id = R.id.layout_marker;
      // Generic lookup: a found view that is not an ImageView raises ClassCastException on this
      // assignment, not the missing-view error.
      ImageView layoutMarker = ViewBindings.findChildViewById(rootView, id);
      if (layoutMarker == null) {
        break missingId;
      }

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
      // This is the last check; reaching the return below means all sixteen lookups returned
      // non-null views.
      ImageView vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView and once as itemView.
      return new ModelRecipeItemBinding((RecipeItemView) rootView, btnLike, btnSave, btnShare, imgMenu, imgUser, itemView, layoutBtnLike, layoutBtnSave, layoutBtnShare, layoutMarker, textDishAndCommentCount, textLikeCount, textTitle, textUser, viewDivider1, viewDivider2, vipBadge);
    }
    // id carries the failed lookup. For example, if text_user is absent, the twelve lookups before
    // it succeed and the message names text_user's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
