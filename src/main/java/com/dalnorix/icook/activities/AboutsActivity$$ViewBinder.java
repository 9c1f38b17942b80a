/*
 * Attaches click listeners for ButterKnife. bind finds img_dalnorix and img_welnedor in source,
 * failing if either is absent, and gives each a listener that calls the matching AboutsActivity
 * handler. unbind has no fields to clear.
 */
package com.dalnorix.icook.activities;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalnorix.icook.R;

public class AboutsActivity$$ViewBinder<T extends AboutsActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_dalnorix, "method 'onClickDalnorix'");
    view.setOnClickListener(new AboutsActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, R.id.img_welnedor, "method 'onClickWelnedor'");
    view.setOnClickListener(new AboutsActivity$$ViewBinder$2(this, target));
  }

  @Override
  public void unbind(T target) {
  }
}
