/*
 * Binds the model_shopping_list_header layout, whose root is a ShoppingListHeaderView containing a
 * CustomDraweeView, three TextViews, a LinearLayout and a divider View. Inflation always passes
 * through bind, which resolves each child by id in a fixed order, casts the root partway through
 * and throws a NullPointerException naming the first missing id. The root appears twice in the
 * result: privately as rootView and publicly as headerView.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.shop.modelview.ShoppingListHeaderView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelShoppingListHeaderBinding implements ViewBinding {
  @NonNull
  private final ShoppingListHeaderView rootView;

  /**
   * Declared as TextView, so the view carrying btn_actions must be a TextView or subclass,
   * otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final TextView btnActions;

  /**
   * Kept as a plain View, so no widget type is required of the divider element.
   */
  @NonNull
  public final View divider;

  /**
   * Same object as rootView, exposed as a public field.
   */
  @NonNull
  public final ShoppingListHeaderView headerView;

  @NonNull
  public final CustomDraweeView imgCover;

  @NonNull
  public final LinearLayout layoutHeaderDescription;

  @NonNull
  public final TextView textHeaderDescription;

  @NonNull
  public final TextView textHeaderTitle;

  private ModelShoppingListHeaderBinding(@NonNull ShoppingListHeaderView rootView, @NonNull TextView btnActions, @NonNull View divider, @NonNull ShoppingListHeaderView headerView, @NonNull CustomDraweeView imgCover, @NonNull LinearLayout layoutHeaderDescription, @NonNull TextView textHeaderDescription, @NonNull TextView textHeaderTitle) {
    this.rootView = rootView;
    this.btnActions = btnActions;
    this.divider = divider;
    this.headerView = headerView;
    this.imgCover = imgCover;
    this.layoutHeaderDescription = layoutHeaderDescription;
    this.textHeaderDescription = textHeaderDescription;
    this.textHeaderTitle = textHeaderTitle;
  }

  @Override
  @NonNull
  public ShoppingListHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelShoppingListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelShoppingListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_shopping_list_header, parent, false);
    // Added only after inflation so the binding always wraps the inflated root, never the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelShoppingListHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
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

      // The cast sits between lookups, so if btn_actions or divider is missing, the
      // NullPointerException is thrown before the root type is checked.
      ShoppingListHeaderView headerView = (ShoppingListHeaderView) rootView;

      id = R.id.img_cover;
      CustomDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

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

      return new ModelShoppingListHeaderBinding((ShoppingListHeaderView) rootView, btnActions, divider, headerView, imgCover, layoutHeaderDescription, textHeaderDescription, textHeaderTitle);
    }
    // Example: a layout without img_cover passes the first two lookups and the cast, breaks at the
    // third lookup, and the message names img_cover.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
