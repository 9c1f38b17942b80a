/*
 * Exposes the children of the model_notification_item layout, rooted in a NotificationItemView, as
 * typed fields. bind walks seven IDs in order and throws a NullPointerException naming the first
 * one it cannot find. The inflate overloads create the layout and pass its root to bind. The
 * constructor is public and takes the root fifth among its arguments rather than first, so direct
 * callers must follow that order.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.notification.modelview.NotificationItemView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelNotificationItemBinding implements ViewBinding {
  /**
   * Stored from the fifth constructor argument and returned by getRoot with its concrete type.
   */
  @NonNull
  private final NotificationItemView rootView;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final CustomDraweeView imageAvatar;

  @NonNull
  public final CustomDraweeView imageCover1x1;

  @NonNull
  public final CustomDraweeView imageCover4x3;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTimestamp;

  /**
   * Arguments are stored as given with no null checks; bind supplies them in this same order, with
   * the root fifth.
   */
  public ModelNotificationItemBinding(@NonNull TextView btnFollow, @NonNull CustomDraweeView imageAvatar, @NonNull CustomDraweeView imageCover1x1, @NonNull CustomDraweeView imageCover4x3, @NonNull NotificationItemView rootView, @NonNull TextView textMessage, @NonNull TextView textTimestamp) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.imageAvatar = imageAvatar;
    this.imageCover1x1 = imageCover1x1;
    this.imageCover4x3 = imageCover4x3;
    this.textMessage = textMessage;
    this.textTimestamp = textTimestamp;
  }

  @Override
  @NonNull
  public NotificationItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, which leaves the root
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by inflate itself; addView below does that and needs parent to be
    // non-null.
    View root = inflater.inflate(R.layout.model_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelNotificationItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break anywhere inside skips the constructor call and lands on the error path, with id
    // holding the ID that failed.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.image_avatar;
      CustomDraweeView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.image_cover_1x1;
      CustomDraweeView imageCover1x1 = ViewBindings.findChildViewById(rootView, id);
      if (imageCover1x1 == null) {
        break missingId;
      }

      id = R.id.image_cover_4x3;
      // The lookup only checks that something with this ID exists below the root; a view of a
      // class other than CustomDraweeView makes the assignment throw ClassCastException.
      CustomDraweeView imageCover4x3 = ViewBindings.findChildViewById(rootView, id);
      if (imageCover4x3 == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.text_timestamp;
      TextView textTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (textTimestamp == null) {
        break missingId;
      }

      // After the lookups, the cast is the only step that can still fail, if the root is not a
      // NotificationItemView.
      return new ModelNotificationItemBinding(btnFollow, imageAvatar, imageCover1x1, imageCover4x3, (NotificationItemView) rootView, textMessage, textTimestamp);
    }
    // If every lookup up to image_cover_4x3 succeeds but text_message is absent, id is
    // R.id.text_message and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
