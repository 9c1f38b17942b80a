/*
 * Connects a BlogsAdapter.BlogViewHolder to its item view. The constructor finds the image, title
 * and card views under the source view and stores them in the holder's fields. It also sends card
 * clicks to the holder's onClickBlogCard through a debouncing listener. unbind undoes this by
 * clearing the fields and the listener.
 */
package com.dalnorix.icook.views.adapters;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class BlogsAdapter$BlogViewHolder_ViewBinding implements Unbinder {
  private BlogsAdapter.BlogViewHolder target;

  private View blogCardView;

  public BlogsAdapter$BlogViewHolder_ViewBinding(final BlogsAdapter.BlogViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.blogImg = Utils.findRequiredViewAsType(source, R.id.blog_img, "field 'blogImg'", SimpleDraweeView.class);
    target.blogTitle = Utils.findRequiredViewAsType(source, R.id.blog_title, "field 'blogTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.blog_card, "field 'blogCard' and method 'onClickBlogCard'");
    target.blogCard = Utils.castView(view, R.id.blog_card, "field 'blogCard'", CardView.class);
    // The card view is also kept here so that unbind can detach its click listener after the
    // holder's blogCard field has been cleared.
    blogCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickBlogCard(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BlogsAdapter.BlogViewHolder target = this.target;
    // target is set to null on the first call, so a second unbind on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blogImg = null;
    target.blogTitle = null;
    target.blogCard = null;

    blogCardView.setOnClickListener(null);
    blogCardView = null;
  }
}
