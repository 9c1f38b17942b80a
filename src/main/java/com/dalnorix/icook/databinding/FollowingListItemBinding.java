/*
 * Holds typed references to the user image and user name views of the following_list_item layout,
 * whose root must be an AuthorItemView. Both inflate overloads end in bind, which looks up each
 * child by id, casts the root and returns one holder with final fields; a missing child stops
 * binding with an exception naming its resource id.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.dalnorix.icook.search.modelview.AuthorItemView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class FollowingListItemBinding implements ViewBinding {
  @NonNull
  private final AuthorItemView rootView;

  @NonNull
  public final SimpleDraweeView imgUser;

  @NonNull
  public final TextView textUser;

  public FollowingListItemBinding(@NonNull AuthorItemView rootView, @NonNull SimpleDraweeView imgUser, @NonNull TextView textUser) {
    this.rootView = rootView;
    this.imgUser = imgUser;
    this.textUser = textUser;
  }

  @Override
  @NonNull
  public AuthorItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters and attaching is done by hand below; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.following_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id being looked up, so after a break it names the first missing view;
    // e.g. if img_user exists but text_user does not, the message names text_user.
    missingId: {
      id = R.id.img_user;
      SimpleDraweeView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.text_user;
      TextView textUser = ViewBindings.findChildViewById(rootView, id);
      if (textUser == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top-level view is not an AuthorItemView
      // fails here with ClassCastException.
      return new FollowingListItemBinding((AuthorItemView) rootView, imgUser, textUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
