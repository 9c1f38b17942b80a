/*
 * Binds the title and "more" text views of a section header row and nulls both on unbind; because
 * target is cleared at the end, a second unbind throws.
 */
package com.dalnorix.icook.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class FeedbackAdapter$HeaderViewHolder_ViewBinding<T extends FeedbackAdapter.HeaderViewHolder> implements Unbinder {
  protected T target;

  public FeedbackAdapter$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    // Both views are required, so a header layout missing either id fails during construction.
    target.textMore = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'textMore'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textTitle = null;
    target.textMore = null;

    this.target = null;
  }
}
