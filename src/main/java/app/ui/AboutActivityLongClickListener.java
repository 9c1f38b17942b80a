/*
 * Long-click listener that hands the toolbar and its activity to the activity's static
 * onToolbarLongClick.
 */
package app.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.dalnorix.icook.activities.AboutActivity;

public final class AboutActivityLongClickListener implements View.OnLongClickListener {

  public final AboutActivity activity;
  public final Toolbar toolbar;

  public AboutActivityLongClickListener(AboutActivity activity, Toolbar toolbar) {
    this.activity = activity;
    this.toolbar = toolbar;
  }

  @Override
  public final boolean onLongClick(View view) {
    AboutActivity.onToolbarLongClick(activity, toolbar);
    // Returning false leaves the long click unconsumed, so other long-click handling on the view
    // can still run.
    return false;
  }
}
