/*
 * Wires the thirteen view fields of a comment row holder to views found by id inside the row's
 * root view, and clears them again on unbind. The constructor looks up each view with
 * ButterKnife's required-view helper, so a layout that lacks any of these ids, or holds a view of
 * another type under one, fails when the binding is built rather than later when the field is
 * used. Unbind nulls every field and then the stored target, so it may run only once per binding.
 */
package com.dalnorix.icook.views.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class FeedbackAdapter$CommentViewHolder_ViewBinding<T extends FeedbackAdapter.CommentViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  protected T target;

  public FeedbackAdapter$CommentViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field name only appears in the error raised when the id is absent or the view is
    // not a SimpleDraweeView.
    target.imageCommentAvatar = Utils.findRequiredViewAsType(source, R.id.image_comment_avatar, "field 'imageCommentAvatar'", SimpleDraweeView.class);
    target.textCommentUser = Utils.findRequiredViewAsType(source, R.id.text_comment_user, "field 'textCommentUser'", TextView.class);
    target.textCommentTimestamp = Utils.findRequiredViewAsType(source, R.id.text_comment_timestamp, "field 'textCommentTimestamp'", TextView.class);
    target.textCommentMessage = Utils.findRequiredViewAsType(source, R.id.text_comment_message, "field 'textCommentMessage'", TextView.class);
    target.layoutReply = Utils.findRequiredViewAsType(source, R.id.layout_reply, "field 'layoutReply'", LinearLayout.class);
    target.imageReplyAvatar = Utils.findRequiredViewAsType(source, R.id.image_reply_avatar, "field 'imageReplyAvatar'", SimpleDraweeView.class);
    target.textReplyUser = Utils.findRequiredViewAsType(source, R.id.text_reply_user, "field 'textReplyUser'", TextView.class);
    target.textReplyTimestamp = Utils.findRequiredViewAsType(source, R.id.text_reply_timestamp, "field 'textReplyTimestamp'", TextView.class);
    target.textReplyMessage = Utils.findRequiredViewAsType(source, R.id.text_reply_message, "field 'textReplyMessage'", TextView.class);
    target.buttonMoreoption = Utils.findRequiredViewAsType(source, R.id.more_button, "field 'buttonMoreoption'", Button.class);
    target.buttonMoreoptionForReplyUser = Utils.findRequiredViewAsType(source, R.id.more_button_reply_user, "field 'buttonMoreoptionForReplyUser'", Button.class);
    target.layoutButtonReply = Utils.findRequiredViewAsType(source, R.id.layout_replybutton, "field 'layoutButtonReply'", LinearLayout.class);
    target.buttonReplyComment = Utils.findRequiredViewAsType(source, R.id.replycomment, "field 'buttonReplyComment'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of quietly doing nothing, because the first call cleared
    // target at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageCommentAvatar = null;
    target.textCommentUser = null;
    target.textCommentTimestamp = null;
    target.textCommentMessage = null;
    target.layoutReply = null;
    target.imageReplyAvatar = null;
    target.textReplyUser = null;
    target.textReplyTimestamp = null;
    target.textReplyMessage = null;
    target.buttonMoreoption = null;
    target.buttonMoreoptionForReplyUser = null;
    target.layoutButtonReply = null;
    target.buttonReplyComment = null;

    // Cleared after the fields so that the null check above fires on any later call.
    this.target = null;
  }
}
