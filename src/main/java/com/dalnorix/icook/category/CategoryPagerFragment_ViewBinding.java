/*
 * Looks up the fragment's toolbar, tab strip and pager inside a root view and stores them in the
 * fragment, then clears them again on unbind. The binding keeps the fragment as target so that
 * unbind can null the same three fields once.
 */
package com.dalnorix.icook.category;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.R;

public class CategoryPagerFragment_ViewBinding implements Unbinder {
  private CategoryPagerFragment target;

  public CategoryPagerFragment_ViewBinding(CategoryPagerFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is of another
    // type, and the quoted field name goes into its message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabs = Utils.findRequiredViewAsType(source, com.dalnorix.icook.R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.dalnorix.icook.R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CategoryPagerFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tabs = null;
    target.viewPager = null;
  }
}
