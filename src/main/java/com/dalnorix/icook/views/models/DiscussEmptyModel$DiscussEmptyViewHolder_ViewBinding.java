/*
 * Connects the empty-state holder to its view. The constructor finds the required image and text
 * views by id and stores them in imageEmpty and textEmpty. It then attaches a debouncing click
 * listener to the feedback area that calls onClickFeedback. The feedback view is not a holder
 * field, so the binding keeps it in viewFeedbackEmpty. unbind clears the holder fields, detaches
 * that listener, and throws on a second call once target is null.
 */
package com.dalnorix.icook.views.models;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class DiscussEmptyModel$DiscussEmptyViewHolder_ViewBinding implements Unbinder {
  private DiscussEmptyModel.DiscussEmptyViewHolder target;

  private View viewFeedbackEmpty;

  public DiscussEmptyModel$DiscussEmptyViewHolder_ViewBinding(
      final DiscussEmptyModel.DiscussEmptyViewHolder target, View source) {
    this.target = target;

    View view;
    target.imageEmpty = Utils.findRequiredViewAsType(source, R.id.image_call_to_action, "field 'imageEmpty'", ImageView.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_call_to_action, "field 'textEmpty'", TextView.class);
    // A missing view_feedback_empty id throws, and the message names onClickFeedback.
    view = Utils.findRequiredView(source, R.id.view_feedback_empty, "method 'onClickFeedback'");
    viewFeedbackEmpty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFeedback(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DiscussEmptyModel.DiscussEmptyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageEmpty = null;
    target.textEmpty = null;

    viewFeedbackEmpty.setOnClickListener(null);
    viewFeedbackEmpty = null;
  }
}
