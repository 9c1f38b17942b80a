/*
 * Generated ButterKnife binding that fills the empty-state holder's image and text fields from the
 * inflated row and routes clicks on the feedback area to onClickFeedback. The constructor binds
 * everything, and unbind releases the same views exactly once.
 */
package com.dalnorix.icook.view.models;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class DiscussEmptyModel$DiscussEmptyViewHolder_ViewBinding<T extends DiscussEmptyModel.DiscussEmptyViewHolder> implements Unbinder {
  protected T target;

  private View viewFeedbackEmpty;

  public DiscussEmptyModel$DiscussEmptyViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.image_call_to_action, "field 'imageEmpty'", SimpleDraweeView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_call_to_action, "field 'textEmpty'", TextView.class);
    // The clickable view is kept in a field of its own because the holder has no field for it, and
    // unbind still needs it to detach the listener.
    viewFeedbackEmpty = Utils.findRequiredView(source, R.id.view_feedback_empty, "method 'onClickFeedback'");
    viewFeedbackEmpty.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedback(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageEmpty = null;
    target.textEmpty = null;

    // The listener is detached before the reference is dropped so the view no longer holds the
    // anonymous class, which captures target.
    viewFeedbackEmpty.setOnClickListener(null);
    viewFeedbackEmpty = null;

    this.target = null;
  }
}
