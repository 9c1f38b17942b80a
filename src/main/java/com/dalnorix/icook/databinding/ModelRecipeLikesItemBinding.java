/*
 * Binds one row of the recipe likes list, inflated from R.layout.model_recipe_likes_item, to typed
 * fields. bind resolves five required children under the root: two IconTextView buttons, a user
 * image and two text views. It then casts the root to RecipeLikesItemView, so getRoot returns the
 * custom view directly. The object is immutable once built. A missing child ends bind with a
 * NullPointerException naming the first id not found.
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
import com.dalnorix.icook.recipe.modelview.RecipeLikesItemView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelRecipeLikesItemBinding implements ViewBinding {
  @NonNull
  private final RecipeLikesItemView rootView;

  /**
   * The follow and notification controls are IconTextView rather than plain TextView, so the
   * layout must use that class for these ids or bind fails on the assignment.
   */
  @NonNull
  public final IconTextView btnFollow;

  @NonNull
  public final IconTextView btnNotification;

  @NonNull
  public final CustomDraweeView imgUser;

  @NonNull
  public final TextView textUserFeatures;

  @NonNull
  public final TextView textUserName;

  /**
   * Private, so instances only come from bind, with every argument already checked for null.
   */
  private ModelRecipeLikesItemBinding(@NonNull RecipeLikesItemView rootView, @NonNull IconTextView btnFollow, @NonNull IconTextView btnNotification, @NonNull CustomDraweeView imgUser, @NonNull TextView textUserFeatures, @NonNull TextView textUserName) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.btnNotification = btnNotification;
    this.imgUser = imgUser;
    this.textUserFeatures = textUserFeatures;
    this.textUserName = textUserName;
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

  /**
   * The parent supplies layout params to the inflater but attaching is done by the explicit
   * addView, so passing a null parent with attachToParent true is not supported.
   */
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
    // A failed lookup breaks out with id still set to the view just tried, so the error names the
    // first missing view in the order btn_follow, btn_notification, img_user, text_user_features,
    // text_user_name.
    missingId: {
      id = R.id.btn_follow;
      IconTextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_notification;
      IconTextView btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.img_user;
      CustomDraweeView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.text_user_features;
      TextView textUserFeatures = ViewBindings.findChildViewById(rootView, id);
      if (textUserFeatures == null) {
        break missingId;
      }

      id = R.id.text_user_name;
      TextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // The root cast runs only after all five children were found; a root of another class throws
      // ClassCastException here.
      return new ModelRecipeLikesItemBinding((RecipeLikesItemView) rootView, btnFollow, btnNotification, imgUser, textUserFeatures, textUserName);
    }
    // For example, with img_user missing, id holds R.id.img_user at the break, and its resource
    // name becomes the tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
