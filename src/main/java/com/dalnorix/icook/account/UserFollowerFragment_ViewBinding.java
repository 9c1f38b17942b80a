/*
 * Binds followerRecyclerView of a UserFollowerFragment to the SuperRecyclerView with id
 * follower_recyclerView. The lookup fails if that id is missing or holds another view type. unbind
 * clears the field once; a second call throws IllegalStateException.
 */
package com.dalnorix.icook.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class UserFollowerFragment_ViewBinding implements Unbinder {
  private UserFollowerFragment target;

  public UserFollowerFragment_ViewBinding(UserFollowerFragment target, View source) {
    this.target = target;

    target.followerRecyclerView = Utils.findRequiredViewAsType(source, R.id.follower_recyclerView, "field 'followerRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserFollowerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.followerRecyclerView = null;
  }
}
