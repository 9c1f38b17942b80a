/*
 * Binds layout_vip_portal, a LinearLayout root containing a NestedScrollWebView and a ProgressBar.
 * bind resolves web_view, then web_view_progress_bar, and throws naming the first it cannot find.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.utils.NestedScrollWebView;

public final class LayoutVipPortalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's NestedScrollWebView rather than a plain WebView, so callers reach its own
   * members without casting.
   */
  @NonNull
  public final NestedScrollWebView webView;

  @NonNull
  public final ProgressBar webViewProgressBar;

  /**
   * Public; it skips the lookups, so the arguments are taken as given.
   */
  public LayoutVipPortalBinding(@NonNull LinearLayout rootView, @NonNull NestedScrollWebView webView, @NonNull ProgressBar webViewProgressBar) {
    this.rootView = rootView;
    this.webView = webView;
    this.webViewProgressBar = webViewProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipPortalBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root is detached, and its layout params are not derived from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipPortalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent passed here only shapes the root's layout params; the inflater never attaches the
    // root itself.
    View root = inflater.inflate(R.layout.layout_vip_portal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipPortalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // If web_view is missing, the progress bar is never looked up, and the message names web_view
    // alone.
    missingId: {
      id = R.id.web_view;
      NestedScrollWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_progress_bar;
      ProgressBar webViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (webViewProgressBar == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of another type throws ClassCastException.
      return new LayoutVipPortalBinding((LinearLayout) rootView, webView, webViewProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
