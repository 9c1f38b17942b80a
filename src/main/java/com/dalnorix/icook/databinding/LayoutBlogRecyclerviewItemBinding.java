/*
 * Binds the blog card item layout, whose root is a custom BlogItemView, to fields for its card,
 * image and title. bind searches for the three children in order. It either passes them with the
 * root to the private constructor or, on the first absent one, throws a NullPointerException
 * naming that id.
 */
package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.category.modelview.BlogItemView;
import com.dalnorix.icook.views.CustomDraweeView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

/**
 * Binds a BlogItemView root.
 */
public final class LayoutBlogRecyclerviewItemBinding implements ViewBinding {
  @NonNull
  private final BlogItemView rootView;

  @NonNull
  public final CardView blogCard;

  @NonNull
  public final CustomDraweeView blogImg;

  @NonNull
  public final TextView blogTitle;

  /**
   * Receives views that bind has already found; it performs no lookups of its own.
   */
  private LayoutBlogRecyclerviewItemBinding(@NonNull BlogItemView rootView,
      @NonNull CardView blogCard, @NonNull CustomDraweeView blogImg,
      @NonNull TextView blogTitle) {
    this.rootView = rootView;
    this.blogCard = blogCard;
    this.blogImg = blogImg;
    this.blogTitle = blogTitle;
  }

  @Override
  @NonNull
  public BlogItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBlogRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBlogRecyclerviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_blog_recyclerview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBlogRecyclerviewItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before every lookup so the code after the block can name the child that was not
    // found; with blog_card present and blog_img absent, the message names blog_img.
    missingId: {
      id = R.id.blog_card;
      CardView blogCard = ViewBindings.findChildViewById(rootView, id);
      if (blogCard == null) {
        break missingId;
      }

      id = R.id.blog_img;
      CustomDraweeView blogImg = ViewBindings.findChildViewById(rootView, id);
      if (blogImg == null) {
        break missingId;
      }

      id = R.id.blog_title;
      TextView blogTitle = ViewBindings.findChildViewById(rootView, id);
      if (blogTitle == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a wrong root type surfaces as
      // ClassCastException here, not earlier.
      return new LayoutBlogRecyclerviewItemBinding((BlogItemView) rootView, blogCard, blogImg,
          blogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
