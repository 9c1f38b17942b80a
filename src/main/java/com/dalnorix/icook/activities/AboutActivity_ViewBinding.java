/*
 * Connects the two image views in an AboutActivity layout to its onClickDalnorix and
 * onClickWelnedor handlers through debouncing click listeners. Each view is kept so that unbind
 * can remove its listener later. unbind may run only once: a second call finds target null and
 * throws IllegalStateException.
 */
package com.dalnorix.icook.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class AboutActivity_ViewBinding<T extends AboutActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can remove the listener set on img_dalnorix.
   */
  private View firstImageView;

  private View secondImageView;

  public AboutActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks this id, and the description string names the
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.img_dalnorix, "method 'onClickDalnorix'");
    firstImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDalnorix(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_welnedor, "method 'onClickWelnedor'");
    secondImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickWelnedor(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    firstImageView.setOnClickListener(null);
    firstImageView = null;
    secondImageView.setOnClickListener(null);
    secondImageView = null;

    this.target = null;
  }
}
