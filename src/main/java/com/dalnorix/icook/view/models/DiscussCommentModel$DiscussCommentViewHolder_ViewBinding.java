/*
 * Looks up each view of a comment row by id inside the given source view and stores it in the
 * matching field of the holder, and for the three buttons also attaches debounced click listeners
 * that forward to the holder's handler methods. The constructor does all of the binding at once.
 * unbind reverses it by clearing the holder fields, detaching the listeners and dropping the
 * target, so each binding can be unbound only once.
 */
package com.dalnorix.icook.view.models;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class DiscussCommentModel$DiscussCommentViewHolder_ViewBinding<T extends DiscussCommentModel.DiscussCommentViewHolder> implements Unbinder {
  /**
   * Holds the holder from construction until unbind; null afterwards is the marker that bindings
   * are already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the holder's own button field is nulled
   * separately.
   */
  private View viewMoreButton;

  private View viewMoreButtonReplyUser;

  private View viewReplyComment;

  public DiscussCommentModel$DiscussCommentViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has the wrong
    // type; the description string goes into that error message.
    target.imageCommentAvatar = Utils.findRequiredViewAsType(source, R.id.image_comment_avatar, "field 'imageCommentAvatar'", SimpleDraweeView.class);
    target.textCommentUser = Utils.findRequiredViewAsType(source, R.id.text_comment_user, "field 'textCommentUser'", TextView.class);
    target.textCommentTimestamp = Utils.findRequiredViewAsType(source, R.id.text_comment_timestamp, "field 'textCommentTimestamp'", TextView.class);
    target.textCommentMessage = Utils.findRequiredViewAsType(source, R.id.text_comment_message, "field 'textCommentMessage'", TextView.class);
    target.layoutReply = Utils.findRequiredViewAsType(source, R.id.layout_reply, "field 'layoutReply'", LinearLayout.class);
    target.imageReplyAvatar = Utils.findRequiredViewAsType(source, R.id.image_reply_avatar, "field 'imageReplyAvatar'", SimpleDraweeView.class);
    target.textReplyUser = Utils.findRequiredViewAsType(source, R.id.text_reply_user, "field 'textReplyUser'", TextView.class);
    target.textReplyTimestamp = Utils.findRequiredViewAsType(source, R.id.text_reply_timestamp, "field 'textReplyTimestamp'", TextView.class);
    target.textReplyMessage = Utils.findRequiredViewAsType(source, R.id.text_reply_message, "field 'textReplyMessage'", TextView.class);
    // Clickable views are looked up as a plain View first so the same reference can be cast into
    // the field and also kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.more_button, "field 'buttonMoreoption' and method 'onClickMoreOption'");
    target.buttonMoreoption = Utils.castView(view, R.id.more_button, "field 'buttonMoreoption'", Button.class);
    viewMoreButton = view;
    // The debouncing listener ignores clicks that follow another before the main thread has
    // re-enabled clicks, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoreOption(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_button_reply_user, "field 'buttonMoreoptionForReplyUser' and method 'onClickMoreOptionForReplyUser'");
    target.buttonMoreoptionForReplyUser = Utils.castView(view, R.id.more_button_reply_user, "field 'buttonMoreoptionForReplyUser'", Button.class);
    viewMoreButtonReplyUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMoreOptionForReplyUser(p0);
      }
    });
    // Only the button inside this layout gets a listener; the layout itself is just stored.
    target.layoutButtonReply = Utils.findRequiredViewAsType(source, R.id.layout_replybutton, "field 'layoutButtonReply'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.replycomment, "field 'buttonReplyComment' and method 'onClickReply'");
    target.buttonReplyComment = Utils.castView(view, R.id.replycomment, "field 'buttonReplyComment'", Button.class);
    viewReplyComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReply(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind on the same binding fails here instead of dereferencing nulled fields.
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

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // holder reachable or calling its handlers after unbind.
    viewMoreButton.setOnClickListener(null);
    viewMoreButton = null;
    viewMoreButtonReplyUser.setOnClickListener(null);
    viewMoreButtonReplyUser = null;
    viewReplyComment.setOnClickListener(null);
    viewReplyComment = null;

    this.target = null;
  }
}
