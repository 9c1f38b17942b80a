/*
 * Connects TabFavFragment's seven view fields to the views with matching ids inside a given root
 * view, and clears them again on unbind. The constructor looks up each id and casts it to the
 * field's type, so the layout must contain all seven ids with those types.
 */
package com.dalnorix.icook.fav;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.dalnorix.icook.R;

public class TabFavFragment_ViewBinding implements Unbinder {
  private TabFavFragment target;

  public TabFavFragment_ViewBinding(TabFavFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here, with the field
    // name in the message.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", BottomSheetLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.simpleFragment = Utils.findRequiredViewAsType(source, R.id.simple_fragment, "field 'simpleFragment'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TabFavFragment target = this.target;
    // Unbinding works only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.bottomSheet = null;
    target.toolbar = null;
    target.tabs = null;
    target.viewPager = null;
    target.simpleFragment = null;
    target.progressBar = null;
  }
}
