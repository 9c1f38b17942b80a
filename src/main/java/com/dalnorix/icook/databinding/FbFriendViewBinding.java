/*
 * Gives typed access to a friend row whose root view is FbFriendView, holding an avatar image
 * view, a follow button TextView and a name TextView. bind finds the three children by id, in that
 * order, and stops at the first that is absent. inflate goes through the same bind after
 * optionally adding the root to a parent.
 */
package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.account.fb_friend.FbFriendView;
import com.dalnorix.icook.views.CustomDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

/**
 * Binding for a view whose root must be an FbFriendView.
 */
public final class FbFriendViewBinding implements ViewBinding {
  @NonNull
  private final FbFriendView rootView;

  @NonNull
  public final CustomDraweeView avatar;

  @NonNull
  public final TextView fbFriendFollowBtn;

  @NonNull
  public final TextView name;

  private FbFriendViewBinding(@NonNull FbFriendView rootView, @NonNull CustomDraweeView avatar,
      @NonNull TextView fbFriendFollowBtn, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.fbFriendFollowBtn = fbFriendFollowBtn;
    this.name = name;
  }

  @Override
  @NonNull
  public FbFriendView getRoot() {
    return rootView;
  }

  @NonNull
  public static FbFriendViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FbFriendViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; attaching is done by addView below, so bind always
    // receives the root itself.
    View root = inflater.inflate(R.layout.fb_friend_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FbFriendViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar;
      CustomDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Reached only if avatar was found; id is updated before each lookup so the error below
      // names the right view.
      id = R.id.fb_friend_follow_btn;
      TextView fbFriendFollowBtn = ViewBindings.findChildViewById(rootView, id);
      if (fbFriendFollowBtn == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // A root of any other class throws ClassCastException at this cast.
      return new FbFriendViewBinding((FbFriendView) rootView, avatar, fbFriendFollowBtn, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
