/*
 * Collects the comment row's views under a CommentItemView root. These cover the comment's avatar,
 * user, timestamp and message, a reply block with its own avatar, user, timestamp and message, and
 * the more buttons. inflate builds the layout and hands the root to bind. bind looks up the
 * children by id in a fixed order and throws with the resource name of the first one absent, so
 * the layout must contain every id looked up. Once all lookups succeed, the root is cast and the
 * binding built, and its fields never change afterwards.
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
import com.dalnorix.icook.comment.modelview.CommentItemView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;

public final class ViewCommentBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to CommentItemView. getRoot returns it
   * unchanged.
   */
  @NonNull
  private final CommentItemView rootView;

  /**
   * The binding sets no content or visibility on any of these views. Each field is handed out
   * exactly as found at bind time, and the comment and reply halves are separate views even where
   * their roles match.
   */
  @NonNull
  public final CustomDraweeView imageCommentAvatar;

  @NonNull
  public final CustomDraweeView imageReplyAvatar;

  @NonNull
  public final LinearLayout layoutReply;

  @NonNull
  public final LinearLayout layoutReplybutton;

  @NonNull
  public final IconTextView moreButton;

  @NonNull
  public final IconTextView moreButtonReplyUser;

  @NonNull
  public final TextView replycomment;

  @NonNull
  public final TextView textCommentMessage;

  @NonNull
  public final TextView textCommentTimestamp;

  @NonNull
  public final TextView textCommentUser;

  @NonNull
  public final TextView textReplyMessage;

  @NonNull
  public final TextView textReplyTimestamp;

  @NonNull
  public final TextView textReplyUser;

  /**
   * Public and free of checks: it stores whatever views it receives, so a direct caller must pass
   * the views of this layout in the parameter order shown.
   */
  public ViewCommentBinding(@NonNull CommentItemView rootView, @NonNull CustomDraweeView imageCommentAvatar, @NonNull CustomDraweeView imageReplyAvatar, @NonNull LinearLayout layoutReply, @NonNull LinearLayout layoutReplybutton, @NonNull IconTextView moreButton, @NonNull IconTextView moreButtonReplyUser, @NonNull TextView replycomment, @NonNull TextView textCommentMessage, @NonNull TextView textCommentTimestamp, @NonNull TextView textCommentUser, @NonNull TextView textReplyMessage, @NonNull TextView textReplyTimestamp, @NonNull TextView textReplyUser) {
    this.rootView = rootView;
    this.imageCommentAvatar = imageCommentAvatar;
    this.imageReplyAvatar = imageReplyAvatar;
    this.layoutReply = layoutReply;
    this.layoutReplybutton = layoutReplybutton;
    this.moreButton = moreButton;
    this.moreButtonReplyUser = moreButtonReplyUser;
    this.replycomment = replycomment;
    this.textCommentMessage = textCommentMessage;
    this.textCommentTimestamp = textCommentTimestamp;
    this.textCommentUser = textCommentUser;
    this.textReplyMessage = textReplyMessage;
    this.textReplyTimestamp = textReplyTimestamp;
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
    // The parent only supplies layout parameters for the root. Attaching is done afterwards with
    // addView, which requires a non-null parent when attachToParent is true.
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
    // Each step records its id before searching, so the single exception path always knows which
    // view was missing. Example: if only text_reply_user is missing, every earlier lookup runs and
    // the block exits at the last check with id equal to R.id.text_reply_user.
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

      id = R.id.layout_reply;
      LinearLayout layoutReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutReply == null) {
        break missingId;
      }

      id = R.id.layout_replybutton;
      LinearLayout layoutReplybutton = ViewBindings.findChildViewById(rootView, id);
      if (layoutReplybutton == null) {
        break missingId;
      }

      id = R.id.more_button;
      IconTextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.more_button_reply_user;
      IconTextView moreButtonReplyUser = ViewBindings.findChildViewById(rootView, id);
      if (moreButtonReplyUser == null) {
        break missingId;
      }

      id = R.id.replycomment;
      TextView replycomment = ViewBindings.findChildViewById(rootView, id);
      if (replycomment == null) {
        break missingId;
      }

      id = R.id.text_author_badge;
      TextView textAuthorBadge = ViewBindings.findChildViewById(rootView, id);
      if (textAuthorBadge == null) {
        break missingId;
      }

      id = R.id.text_comment_message;
      TextView textCommentMessage = ViewBindings.findChildViewById(rootView, id);
      if (textCommentMessage == null) {
        break missingId;
      }

      id = R.id.text_comment_timestamp;
      TextView textCommentTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (textCommentTimestamp == null) {
        break missingId;
      }

      id = R.id.text_comment_user;
      TextView textCommentUser = ViewBindings.findChildViewById(rootView, id);
      if (textCommentUser == null) {
        break missingId;
      }

      id = R.id.text_reply_message;
      TextView textReplyMessage = ViewBindings.findChildViewById(rootView, id);
      if (textReplyMessage == null) {
        break missingId;
      }

      id = R.id.text_reply_timestamp;
      TextView textReplyTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (textReplyTimestamp == null) {
        break missingId;
      }

      id = R.id.text_reply_user;
      TextView textReplyUser = ViewBindings.findChildViewById(rootView, id);
      if (textReplyUser == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A missing child is therefore reported
      // first, and a root of the wrong type surfaces as a ClassCastException only when all
      // children exist.
      return new ViewCommentBinding((CommentItemView) rootView, imageCommentAvatar, imageReplyAvatar, layoutReply, layoutReplybutton, moreButton, moreButtonReplyUser, replycomment, textCommentMessage, textCommentTimestamp, textCommentUser, textReplyMessage, textReplyTimestamp, textReplyUser);
    }
    // The id still set when the block was left is turned into its resource name, so the message
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
