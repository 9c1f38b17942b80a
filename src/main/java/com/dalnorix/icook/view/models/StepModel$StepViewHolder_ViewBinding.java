/*
 * Looks up the three required views of a StepViewHolder by id when constructed and nulls them
 * again on unbind. unbind also releases the holder and throws if called a second time.
 */
package com.dalnorix.icook.view.models;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class StepModel$StepViewHolder_ViewBinding<T extends StepModel.StepViewHolder> implements Unbinder {
  protected T target;

  public StepModel$StepViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the layout lacks that id or the view has
    // another type.
    target.titleTextView =
        Utils.findRequiredViewAsType(source, R.id.text_title, "field 'titleTextView'", TextView.class);
    target.stepTextView =
        Utils.findRequiredViewAsType(source, R.id.text_step, "field 'stepTextView'", TextView.class);
    target.stepImg =
        Utils.findRequiredViewAsType(source, R.id.img_step, "field 'stepImg'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleTextView = null;
    target.stepTextView = null;
    target.stepImg = null;

    // Clearing target is what makes a repeated unbind throw.
    this.target = null;
  }
}
