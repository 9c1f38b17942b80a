/*
 * ButterKnife binding for TabRecipesFragment. The constructor looks up six views in the given root
 * view and assigns them to the fragment's fields, and unbind sets the same six fields back to
 * null. The binding keeps its reference to the fragment only until unbind, which can succeed once.
 */
package com.dalnorix.icook.recipelist;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class TabRecipesFragment_ViewBinding implements Unbinder {
  private TabRecipesFragment target;

  public TabRecipesFragment_ViewBinding(TabRecipesFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes ButterKnife throw,
    // and the quoted field name appears in that error message.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.simpleFragment = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'simpleFragment'", FrameLayout.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab, "field 'floatingActionButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    TabRecipesFragment target = this.target;
    // The target is cleared before the fields, so a second unbind fails with IllegalStateException
    // instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.toolbar = null;
    target.tabs = null;
    target.viewPager = null;
    target.simpleFragment = null;
    target.floatingActionButton = null;
  }
}
