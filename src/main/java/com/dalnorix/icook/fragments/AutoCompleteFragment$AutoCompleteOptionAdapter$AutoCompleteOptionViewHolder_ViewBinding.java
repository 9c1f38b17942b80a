/*
 * Binds an autocomplete option row to its view holder. text_option becomes optionText.
 * button_append is stored as buttonAppend and its clicks go to onClickAppend. Clicks on
 * layout_option go to onClickItem. The two clicked views are kept in fields so that unbind can
 * detach their listeners after clearing the holder's view fields. A second call to unbind throws.
 */
package com.dalnorix.icook.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class AutoCompleteFragment$AutoCompleteOptionAdapter$AutoCompleteOptionViewHolder_ViewBinding implements Unbinder {
  private AutoCompleteFragment.AutoCompleteOptionAdapter.AutoCompleteOptionViewHolder target;

  private View appendView;

  private View itemView;

  public AutoCompleteFragment$AutoCompleteOptionAdapter$AutoCompleteOptionViewHolder_ViewBinding(final AutoCompleteFragment.AutoCompleteOptionAdapter.AutoCompleteOptionViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.optionText = Utils.findRequiredViewAsType(source, R.id.text_option, "field 'optionText'", TextView.class);
    // findRequiredView returns a plain View. castView then checks that it is an ImageView before
    // storing it, and the same view object receives the listener.
    view = Utils.findRequiredView(source, R.id.button_append, "field 'buttonAppend' and method 'onClickAppend'");
    target.buttonAppend = Utils.castView(view, R.id.button_append, "field 'buttonAppend'", ImageView.class);
    appendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed along because the handler declares a View parameter.
        target.onClickAppend(p0);
      }
    });
    // The whole option layout has its own click target, separate from the append button inside it.
    view = Utils.findRequiredView(source, R.id.layout_option, "method 'onClickItem'");
    itemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickItem(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AutoCompleteFragment.AutoCompleteOptionAdapter.AutoCompleteOptionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optionText = null;
    target.buttonAppend = null;

    // Listeners are removed through the views kept in this binding, because the holder's fields
    // were already nulled above.
    appendView.setOnClickListener(null);
    appendView = null;
    itemView.setOnClickListener(null);
    itemView = null;
  }
}
