/*
 * Connects fourteen HybridPagerActivity fields to views found by id in the source view. They are a
 * bottom sheet and coordinator, an app bar with collapsing toolbar, cover, blurred-cover and
 * avatar images, three text views, tabs and a pager, a fragment container and a progress bar.
 * Construction binds all of them, and unbind sets each back to null, once only.
 */
package com.dalnorix.icook.hybrid;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.dalnorix.icook.R;

public class HybridPagerActivity_ViewBinding implements Unbinder {
  private HybridPagerActivity target;

  public HybridPagerActivity_ViewBinding(HybridPagerActivity target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing or the view is not of the stated class, so one
    // absent view stops the whole binding.
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", BottomSheetLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
    // The three images are Fresco SimpleDraweeViews looked up under separate ids: img_cover,
    // img_blur_cover and img_avatar.
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", SimpleDraweeView.class);
    target.imgBlurCover = Utils.findRequiredViewAsType(source, R.id.img_blur_cover, "field 'imgBlurCover'", SimpleDraweeView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", SimpleDraweeView.class);
    target.textFallowCount = Utils.findRequiredViewAsType(source, R.id.text_fallow_count, "field 'textFallowCount'", TextView.class);
    target.textHybridTitle = Utils.findRequiredViewAsType(source, R.id.text_hybrid_title, "field 'textHybridTitle'", TextView.class);
    target.textHybridDescription = Utils.findRequiredViewAsType(source, R.id.text_hybrid_description, "field 'textHybridDescription'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    // This is R.id.simple_fragment, the same container id that UserHistoryActivity puts its
    // fragments into.
    target.simpleFragment = Utils.findRequiredViewAsType(source, R.id.simple_fragment, "field 'simpleFragment'", FrameLayout.class);
    // This binding looks up R.id.progress_bar, whereas HybridActivity and HybridFragment look up
    // R.id.progressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HybridPagerActivity target = this.target;
    // Once cleared, target is null and a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled in the same order they were bound.
    target.bottomSheet = null;
    target.coordinator = null;
    target.appBar = null;
    target.collapseToolbar = null;
    target.imgCover = null;
    target.imgBlurCover = null;
    target.imgAvatar = null;
    target.textFallowCount = null;
    target.textHybridTitle = null;
    target.textHybridDescription = null;
    target.tabs = null;
    target.pager = null;
    target.simpleFragment = null;
    target.progressBar = null;
  }
}
