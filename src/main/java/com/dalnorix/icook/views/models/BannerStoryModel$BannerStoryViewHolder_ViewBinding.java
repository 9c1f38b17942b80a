/*
 * Attaches a banner view holder to its inflated views. The constructor finds the outer and inner
 * banner layouts and the close control in the source view and sends clicks on the close control to
 * the holder's onClickClose through a debouncing listener. unbind clears those references and
 * removes the listener.
 */
package com.dalnorix.icook.views.models;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class BannerStoryModel$BannerStoryViewHolder_ViewBinding implements Unbinder {
  private BannerStoryModel.BannerStoryViewHolder target;

  private View closeView;

  public BannerStoryModel$BannerStoryViewHolder_ViewBinding(final BannerStoryModel.BannerStoryViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes the lookup throw, with the field name given in
    // the string.
    target.bannerLayout = Utils.findRequiredViewAsType(source, R.id.banner_layout, "field 'bannerLayout'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.banner_inner_layout, "field 'layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ad_close_layout, "method 'onClickClose'");
    // The close control is kept so that unbind can detach its listener later.
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClose(v);
      }
    });
  }

  @Override
  public void unbind() {
    BannerStoryModel.BannerStoryViewHolder target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerLayout = null;
    target.layout = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
