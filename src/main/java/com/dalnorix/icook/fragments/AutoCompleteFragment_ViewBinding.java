/*
 * Binds AutoCompleteFragment's view fields from its inflated layout and routes clicks on the empty
 * layout to onClickEmpty. The constructor sets optionRecyclerView, emptyLayout and emptyTextView,
 * and fails if a required id is missing or has the wrong type. unbind clears these fields and
 * removes the listener, and it throws if it is called twice.
 */
package com.dalnorix.icook.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class AutoCompleteFragment_ViewBinding implements Unbinder {
  private AutoCompleteFragment target;

  private View emptyLayoutView;

  public AutoCompleteFragment_ViewBinding(final AutoCompleteFragment target, View source) {
    this.target = target;

    View view;
    target.optionRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'optionRecyclerView'", SuperRecyclerView.class);
    // layout_empty is both the emptyLayout field and the click target. It is looked up once, cast,
    // and also kept as emptyLayoutView so that unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.layout_empty, "field 'emptyLayout' and method 'onClickEmpty'");
    target.emptyLayout = Utils.castView(view, R.id.layout_empty, "field 'emptyLayout'", RelativeLayout.class);
    emptyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEmpty(p0);
      }
    });
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'emptyTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    AutoCompleteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a repeated unbind fail the check above.
    this.target = null;

    target.optionRecyclerView = null;
    target.emptyLayout = null;
    target.emptyTextView = null;

    emptyLayoutView.setOnClickListener(null);
    emptyLayoutView = null;
  }
}
