package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.shop.modelview.ShoppingListEmptyView;

public final class ModelShoppingListEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ShoppingListEmptyView rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView btnBrowseRecipe;

  @NonNull
  public final TextView btnBrowseWeeklyMenu;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgVipEntry;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private ModelShoppingListEmptyViewBinding(@NonNull ShoppingListEmptyView rootView, @NonNull TextView actionText, @NonNull TextView btnBrowseRecipe, @NonNull TextView btnBrowseWeeklyMenu, @NonNull Guideline guideline, @NonNull ImageView imgVipEntry, @NonNull TextView messageText, @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.btnBrowseRecipe = btnBrowseRecipe;
    this.btnBrowseWeeklyMenu = btnBrowseWeeklyMenu;
    this.guideline = guideline;
    this.imgVipEntry = imgVipEntry;
    this.messageText = messageText;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ShoppingListEmptyView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelShoppingListEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelShoppingListEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_shopping_list_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelShoppingListEmptyViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.btn_browse_recipe;
      TextView btnBrowseRecipe = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowseRecipe == null) {
        break missingId;
      }

      id = R.id.btn_browse_weekly_menu;
      TextView btnBrowseWeeklyMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnBrowseWeeklyMenu == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_vip_entry;
      ImageView imgVipEntry = ViewBindings.findChildViewById(rootView, id);
      if (imgVipEntry == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ModelShoppingListEmptyViewBinding((ShoppingListEmptyView) rootView, actionText, btnBrowseRecipe, btnBrowseWeeklyMenu, guideline, imgVipEntry, messageText, textSubtitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
