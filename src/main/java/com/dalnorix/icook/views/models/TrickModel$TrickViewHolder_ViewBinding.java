/*
 * Binds the title and trick text views of a trick row into a TrickModel.TrickViewHolder and clears
 * them on unbind. Each lookup fails if its id is absent from source or the view is not a TextView.
 * A second unbind throws because the target is already null.
 */
package com.dalnorix.icook.views.models;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class TrickModel$TrickViewHolder_ViewBinding implements Unbinder {
  private TrickModel.TrickViewHolder target;

  public TrickModel$TrickViewHolder_ViewBinding(TrickModel.TrickViewHolder target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.text_trick_title, "field 'titleTextView'", TextView.class);
    target.trickTextView = Utils.findRequiredViewAsType(source, R.id.text_trick, "field 'trickTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TrickModel.TrickViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.trickTextView = null;
  }
}
