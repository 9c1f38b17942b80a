/*
 * Binds followingRecyclerView of a UserFollowingFragment to the SuperRecyclerView with id
 * follower_recyclerView. The lookup fails if that id is missing or holds another view type. unbind
 * clears the field once; a second call throws IllegalStateException.
 */
package com.dalnorix.icook.account;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class UserFollowingFragment_ViewBinding implements Unbinder {
  private UserFollowingFragment target;

  public UserFollowingFragment_ViewBinding(UserFollowingFragment target, View source) {
    this.target = target;

    target.followingRecyclerView = Utils.findRequiredViewAsType(source, R.id.follower_recyclerView, "field 'followingRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    UserFollowingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.followingRecyclerView = null;
  }
}
