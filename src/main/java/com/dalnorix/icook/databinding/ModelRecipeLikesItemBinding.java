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
import com.dalnorix.icook.recipe.modelview.RecipeLikesItemView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelRecipeLikesItemBinding implements ViewBinding {
  @NonNull
  private final RecipeLikesItemView rootView;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final TextView btnNotification;

  @NonNull
  public final CustomDraweeView imgUser;

  private ModelRecipeLikesItemBinding(@NonNull RecipeLikesItemView rootView, @NonNull TextView btnFollow, @NonNull TextView btnNotification, @NonNull CustomDraweeView imgUser) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.btnNotification = btnNotification;
    this.imgUser = imgUser;
  }

  @Override
  @NonNull
  public RecipeLikesItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeLikesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeLikesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_recipe_likes_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeLikesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btn_follow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_notification;
      TextView btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.img_user;
      CustomDraweeView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      return new ModelRecipeLikesItemBinding((RecipeLikesItemView) rootView, btnFollow, btnNotification, imgUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
