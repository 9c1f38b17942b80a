/*
 * Fills DishFragment's view fields from an inflated layout and clears them again on unbind. The
 * constructor looks up each view by id and assigns it to the matching field on the target. The
 * field description is passed so a missing or wrongly typed view fails with a message naming that
 * field. unbind nulls the same fields and then drops the target. A second unbind call throws.
 */
package com.dalnorix.icook.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.dalnorix.icook.R;

/**
 * The type parameter lets a subclass of DishFragment reuse these bindings with its own type.
 */
public class DishFragment_ViewBinding<T extends DishFragment> implements Unbinder {
  /**
   * Stays set from construction until unbind; null afterwards marks the bindings as already
   * cleared.
   */
  protected T target;

  public DishFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each required lookup throws at once if the id is absent from source or the view is not of
    // the given class, so the layout must contain every id below.
    target.buttonClose = Utils.findRequiredViewAsType(source, R.id.button_close, "field 'buttonClose'", Button.class);
    target.buttonOption = Utils.findRequiredViewAsType(source, R.id.option_button, "field 'buttonOption'", Button.class);
    target.imageDish = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageDish'", SimpleDraweeView.class);
    target.imageUser = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imageUser'", SimpleDraweeView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
    target.textUsername = Utils.findRequiredViewAsType(source, R.id.text_username, "field 'textUsername'", TextView.class);
    target.textDishTimestamp = Utils.findRequiredViewAsType(source, R.id.text_dish_timestamp, "field 'textDishTimestamp'", TextView.class);
    target.buttonDishReplyContentClose = Utils.findRequiredViewAsType(source, R.id.dish_reply_close, "field 'buttonDishReplyContentClose'", Button.class);
    target.buttonReplyDish = Utils.findRequiredViewAsType(source, R.id.reply_dish, "field 'buttonReplyDish'", Button.class);
    target.buttonText = Utils.findRequiredViewAsType(source, R.id.text_buttontext, "field 'buttonText'", TextView.class);
    target.imageReplyAvatar = Utils.findRequiredViewAsType(source, R.id.image_reply_avatar, "field 'imageReplyAvatar'", SimpleDraweeView.class);
    target.textDishReply = Utils.findRequiredViewAsType(source, R.id.text_reply_content, "field 'textDishReply'", TextView.class);
    // This field is looked up as a plain View with no class check, unlike the others.
    target.bottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.imageReplyAvatarInBottomsheets = Utils.findRequiredViewAsType(source, R.id.image_bottom_sheet_reply_avatar, "field 'imageReplyAvatarInBottomsheets'", SimpleDraweeView.class);
    target.textReplyUsername = Utils.findRequiredViewAsType(source, R.id.text_reply_username, "field 'textReplyUsername'", TextView.class);
    target.textReplyTimestamp = Utils.findRequiredViewAsType(source, R.id.text_reply_timestamp, "field 'textReplyTimestamp'", TextView.class);
    target.buttonOptionInBottomsheets = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_option_button, "field 'buttonOptionInBottomsheets'", Button.class);
    target.replyActionLayout = Utils.findRequiredViewAsType(source, R.id.reply_action, "field 'replyActionLayout'", RelativeLayout.class);
    target.replyItemLayout = Utils.findRequiredViewAsType(source, R.id.reply_item, "field 'replyItemLayout'", RelativeLayout.class);
    target.authorReplyOverlay = Utils.findRequiredViewAsType(source, R.id.author_reply_overlay, "field 'authorReplyOverlay'", RelativeLayout.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_layout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; the second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the fragment's references to the old view tree, so those views
    // can be collected after the view is gone.
    target.buttonClose = null;
    target.buttonOption = null;
    target.imageDish = null;
    target.imageUser = null;
    target.textMessage = null;
    target.textUsername = null;
    target.textDishTimestamp = null;
    target.buttonDishReplyContentClose = null;
    target.buttonReplyDish = null;
    target.buttonText = null;
    target.imageReplyAvatar = null;
    target.textDishReply = null;
    target.bottomSheet = null;
    target.imageReplyAvatarInBottomsheets = null;
    target.textReplyUsername = null;
    target.textReplyTimestamp = null;
    target.buttonOptionInBottomsheets = null;
    target.replyActionLayout = null;
    target.replyItemLayout = null;
    target.authorReplyOverlay = null;
    target.bottomSheetLayout = null;

    // Released last, after the fields are cleared, so the null check above catches any repeat
    // call.
    this.target = null;
  }
}
