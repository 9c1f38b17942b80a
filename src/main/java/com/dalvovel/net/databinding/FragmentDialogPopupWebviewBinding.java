/*
 * Binds the fragment_dialog_popup_webview layout to typed fields for its close button and popup
 * web view. Inflation always goes through bind. bind checks the close button first, then the web
 * view, and returns a binding only when both are present.
 */
package com.dalvovel.net.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalvovel.net.R;
import com.dalvovel.net.trek.ads.webview.DalvovelWebView;

public final class FragmentDialogPopupWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closePopupWebViewBtn;

  @NonNull
  public final DalvovelWebView popupWebView;

  private FragmentDialogPopupWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closePopupWebViewBtn, @NonNull DalvovelWebView popupWebView) {
    this.rootView = rootView;
    this.closePopupWebViewBtn = closePopupWebViewBtn;
    this.popupWebView = popupWebView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPopupWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPopupWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the layout root; if true were passed, the
    // inflater would return the parent instead and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_dialog_popup_webview, parent, false);
    // A null parent combined with attachToParent set to true fails at this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPopupWebviewBinding bind(@NonNull View rootView) {
    int id;
    // The break statements jump past the return with id set to the lookup that failed, so the
    // exception below names only the first missing view.
    missingId: {
      id = R.id.closePopupWebViewBtn;
      ImageView closePopupWebViewBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closePopupWebViewBtn == null) {
        break missingId;
      }

      id = R.id.popupWebView;
      DalvovelWebView popupWebView = (DalvovelWebView) ViewBindings.findChildViewById(rootView, id);
      if (popupWebView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws before any binding is built.
      return new FragmentDialogPopupWebviewBinding((ConstraintLayout) rootView, closePopupWebViewBtn,
          popupWebView);
    }
    // The resource name of the missing id is built here only on failure, which keeps the lookup
    // out of the success path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
