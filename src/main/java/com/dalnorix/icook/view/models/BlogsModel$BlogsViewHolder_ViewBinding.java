/*
 * Wires the blogs holder to its view. It looks up the required RecyclerView by id and attaches a
 * debounced click listener on the more button that forwards to the holder's onClickMore; unbind
 * detaches both.
 */
package com.dalnorix.icook.view.models;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class BlogsModel$BlogsViewHolder_ViewBinding<T extends BlogsModel.BlogsViewHolder> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View moreButtonView;

  public BlogsModel$BlogsViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.blogsRecyclerView = Utils.findRequiredViewAsType(source, R.id.blogs_recyclerView, "field 'blogsRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.more_button, "method 'onClickMore'");
    moreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.blogsRecyclerView = null;

    moreButtonView.setOnClickListener(null);
    moreButtonView = null;

    this.target = null;
  }
}
