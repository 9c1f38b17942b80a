/*
 * Connects a CommentsAdapter.CommentViewHolder to the views of one comment row, and later detaches
 * them. The constructor looks up thirteen views in the given root by resource id and stores each
 * one in the matching holder field. unbind sets the same thirteen fields back to null. The binding
 * keeps its holder in target until unbind runs, so unbind can succeed only once per binding.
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

public class CommentsAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private CommentsAdapter.CommentViewHolder target;

  public CommentsAdapter$CommentViewHolder_ViewBinding(CommentsAdapter.CommentViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the stated type under that id. The quoted field name is only
    // used to label the error raised when the view is absent or has another type.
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
    CommentsAdapter.CommentViewHolder target = this.target;
    // A repeated call fails here with IllegalStateException. Clearing target before the fields
    // means the binding drops its reference to the holder even though the holder's fields are
    // nulled afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
  }
}
