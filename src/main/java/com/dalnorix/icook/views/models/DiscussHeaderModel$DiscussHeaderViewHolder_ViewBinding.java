/*
 * Connects the header holder to its view. The constructor finds the required title and more views
 * by id, stores them in textTitle and textMore, and attaches a debouncing listener on the more
 * view that forwards clicks to onClickMore. The more view is both a field and a click target, so
 * it is looked up once and cast. The binding also keeps it in viewTextMore, so unbind can detach
 * the listener after clearing both holder fields.
 */
package com.dalnorix.icook.views.models;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class DiscussHeaderModel$DiscussHeaderViewHolder_ViewBinding implements Unbinder {
  private DiscussHeaderModel.DiscussHeaderViewHolder target;

  private View viewTextMore;

  public DiscussHeaderModel$DiscussHeaderViewHolder_ViewBinding(
      final DiscussHeaderModel.DiscussHeaderViewHolder target, View source) {
    this.target = target;

    View view;
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_more, "field 'textMore' and method 'onClickMore'");
    target.textMore = Utils.castView(view, R.id.text_more, "field 'textMore'", TextView.class);
    viewTextMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiscussHeaderModel.DiscussHeaderViewHolder target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textTitle = null;
    target.textMore = null;

    viewTextMore.setOnClickListener(null);
    viewTextMore = null;
  }
}
