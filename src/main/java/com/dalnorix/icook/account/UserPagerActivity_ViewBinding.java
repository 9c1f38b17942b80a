/*
 * Looks up the views of a user profile pager layout, stores them in the activity's fields and
 * attaches a debounced click handler to the follow button. unbind later clears the same fields.
 * The constructor must run once the layout behind source exists, because every lookup is required
 * and fails when an id is missing or the view has another type. The instance keeps the target and
 * the follow button view so that unbind can reach them, and unbind may be called only once.
 */
package com.dalnorix.icook.account;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.dalnorix.icook.R;

public class UserPagerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private UserPagerActivity target;

  /**
   * Kept apart from target.btnFallow so unbind can still detach the click listener after that
   * field has been cleared.
   */
  private View btnFallowView;

  public UserPagerActivity_ViewBinding(final UserPagerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup puts the quoted field name into its error message, so a missing or
    // mistyped view points at the field that needed it.
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", BottomSheetLayout.class);
    target.coordinator = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinator'", CoordinatorLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.collapseToolbar = Utils.findRequiredViewAsType(source, R.id.collapse_toolbar, "field 'collapseToolbar'", CollapsingToolbarLayout.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'imgCover'", SimpleDraweeView.class);
    target.imgBlurCover = Utils.findRequiredViewAsType(source, R.id.img_blur_cover, "field 'imgBlurCover'", SimpleDraweeView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", SimpleDraweeView.class);
    // Found as a plain View first because the same view is both the field value and the holder of
    // the click listener. The description names both uses.
    view = Utils.findRequiredView(source, R.id.btn_fallow, "field 'btnFallow' and method 'onClickButtonFollow'");
    target.btnFallow = Utils.castView(view, R.id.btn_fallow, "field 'btnFallow'", TextView.class);
    btnFallowView = view;
    // The debouncing listener drops any further click until the re-enable step it posts after a
    // click has run, so a quick double tap calls onClickButtonFollow once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // castParam turns the clicked view into a TextView for the handler; the index arguments
        // only feed its error message.
        target.onClickButtonFollow(Utils.castParam(clickedView, "doClick", 0, "onClickButtonFollow", 0, TextView.class));
      }
    });
    target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", TextView.class);
    target.textUserDescription = Utils.findRequiredViewAsType(source, R.id.text_user_description, "field 'textUserDescription'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.simpleFragment = Utils.findRequiredViewAsType(source, R.id.simple_fragment, "field 'simpleFragment'", FrameLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    UserPagerActivity target = this.target;
    // A second unbind throws, so each binding must be paired with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottomSheet = null;
    target.coordinator = null;
    target.appBar = null;
    target.collapseToolbar = null;
    target.imgCover = null;
    target.imgBlurCover = null;
    target.imgAvatar = null;
    target.btnFallow = null;
    target.textUserName = null;
    target.textUserDescription = null;
    target.tabs = null;
    target.pager = null;
    target.simpleFragment = null;
    target.progressBar = null;

    // The anonymous listener captures target, so removing it stops the view from holding the
    // activity after unbind.
    btnFallowView.setOnClickListener(null);
    btnFallowView = null;
  }
}
