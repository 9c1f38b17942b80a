/*
 * Binds the blog section layout, whose root is a custom BlogsView, to fields for its recycler
 * list, user image, more button, title and user row. inflate builds the tree and calls bind. bind
 * casts the root first and then looks up the remaining children in order, stopping at the first
 * absent one and reporting it by resource name in a NullPointerException.
 */
package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.category.modelview.BlogsView;
import com.dalnorix.icook.views.CustomDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

/**
 * Binds a BlogsView root.
 */
public final class LayoutBlogItemBinding implements ViewBinding {
  @NonNull
  private final BlogsView rootView;

  /**
   * The same object as rootView; bind gets it from the root cast, not from an id lookup.
   */
  @NonNull
  public final BlogsView blogsView;

  @NonNull
  public final RecyclerView blogsRecyclerView;

  @NonNull
  public final CustomDraweeView imgUser;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final RelativeLayout viewUser;

  private LayoutBlogItemBinding(@NonNull BlogsView rootView, @NonNull BlogsView blogsView,
      @NonNull RecyclerView blogsRecyclerView, @NonNull CustomDraweeView imgUser,
      @NonNull TextView moreButton, @NonNull TextView textTitle,
      @NonNull RelativeLayout viewUser) {
    this.rootView = rootView;
    this.blogsView = blogsView;
    this.blogsRecyclerView = blogsRecyclerView;
    this.imgUser = imgUser;
    this.moreButton = moreButton;
    this.textTitle = textTitle;
    this.viewUser = viewUser;
  }

  @Override
  @NonNull
  public BlogsView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_blog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlogItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any id is assigned, so a root that is not a BlogsView throws
      // ClassCastException immediately; no break can happen here, which is why id need not be set
      // yet.
      BlogsView blogsView = (BlogsView) rootView;

      // From here on, id is set before each lookup, so a break leaves it naming the missing child;
      // for example, a missing more_button stops the sequence with id equal to R.id.more_button.
      id = R.id.blogs_recyclerView;
      RecyclerView blogsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (blogsRecyclerView == null) {
        break missingId;
      }

      id = R.id.img_user;
      CustomDraweeView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.more_button;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_user;
      RelativeLayout viewUser = ViewBindings.findChildViewById(rootView, id);
      if (viewUser == null) {
        break missingId;
      }

      // rootView is cast a second time, yielding the same instance as blogsView.
      return new LayoutBlogItemBinding((BlogsView) rootView, blogsView, blogsRecyclerView, imgUser,
          moreButton, textTitle, viewUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
