/*
 * Finds the five views by id in the source view and stores them in the activity's fields.
 * Utils.findRequiredViewAsType rejects a missing view or one of the wrong type, naming the field.
 * unbind nulls the same five fields and drops the reference to the activity.
 */
package com.dalnorix.icook.editor;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.dalnorix.icook.R;

public class EditorTabsActivity_ViewBinding implements Unbinder {
  private EditorTabsActivity target;

  public EditorTabsActivity_ViewBinding(EditorTabsActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", BottomSheetLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.network_error_fragment, "field 'frameLayout'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    EditorTabsActivity target = this.target;
    // A null target means unbind already ran once, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabs = null;
    target.bottomSheet = null;
    target.frameLayout = null;
    target.progressBar = null;
  }
}
