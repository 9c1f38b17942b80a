/*
 * Binds the banner holder's two layout fields to views found by id in the holder's item view, and
 * clears them again on unbind. ButterKnife.bind in the holder's bindView reaches this binding.
 */
package com.dalnorix.icook.view.models;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class BannerStoryModel$BannerStoryViewHolder_ViewBinding<T extends BannerStoryModel.BannerStoryViewHolder> implements Unbinder {
  protected T target;

  public BannerStoryModel$BannerStoryViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.banner_inner_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already nulled and fails here rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bannerLayout = null;
    target.layout = null;

    this.target = null;
  }
}
