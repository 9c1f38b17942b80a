package com.dalnorix.icook.activities;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Listener the binder sets on img_dalnorix; the debouncing base ignores rapid repeat clicks before
 * calling onClickDalnorix.
 */
class AboutsActivity$$ViewBinder$1 extends DebouncingOnClickListener {
  final AboutsActivity$$ViewBinder binder;
  final AboutsActivity activity;

  AboutsActivity$$ViewBinder$1(AboutsActivity$$ViewBinder binder, AboutsActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClickDalnorix(view);
  }
}
