/*
 * Connects a comment view holder to the views of its item layout. The constructor looks up each
 * required view by id and stores it in the holder's fields. It also gives three buttons click
 * listeners that forward to the holder's onClickMoreOption, onClickMoreOptionForReplyUser and
 * onClickReply. unbind reverses this by clearing the holder's fields and the listeners, and it may
 * run once per binding.
 */
package com.dalnorix.icook.views.models;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class DiscussCommentModel$DiscussCommentViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private DiscussCommentModel.DiscussCommentViewHolder target;

  /**
   * The three clickable views are kept here as well as in the holder, so unbind can still remove
   * their listeners after it has cleared the holder's fields.
   */
  private View buttonMoreoptionView;

  private View buttonMoreoptionForReplyUserView;

  private View buttonReplyCommentView;

  public DiscussCommentModel$DiscussCommentViewHolder_ViewBinding(
      final DiscussCommentModel.DiscussCommentViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the layout lacks the id or the view has another type,
    // ButterKnife throws, and the quoted text names the field in that error.
    target.imageCommentAvatar = Utils.findRequiredViewAsType(source, R.id.image_comment_avatar, "field 'imageCommentAvatar'", SimpleDraweeView.class);
    target.textCommentUser = Utils.findRequiredViewAsType(source, R.id.text_comment_user, "field 'textCommentUser'", TextView.class);
    target.textCommentTimestamp = Utils.findRequiredViewAsType(source, R.id.text_comment_timestamp, "field 'textCommentTimestamp'", TextView.class);
    target.textCommentMessage = Utils.findRequiredViewAsType(source, R.id.text_comment_message, "field 'textCommentMessage'", TextView.class);
    target.layoutReply = Utils.findRequiredViewAsType(source, R.id.layout_reply, "field 'layoutReply'", LinearLayout.class);
    target.imageReplyAvatar = Utils.findRequiredViewAsType(source, R.id.image_reply_avatar, "field 'imageReplyAvatar'", SimpleDraweeView.class);
    target.textReplyUser = Utils.findRequiredViewAsType(source, R.id.text_reply_user, "field 'textReplyUser'", TextView.class);
    target.textReplyTimestamp = Utils.findRequiredViewAsType(source, R.id.text_reply_timestamp, "field 'textReplyTimestamp'", TextView.class);
    target.textReplyMessage = Utils.findRequiredViewAsType(source, R.id.text_reply_message, "field 'textReplyMessage'", TextView.class);
    // A view that is both a field and a click target is found once and cast to Button for the
    // field. The uncast reference is kept so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.button_moreoption, "field 'buttonMoreoption' and method 'onClickMoreOption'");
    target.buttonMoreoption = Utils.castView(view, R.id.button_moreoption, "field 'buttonMoreoption'", Button.class);
    buttonMoreoptionView = view;
    // DebouncingOnClickListener ignores clicks that follow the first one until the main thread's
    // next posted task runs, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMoreOption(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_button_reply_user, "field 'buttonMoreoptionForReplyUser' and method 'onClickMoreOptionForReplyUser'");
    target.buttonMoreoptionForReplyUser = Utils.castView(view, R.id.more_button_reply_user, "field 'buttonMoreoptionForReplyUser'", Button.class);
    buttonMoreoptionForReplyUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMoreOptionForReplyUser(v);
      }
    });
    target.layoutButtonReply = Utils.findRequiredViewAsType(source, R.id.layout_replybutton, "field 'layoutButtonReply'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.replycomment, "field 'buttonReplyComment' and method 'onClickReply'");
    target.buttonReplyComment = Utils.castView(view, R.id.replycomment, "field 'buttonReplyComment'", Button.class);
    buttonReplyCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickReply(v);
      }
    });
  }

  @Override
  public void unbind() {
    DiscussCommentModel.DiscussCommentViewHolder target = this.target;
    // The field is read into a local so it can be nulled before the views are cleared. A second
    // unbind call throws here instead of failing on null views.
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

    // Removing the listeners means the views no longer hold the anonymous listener objects, and
    // those objects refer to the holder.
    buttonMoreoptionView.setOnClickListener(null);
    buttonMoreoptionView = null;
    buttonMoreoptionForReplyUserView.setOnClickListener(null);
    buttonMoreoptionForReplyUserView = null;
    buttonReplyCommentView.setOnClickListener(null);
    buttonReplyCommentView = null;
  }
}
