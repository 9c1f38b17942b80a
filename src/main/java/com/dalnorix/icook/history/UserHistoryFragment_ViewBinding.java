/*
 * Looks up UserHistoryFragment's searchRecyclerView and textMessage in the inflated view when
 * constructed, and sets both back to null on unbind.
 */
package com.dalnorix.icook.history;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class UserHistoryFragment_ViewBinding implements Unbinder {
  private UserHistoryFragment target;

  public UserHistoryFragment_ViewBinding(UserHistoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, so a layout
    // lacking these ids fails at bind time.
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'searchRecyclerView'", SuperRecyclerView.class);
    target.textMessage = Utils.findRequiredViewAsType(source, R.id.text_message, "field 'textMessage'", TextView.class);
  }

  @Override
  public void unbind() {
    UserHistoryFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchRecyclerView = null;
    target.textMessage = null;
  }
}
