/*
 * Looks up three views of a TabUserFragment in the source view by id and assigns them to its
 * fields at construction; unbind clears them. The app bar layout and toolbar ids come from the
 * imported R class, and the recycler view id comes from the app's own R class.
 */
package com.dalnorix.icook.account;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.R;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class TabUserFragment_ViewBinding implements Unbinder {

  private TabUserFragment target;

  public TabUserFragment_ViewBinding(TabUserFragment target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.menuRecyclerView = Utils.findRequiredViewAsType(source, com.dalnorix.icook.R.id.menu_recyclerView, "field 'menuRecyclerView'", SuperRecyclerView.class);
  }

  @Override
  public void unbind() {
    TabUserFragment target = this.target;
    // The target is nulled below, so unbind works once and a second call throws.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.menuRecyclerView = null;
  }
}
