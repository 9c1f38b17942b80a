/*
 * Binds the icon, prompt text and outer container of an empty-section placeholder row, and nulls
 * all three on unbind. Each lookup is required, so a missing id fails when the binding is built,
 * and a second unbind throws because target is cleared at the end of the first.
 */
package com.dalnorix.icook.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class FeedbackAdapter$EmptyViewHolder_ViewBinding<T extends FeedbackAdapter.EmptyViewHolder> implements Unbinder {
  protected T target;

  public FeedbackAdapter$EmptyViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageCallToAction = Utils.findRequiredViewAsType(source, R.id.image_call_to_action, "field 'imageCallToAction'", SimpleDraweeView.class);
    target.textCallToAction = Utils.findRequiredViewAsType(source, R.id.text_call_to_action, "field 'textCallToAction'", TextView.class);
    // Looked up without a type check, since the field is declared as a plain View and only its
    // presence matters.
    target.viewFeedbackEmpty = Utils.findRequiredView(source, R.id.view_feedback_empty, "field 'viewFeedbackEmpty'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageCallToAction = null;
    target.textCallToAction = null;
    target.viewFeedbackEmpty = null;

    this.target = null;
  }
}
