/*
 * Binds a MenuUserViewHolder to its view. The avatar, nickname label and login/logout label are
 * found by id and stored in the holder. The user card gets a debouncing listener that forwards
 * clicks to onClickCard. unbind clears those fields, removes the card's listener and nulls the
 * target, and a repeated call throws IllegalStateException.
 */
package com.dalnorix.icook.view.models;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class MenuUserModel$MenuUserViewHolder_ViewBinding<T extends MenuUserModel.MenuUserViewHolder>
    implements Unbinder {
  protected T target;

  /**
   * The card has no holder field, so unbind needs this reference to detach the listener.
   */
  private View userCardView;

  public MenuUserModel$MenuUserViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'",
        SimpleDraweeView.class);
    target.userNickNameText =
        Utils.findRequiredViewAsType(source, R.id.username, "field 'userNickNameText'",
            TextView.class);
    target.loginAndLogout =
        Utils.findRequiredViewAsType(source, R.id.login_logout, "field 'loginAndLogout'",
            TextView.class);
    View view = Utils.findRequiredView(source, R.id.user_card, "method 'onClickCard'");
    userCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickCard(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.avatar = null;
    target.userNickNameText = null;
    target.loginAndLogout = null;

    userCardView.setOnClickListener(null);
    userCardView = null;

    this.target = null;
  }
}
