package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.shop.modelview.ShoppingListHeaderView;
import com.dalnorix.icook.views.CustomDraweeView;

/**
 * headerView is the root itself. It is cast rather than looked up because the child search runs
 * below the root.
 */
public final class ModelShoppingListHeaderBinding {
  @NonNull
  private final ShoppingListHeaderView rootView;

  @NonNull
  public final TextView btnActions;

  @NonNull
  public final View divider;

  @NonNull
  public final CustomDraweeView imgCover;

  @NonNull
  public final ShoppingListHeaderView headerView;

  @NonNull
  public final LinearLayout layoutHeaderDescription;

  @NonNull
  public final TextView textHeaderDescription;

  @NonNull
  public final TextView textHeaderTitle;

  private ModelShoppingListHeaderBinding(@NonNull ShoppingListHeaderView rootView,
      @NonNull TextView btnActions, @NonNull View divider, @NonNull CustomDraweeView imgCover,
      @NonNull ShoppingListHeaderView headerView,
      @NonNull LinearLayout layoutHeaderDescription, @NonNull TextView textHeaderDescription,
      @NonNull TextView textHeaderTitle) {
    this.rootView = rootView;
    this.btnActions = btnActions;
    this.divider = divider;
    this.imgCover = imgCover;
    this.headerView = headerView;
    this.layoutHeaderDescription = layoutHeaderDescription;
    this.textHeaderDescription = textHeaderDescription;
    this.textHeaderTitle = textHeaderTitle;
  }

  /**
   * Requires six children. A missing one throws NullPointerException naming the first absent ID in
   * lookup order.
   */
  @NonNull
  public static ModelShoppingListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_actions;
      TextView btnActions = ViewBindings.findChildViewById(rootView, id);
      if (btnActions == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.img_cover;
      CustomDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // The cast sits between lookups. A missing btn_actions, divider or img_cover is reported
      // before a wrong root type, while the last three children are checked only after the cast
      // succeeds.
      ShoppingListHeaderView headerView = (ShoppingListHeaderView) rootView;

      id = R.id.layout_header_description;
      LinearLayout layoutHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeaderDescription == null) {
        break missingId;
      }

      id = R.id.text_header_description;
      TextView textHeaderDescription = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderDescription == null) {
        break missingId;
      }

      id = R.id.text_header_title;
      TextView textHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHeaderTitle == null) {
        break missingId;
      }

      // rootView and headerView receive the same object.
      return new ModelShoppingListHeaderBinding((ShoppingListHeaderView) rootView, btnActions,
          divider, imgCover, headerView, layoutHeaderDescription, textHeaderDescription,
          textHeaderTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
