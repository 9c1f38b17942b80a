/*
 * Binds three HybridActivity views (webView, bottomSheet and progressBar) from the source view at
 * construction, and sets them back to null on unbind.
 */
package com.dalnorix.icook.hybrid;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.dalnorix.icook.R;
import com.dalnorix.icook.utils.NestedScrollWebView;

public class HybridActivity_ViewBinding implements Unbinder {
  private HybridActivity target;

  public HybridActivity_ViewBinding(HybridActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the stated class, so one
    // absent view stops the whole binding.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", NestedScrollWebView.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", BottomSheetLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HybridActivity target = this.target;
    // A second unbind throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.bottomSheet = null;
    target.progressBar = null;
  }
}
