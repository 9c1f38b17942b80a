/*
 * Looks up the four views a SearchResultFragment needs in an inflated layout and stores them in
 * its fields; unbind clears those fields again. One instance serves one fragment and can be
 * unbound only once.
 */
package com.dalnorix.icook.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class SearchResultFragment_ViewBinding implements Unbinder {
  private SearchResultFragment target;

  public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, naming the quoted field in the message.
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_recyclerView, "field 'searchRecyclerView'", SuperRecyclerView.class);
    target.vipLandingLayout = Utils.findRequiredViewAsType(source, R.id.layout_vip_landing, "field 'vipLandingLayout'", LinearLayout.class);
    target.btnVipLanding = Utils.findRequiredViewAsType(source, R.id.btn_vip_landing, "field 'btnVipLanding'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchResultFragment target = this.target;
    // A second unbind throws here, because target is set to null below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchRecyclerView = null;
    target.vipLandingLayout = null;
    target.btnVipLanding = null;
    target.btnLogin = null;
  }
}
