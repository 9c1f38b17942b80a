/*
 * Wires a TextModel.TextViewHolder to its inflated row. The constructor finds the text view and
 * option button inside the source view, stores them on the holder, and sends debounced clicks on
 * the button to onClickOption. unbind undoes all of this and may run only once.
 */
package com.dalnorix.icook.view.models;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class TextModel$TextViewHolder_ViewBinding<T extends TextModel.TextViewHolder> implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Kept so unbind can detach the listener from the same view it was attached to.
   */
  private View optionView;

  public TextModel$TextViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textView'", TextView.class);
    View view;
    // Looked up once as a plain View because it feeds both the cast below and the listener.
    view = Utils.findRequiredView(source, R.id.option_button, "field 'optionDeleteHistory' and method 'onClickOption'");
    target.optionDeleteHistory = Utils.castView(view, R.id.option_button, "field 'optionDeleteHistory'", TextView.class);
    optionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOption(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;
    target.optionDeleteHistory = null;

    optionView.setOnClickListener(null);
    optionView = null;

    this.target = null;
  }
}
