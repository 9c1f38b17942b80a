/*
 * Binds HybridFragment's webView and progressBar from the given view at construction. unbind
 * clears both and can run only once.
 */
package com.dalnorix.icook.hybrid;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;
import com.dalnorix.icook.utils.NestedScrollWebView;

public class HybridFragment_ViewBinding implements Unbinder {
  private HybridFragment target;

  public HybridFragment_ViewBinding(HybridFragment target, View source) {
    this.target = target;

    // These are the same R.id.webview and R.id.progressBar ids that HybridActivity's binding uses,
    // so each layout must define them with these classes.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", NestedScrollWebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    HybridFragment target = this.target;
    // target is nulled before the fields, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.progressBar = null;
  }
}
