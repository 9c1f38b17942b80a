/*
 * Generated ButterKnife binding for the discussion header holder. It fills the title and "more"
 * text views, and taps on the "more" view call onClickMore. unbind detaches the listener and nulls
 * every reference once.
 */
package com.dalnorix.icook.view.models;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class DiscussHeaderModel$DiscussHeaderViewHolder_ViewBinding<T extends DiscussHeaderModel.DiscussHeaderViewHolder> implements Unbinder {
  protected T target;

  private View viewTextMore;

  public DiscussHeaderModel$DiscussHeaderViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // A single lookup serves both the textMore field and the click handler. castView then checks
    // that the view is a TextView.
    viewTextMore = Utils.findRequiredView(source, R.id.text_more, "field 'textMore' and method 'onClickMore'");
    target.textMore = Utils.castView(viewTextMore, R.id.text_more, "field 'textMore'", TextView.class);
    viewTextMore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textTitle = null;
    target.textMore = null;

    // Clearing the listener first stops the view from keeping the anonymous listener, and the
    // target it captures, alive.
    viewTextMore.setOnClickListener(null);
    viewTextMore = null;

    this.target = null;
  }
}
