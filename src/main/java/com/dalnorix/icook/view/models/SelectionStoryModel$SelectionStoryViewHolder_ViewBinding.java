/*
 * Wires a SelectionStoryViewHolder to an inflated layout and later undoes that wiring. The
 * constructor looks up each required view by id into the holder's fields and puts a debounced
 * click listener on the more button that forwards to onClickMore. unbind nulls those fields,
 * removes the listener and drops the holder, and it may run only once per binding.
 */
package com.dalnorix.icook.view.models;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class SelectionStoryModel$SelectionStoryViewHolder_ViewBinding<T extends SelectionStoryModel.SelectionStoryViewHolder>
    implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept apart from the holder so unbind can still detach the click listener after imgMore has
   * been cleared.
   */
  private View moreButtonView;

  public SelectionStoryModel$SelectionStoryViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.imgTitle =
        Utils.findRequiredViewAsType(source, R.id.img_user, "field 'imgTitle'", SimpleDraweeView.class);
    target.imgVIP =
        Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVIP'", SimpleDraweeView.class);
    target.textTitle =
        Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // Fetched as a plain View first because the same view serves both the imgMore field and the
    // click handler, and the description names both for the error message if the id is missing.
    View view =
        Utils.findRequiredView(source, R.id.more_button, "field 'imgMore' and method" +
                                                                        " 'onClickMore'");
    target.imgMore = Utils.castView(view, R.id.more_button, "field 'imgMore'", TextView.class);
    moreButtonView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so onClickMore runs once per burst
    // rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMore(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.inside_recyclerView, "field 'recyclerView'",
        RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgTitle = null;
    target.imgVIP = null;
    target.textTitle = null;
    target.imgMore = null;
    target.recyclerView = null;

    moreButtonView.setOnClickListener(null);
    moreButtonView = null;

    this.target = null;
  }
}
