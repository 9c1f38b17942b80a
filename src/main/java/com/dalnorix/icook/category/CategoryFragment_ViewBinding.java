/*
 * ButterKnife binding for CategoryFragment. The constructor looks up the recycler view and the VIP
 * landing views in the given root view and assigns them to the fragment, and unbind clears those
 * fields again.
 */
package com.dalnorix.icook.category;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.dalnorix.icook.R;

public class CategoryFragment_ViewBinding implements Unbinder {
  private CategoryFragment target;

  public CategoryFragment_ViewBinding(CategoryFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from the layout or the view has another
    // type, so binding fails at once on a layout that lacks any of these four views.
    target.categoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_recyclerView, "field 'categoryRecyclerView'", SuperRecyclerView.class);
    target.vipLandingLayout = Utils.findRequiredViewAsType(source, R.id.layout_vip_landing, "field 'vipLandingLayout'", LinearLayout.class);
    target.btnVipLanding = Utils.findRequiredViewAsType(source, R.id.btn_vip_landing, "field 'btnVipLanding'", TextView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", TextView.class);
  }

  @Override
  public void unbind() {
    CategoryFragment target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.categoryRecyclerView = null;
    target.vipLandingLayout = null;
    target.btnVipLanding = null;
    target.btnLogin = null;
  }
}
