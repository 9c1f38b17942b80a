/*
 * Connects a FollowingListAdapter.ViewHolder to its item layout. The constructor finds the name
 * text and avatar views by id, stores them on the holder, and routes clicks on follower_item to
 * onClickFollower. unbind reverses each of these steps.
 */
package com.dalnorix.icook.follow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class FollowingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FollowingListAdapter.ViewHolder target;

  private View followerItemView;

  public FollowingListAdapter$ViewHolder_ViewBinding(final FollowingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.text_user = Utils.findRequiredViewAsType(source, R.id.text_user, "field 'text_user'", TextView.class);
    target.img_user = Utils.findRequiredViewAsType(source, R.id.img_user, "field 'img_user'", SimpleDraweeView.class);
    // The clicked row view is kept in this binding because the holder has no field for it, and
    // unbind needs it to remove the listener.
    view = Utils.findRequiredView(source, R.id.follower_item, "method 'onClickFollower'");
    followerItemView = view;
    // DebouncingOnClickListener passes a click to doClick but suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFollower();
      }
    });
  }

  @Override
  public void unbind() {
    FollowingListAdapter.ViewHolder target = this.target;
    // Clearing target below makes a second unbind throw here, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text_user = null;
    target.img_user = null;

    followerItemView.setOnClickListener(null);
    followerItemView = null;
  }
}
