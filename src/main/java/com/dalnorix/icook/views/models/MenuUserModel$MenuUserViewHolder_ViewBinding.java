/*
 * Looks up the holder's avatar, nickname and login/logout views in the source view, stores them on
 * the target holder, and routes clicks on the user card to the holder's onClickCard through a
 * debouncing listener. unbind reverses this by clearing the holder fields, removing the click
 * listener and dropping its references. A second unbind throws.
 */
package com.dalnorix.icook.views.models;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class MenuUserModel$MenuUserViewHolder_ViewBinding implements Unbinder {
  private MenuUserModel.MenuUserViewHolder target;

  /**
   * Kept so that unbind can remove the click listener set on the card.
   */
  private View userCardView;

  public MenuUserModel$MenuUserViewHolder_ViewBinding(final MenuUserModel.MenuUserViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the error raised when the id is missing from the source
    // view.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", SimpleDraweeView.class);
    target.userNickNameText = Utils.findRequiredViewAsType(source, R.id.username, "field 'userNickNameText'", TextView.class);
    target.loginAndLogout = Utils.findRequiredViewAsType(source, R.id.login_logout, "field 'loginAndLogout'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_card, "method 'onClickCard'");
    userCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCard(v);
      }
    });
  }

  @Override
  public void unbind() {
    MenuUserModel.MenuUserViewHolder target = this.target;
    // A null target marks a binding that was already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.userNickNameText = null;
    target.loginAndLogout = null;

    userCardView.setOnClickListener(null);
    userCardView = null;
  }
}
