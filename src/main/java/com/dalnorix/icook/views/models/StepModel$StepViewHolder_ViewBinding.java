/*
 * Fills a StepViewHolder's three view fields from an inflated row, and unbind clears them again.
 */
package com.dalnorix.icook.views.models;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class StepModel$StepViewHolder_ViewBinding implements Unbinder {
  private StepModel.StepViewHolder holder;

  public StepModel$StepViewHolder_ViewBinding(StepModel.StepViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup finds the view by id and casts it; findRequiredViewAsType throws if the id is
    // absent or the view has another type, naming the field in the message.
    holder.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    holder.stepTextView = Utils.findRequiredViewAsType(source, R.id.text_step, "field 'stepTextView'", TextView.class);
    holder.stepImg = Utils.findRequiredViewAsType(source, R.id.img_step, "field 'stepImg'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    // The stored holder is nulled before its fields, so a second unbind throws instead of clearing
    // twice.
    StepModel.StepViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.titleTextView = null;
    holder.stepTextView = null;
    holder.stepImg = null;
  }
}
