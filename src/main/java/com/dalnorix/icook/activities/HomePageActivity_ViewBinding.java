/*
 * Binds the app bar and compose button of the home screen into their fields and clears them on
 * unbind.
 */
package com.dalnorix.icook.activities;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class HomePageActivity_ViewBinding implements Unbinder {
  private HomePageActivity target;

  public HomePageActivity_ViewBinding(HomePageActivity target, View source) {
    this.target = target;

    // Both lookups are required and fail if the id is missing or the view has another type.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.floatingActionButton = Utils.findRequiredViewAsType(source, R.id.fab_compose_recipe, "field 'floatingActionButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    HomePageActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.floatingActionButton = null;
  }
}
