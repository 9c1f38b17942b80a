/*
 * Looks up the bottom navigation view by id in the source view and assigns it to the MainActivity
 * field, and throws if it is missing. unbind nulls both the field and the stored target, so a
 * second unbind throws IllegalStateException.
 */
package com.dalnorix.icook.activities;

import android.support.design.widget.BottomNavigationView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class MainActivity_ViewBinding implements Unbinder {

  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationView'", BottomNavigationView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomNavigationView = null;
  }
}
