package com.dalnorix.icook.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.dalnorix.icook.utils.NestedScrollWebView;

public final class LayoutHybridBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final NestedScrollWebView webView;

  /**
   * webView comes before progressBar in the arguments, the reverse of field order. The first two
   * arguments share a type.
   */
  public LayoutHybridBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull NestedScrollWebView webView, @NonNull ProgressBar progressBar) {
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.webView = webView;
  }
}
