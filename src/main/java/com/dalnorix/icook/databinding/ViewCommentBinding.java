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
import com.dalnorix.icook.comment.modelview.CommentItemView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ViewCommentBinding implements ViewBinding {
  @NonNull
  private final CommentItemView rootView;

  @NonNull
  public final CustomDraweeView imageCommentAvatar;

  @NonNull
  public final CustomDraweeView imageReplyAvatar;

  @NonNull
  public final TextView textCommentUser;

  @NonNull
  public final T textReplyUser;

  private ViewCommentBinding(@NonNull CommentItemView rootView, @NonNull CustomDraweeView imageCommentAvatar, @NonNull CustomDraweeView imageReplyAvatar, @NonNull TextView textCommentUser, @NonNull T textReplyUser) {
    this.rootView = rootView;
    this.imageCommentAvatar = imageCommentAvatar;
    this.imageReplyAvatar = imageReplyAvatar;
    this.textCommentUser = textCommentUser;
    this.textReplyUser = textReplyUser;
  }

  @Override
  @NonNull
  public CommentItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.image_comment_avatar;
      CustomDraweeView imageCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageCommentAvatar == null) {
        break missingId;
      }

      id = R.id.image_reply_avatar;
      CustomDraweeView imageReplyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageReplyAvatar == null) {
        break missingId;
      }

      id = R.id.text_comment_user;
      TextView textCommentUser = ViewBindings.findChildViewById(rootView, id);
      if (textCommentUser == null) {
        break missingId;
      }

      id = R.id.text_reply_user;
      T textReplyUser = ViewBindings.findChildViewById(rootView, id);
      if (textReplyUser == null) {
        break missingId;
      }

      return new ViewCommentBinding((CommentItemView) rootView, imageCommentAvatar, imageReplyAvatar, textCommentUser, textReplyUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
