package com.dalnorix.icook.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dalnorix.icook.utils.NestedScrollWebView;

public final class LayoutVipPortalBinding {
  public final NestedScrollWebView webView;

  public final ProgressBar progressBar;

  /**
   * Both references are final and set once; the web view comes before the progress bar.
   */
  public LayoutVipPortalBinding(LinearLayout root, NestedScrollWebView webView,
      ProgressBar progressBar) {
    this.webView = webView;
    this.progressBar = progressBar;
  }
}
