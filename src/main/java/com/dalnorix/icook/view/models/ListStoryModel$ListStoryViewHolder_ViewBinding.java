/*
 * Wires a ListStoryViewHolder to its item view. The constructor finds the title, more button,
 * inner RecyclerView and header layout by id, using ButterKnife lookups that throw if a required
 * view is missing, and stores them in the holder. It also routes more-button clicks to onClickMore
 * through a debouncing listener. unbind nulls those fields, detaches the listener and clears the
 * target, so a second call throws.
 */
package com.dalnorix.icook.view.models;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class ListStoryModel$ListStoryViewHolder_ViewBinding<T extends ListStoryModel.ListStoryViewHolder>
    implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View moreButtonView;

  public ListStoryModel$ListStoryViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.textTitle =
        Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    View view =
        Utils.findRequiredView(source, R.id.more_button, "field 'imgMore' and method 'onClickMore'");
    target.imgMore = Utils.castView(view, R.id.more_button, "field 'imgMore'", TextView.class);
    // Kept separately so unbind can still detach the listener after it has nulled imgMore.
    moreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickMore(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.inside_recyclerView,
        "field 'recyclerView'", RecyclerView.class);
    target.headerLayout =
        Utils.findRequiredViewAsType(source, R.id.view_header, "field 'headerLayout'",
            RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textTitle = null;
    target.imgMore = null;
    target.recyclerView = null;
    target.headerLayout = null;

    moreButtonView.setOnClickListener(null);
    moreButtonView = null;

    this.target = null;
  }
}
