/*
 * Attaches a blog list holder to its views. The constructor looks up the recycler view and
 * connects the "more" control to onClickMore through a debouncing listener, and unbind clears
 * both.
 */
package com.dalnorix.icook.views.models;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class BlogsModel$BlogsViewHolder_ViewBinding implements Unbinder {
  private BlogsModel.BlogsViewHolder target;

  private View moreView;

  public BlogsModel$BlogsViewHolder_ViewBinding(final BlogsModel.BlogsViewHolder target, View source) {
    this.target = target;

    View view;
    target.blogsRecyclerView = Utils.findRequiredViewAsType(source, R.id.blogs_recyclerView, "field 'blogsRecyclerView'", RecyclerView.class);
    // The "more" control is stored so unbind can remove its click listener.
    view = Utils.findRequiredView(source, R.id.more_blogs, "method 'onClickMore'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickMore(v);
      }
    });
  }

  @Override
  public void unbind() {
    BlogsModel.BlogsViewHolder target = this.target;
    // The first unbind clears target, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blogsRecyclerView = null;

    moreView.setOnClickListener(null);
    moreView = null;
  }
}
