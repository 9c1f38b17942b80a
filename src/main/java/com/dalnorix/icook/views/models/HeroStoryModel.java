/*
 * Shows a story as an auto-scrolling pager and starts a service on each bind. The model holds a
 * context and a story, and a(holder) passes both to bindData. bindData builds a
 * HeroStoryPagerAdapter over the story's items, sets a 5000 ms interval, starts scrolling, and
 * then sends the story to ImpressionTrackerHelper through startService. b(holder) stops scrolling
 * and removes the adapter.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Story;
import com.dalnorix.icook.utils.ImpressionTrackerHelper;
import com.dalnorix.icook.views.adapters.HeroStoryPagerAdapter;

public class HeroStoryModel extends EpoxyModelWithHolder<HeroStoryModel.HeroStoryViewHolder> {

  Context context;

  Story story;

  @Override
  protected HeroStoryViewHolder j() {
    return new HeroStoryViewHolder();
  }

  @Override
  public void a(HeroStoryViewHolder holder) {
    holder.bindData(context, story);
  }

  @Override
  public void b(HeroStoryViewHolder holder) {
    // Stops the pager and drops its adapter before the holder is reused.
    holder.unbindViews();
  }

  // Layout resource of the item
  @Override
  protected int d() {
    return 2131427480;
  }

  /**
   * A static nested class, so the holder keeps no reference to a model.
   */
  static class HeroStoryViewHolder extends EpoxyHolder {
    @BindView(R.id.pager)
    AutoScrollViewPager viewPager;

    void bindData(Context context, Story story) {
      HeroStoryPagerAdapter adapter =
        new HeroStoryPagerAdapter(context, story, story.getItems());
      // A new adapter is created on every bind, replacing the one from any earlier story.
      viewPager.setAdapter(adapter);
      viewPager.setInterval(5000);
      viewPager.startAutoScroll();

      // The service is started on every bind, so an item bound again sends its story again.
      Intent it = new Intent(context, ImpressionTrackerHelper.class);
      it.putExtra("story", story);
      context.startService(it);
    }

    void unbindViews() {
      // Scrolling stops first, then the adapter, and with it the story's items, is released.
      viewPager.stopAutoScroll();
      viewPager.setAdapter(null);
    }

    @Override
    protected void a(View itemView) {
      ButterKnife.bind(this, itemView);
    }
  }
}
