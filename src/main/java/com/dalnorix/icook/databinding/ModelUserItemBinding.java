/*
 * Ties the model_user_item layout to typed view references. Both inflate overloads build the view
 * tree and hand its root to bind. bind looks up five required children by id and passes them, with
 * the root cast to UserItemView, to the private constructor. So every instance comes from a tree
 * where all five children were found; if one is missing, construction fails with an exception
 * naming it.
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
import com.dalnorix.icook.account.modelview.UserItemView;
import com.dalnorix.icook.views.IconTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ModelUserItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a UserItemView so callers
   * need no cast.
   */
  @NonNull
  private final UserItemView rootView;

  @NonNull
  public final IconTextView btnFollow;

  @NonNull
  public final IconTextView btnNotification;

  @NonNull
  public final SimpleDraweeView imgUser;

  @NonNull
  public final TextView textUser;

  @NonNull
  public final TextView textUserFeatures;

  private ModelUserItemBinding(@NonNull UserItemView rootView, @NonNull IconTextView btnFollow,
      @NonNull IconTextView btnNotification, @NonNull SimpleDraweeView imgUser,
      @NonNull TextView textUser, @NonNull TextView textUserFeatures) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.btnNotification = btnNotification;
    this.imgUser = imgUser;
    this.textUser = textUser;
    this.textUserFeatures = textUserFeatures;
  }

  @Override
  @NonNull
  public UserItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent during inflation and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root and not the parent;
    // the parent is still used to build layout params. parent is dereferenced only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.model_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before searching, so the first null lookup leaves the block with id
    // naming that view, and the lookups after it are skipped.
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
      SimpleDraweeView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.text_user;
      TextView textUser = ViewBindings.findChildViewById(rootView, id);
      if (textUser == null) {
        break missingId;
      }

      id = R.id.text_user_features;
      TextView textUserFeatures = ViewBindings.findChildViewById(rootView, id);
      if (textUserFeatures == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a UserItemView, even when all five
      // children were found.
      return new ModelUserItemBinding((UserItemView) rootView, btnFollow, btnNotification, imgUser,
          textUser, textUserFeatures);
    }
    // Example: if btn_follow and btn_notification are found but img_user is not, id holds
    // R.id.img_user and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
