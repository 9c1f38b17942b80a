/*
 * Assigns a HeroStoryViewHolder's viewPager from the item view's pager id and clears it on unbind.
 * unbind may run only once per binding.
 */
package com.dalnorix.icook.views.models;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.dalnorix.icook.R;

public class HeroStoryModel$HeroStoryViewHolder_ViewBinding implements Unbinder {
  private HeroStoryModel.HeroStoryViewHolder target;

  public HeroStoryModel$HeroStoryViewHolder_ViewBinding(HeroStoryModel.HeroStoryViewHolder target,
      View source) {
    this.target = target;

    // The lookup's description names the field, which identifies a missing or wrongly typed pager
    // in the error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", AutoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    HeroStoryModel.HeroStoryViewHolder target = this.target;
    // The first unbind set target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
