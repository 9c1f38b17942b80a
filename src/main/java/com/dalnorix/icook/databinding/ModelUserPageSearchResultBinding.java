package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.account.modelview.UserPageSearchResultView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;
import com.google.android.flexbox.FlexboxLayout;

public final class ModelUserPageSearchResultBinding implements ViewBinding {
  @NonNull
  private final UserPageSearchResultView rootView;

  @NonNull
  public final View anchor;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final IconTextView dishCount;

  @NonNull
  public final View divider;

  @NonNull
  public final IconTextView favoriteCount;

  @NonNull
  public final FlexboxLayout layoutMetadata;

  @NonNull
  public final ConstraintLayout layoutRecipeInformation;

  @NonNull
  public final IconTextView playIcon;

  @NonNull
  public final IconTextView saveCount;

  @NonNull
  public final CustomDraweeView titleImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final IconTextView viewCount;

  @NonNull
  public final ImageView vipBadge;

  private ModelUserPageSearchResultBinding(@NonNull UserPageSearchResultView rootView, @NonNull View anchor, @NonNull TextView authorText, @NonNull IconTextView dishCount, @NonNull View divider, @NonNull IconTextView favoriteCount, @NonNull FlexboxLayout layoutMetadata, @NonNull ConstraintLayout layoutRecipeInformation, @NonNull IconTextView playIcon, @NonNull IconTextView saveCount, @NonNull CustomDraweeView titleImage, @NonNull TextView titleText, @NonNull IconTextView viewCount, @NonNull ImageView vipBadge) {
    this.rootView = rootView;
    this.anchor = anchor;
    this.authorText = authorText;
    this.dishCount = dishCount;
    this.divider = divider;
    this.favoriteCount = favoriteCount;
    this.layoutMetadata = layoutMetadata;
    this.layoutRecipeInformation = layoutRecipeInformation;
    this.playIcon = playIcon;
    this.saveCount = saveCount;
    this.titleImage = titleImage;
    this.titleText = titleText;
    this.viewCount = viewCount;
    this.vipBadge = vipBadge;
  }

  @Override
  @NonNull
  public UserPageSearchResultView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_user_page_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageSearchResultBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.anchor;
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.text_author;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.text_features_dish;
      IconTextView dishCount = ViewBindings.findChildViewById(rootView, id);
      if (dishCount == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text_features_favorite;
      IconTextView favoriteCount = ViewBindings.findChildViewById(rootView, id);
      if (favoriteCount == null) {
        break missingId;
      }

      id = R.id.layout_metadata;
      FlexboxLayout layoutMetadata = ViewBindings.findChildViewById(rootView, id);
      if (layoutMetadata == null) {
        break missingId;
      }

      id = R.id.layout_recipe_information;
      ConstraintLayout layoutRecipeInformation = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecipeInformation == null) {
        break missingId;
      }

      id = R.id.image_search_result_play;
      IconTextView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.text_features_save;
      IconTextView saveCount = ViewBindings.findChildViewById(rootView, id);
      if (saveCount == null) {
        break missingId;
      }

      id = R.id.img_title;
      CustomDraweeView titleImage = ViewBindings.findChildViewById(rootView, id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.text_features_view;
      IconTextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      id = R.id.vip_badge;
      ImageView vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      return new ModelUserPageSearchResultBinding((UserPageSearchResultView) rootView, anchor, authorText, dishCount, divider, favoriteCount, layoutMetadata, layoutRecipeInformation, playIcon, saveCount, titleImage, titleText, viewCount, vipBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
