package com.dalnorix.icook.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listener the binder sets on img_welnedor; the debouncing base ignores rapid repeat clicks
 * before calling onClickWelnedor.
 */
class AboutsActivity$$ViewBinder$2 extends DebouncingOnClickListener {
  final AboutsActivity$$ViewBinder binder;
  final AboutsActivity activity;

  AboutsActivity$$ViewBinder$2(AboutsActivity$$ViewBinder binder, AboutsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickWelnedor(view);
  }
}
