/*
 * Looks up DishFragment's views by resource id inside an inflated layout and stores them in the
 * fragment's fields, then clears those fields again on unbind. The constructor does every lookup
 * at once, so the layout must contain each listed id with a compatible view type or construction
 * fails. unbind may succeed only once: it drops both the binding's own reference and every view
 * field, so the fragment keeps no views after unbinding.
 */
package com.dalnorix.icook.dish;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.dalnorix.icook.R;

public class DishFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields were filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private DishFragment target;

  public DishFragment_ViewBinding(DishFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call searches source for the id and checks the result against
    // the given class, and the quoted field description is used in the error raised when the id is
    // missing or the view has another type.
    target.buttonClose = Utils.findRequiredViewAsType(source, R.id.button_close, "field 'buttonClose'", Button.class);
    target.buttonOption = Utils.findRequiredViewAsType(source, R.id.button_option, "field 'buttonOption'", Button.class);
    // The image, avatar and reply-avatar views are Fresco SimpleDraweeViews, so the matching
    // fragment fields must be declared with that type or a supertype for these assignments to
    // compile.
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
    // Unlike the other lookups, bottomSheet uses findRequiredView with no class, so it is stored
    // as a plain View without a type check, while the separate bottom_sheet_layout id below is
    // checked as a BottomSheetLayout.
    target.bottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.imageReplyAvatarInBottomsheets = Utils.findRequiredViewAsType(source, R.id.image_bottom_sheet_reply_avatar, "field 'imageReplyAvatarInBottomsheets'", SimpleDraweeView.class);
    target.textReplyUsername = Utils.findRequiredViewAsType(source, R.id.text_reply_username, "field 'textReplyUsername'", TextView.class);
    target.textReplyTimestamp = Utils.findRequiredViewAsType(source, R.id.text_reply_timestamp, "field 'textReplyTimestamp'", TextView.class);
    target.buttonOptionInBottomsheets = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_option_button, "field 'buttonOptionInBottomsheets'", Button.class);
    target.replyActionLayout = Utils.findRequiredViewAsType(source, R.id.reply_action, "field 'replyActionLayout'", RelativeLayout.class);
    target.replyItemLayout = Utils.findRequiredViewAsType(source, R.id.reply_item, "field 'replyItemLayout'", RelativeLayout.class);
    target.authorReplyOverlay = Utils.findRequiredViewAsType(source, R.id.author_reply_overlay, "field 'authorReplyOverlay'", RelativeLayout.class);
    target.bottomSheetLayout = Utils.findRequiredViewAsType(source, R.id.bottom_sheet_layout, "field 'bottomSheetLayout'", BottomSheetLayout.class);
    target.campaignApplyTextView = Utils.findRequiredViewAsType(source, R.id.text_campaign_apply, "field 'campaignApplyTextView'", TextView.class);
    target.campaignAppliedTextView = Utils.findRequiredViewAsType(source, R.id.text_campaign_applied, "field 'campaignAppliedTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DishFragment target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment reachable for the nulling below after the field itself has
    // been cleared.
    this.target = null;

    // These clear the same 23 fields the constructor set; a field bound in the constructor but
    // left out here would keep its view after unbind.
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
    target.campaignApplyTextView = null;
    target.campaignAppliedTextView = null;
  }
}
