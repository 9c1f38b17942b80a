/*
 * Binds the view_dalvovel_media layout to typed fields for a player view, a web view and a
 * background image. The inflate overloads create the layout and always finish in bind. bind
 * resolves the three children in a fixed order: player view, then web view, then background image.
 * It stops at the first one that is absent and throws a NullPointerException naming that id.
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
import com.dalvovel.net.trek.ads.vast.DalvovelPlayerView;
import com.dalvovel.net.trek.ads.webview.DalvovelWebView;

/**
 * Binding for view_dalvovel_media: a ConstraintLayout root holding a player view, a web view and a
 * background image, all required.
 */
public final class ViewDalvovelMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DalvovelPlayerView dalvovelPlayerView;

  @NonNull
  public final DalvovelWebView dalvovelWebView;

  @NonNull
  public final ImageView backgroundHolder;

  private ViewDalvovelMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull DalvovelPlayerView dalvovelPlayerView, @NonNull DalvovelWebView dalvovelWebView,
      @NonNull ImageView backgroundHolder) {
    this.rootView = rootView;
    this.dalvovelPlayerView = dalvovelPlayerView;
    this.dalvovelWebView = dalvovelWebView;
    this.backgroundHolder = backgroundHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDalvovelMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDalvovelMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater, so the view handed to bind is always the layout
    // root.
    View root = inflater.inflate(R.layout.view_dalvovel_media, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDalvovelMediaBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for all three failed lookups. id always holds the last
    // id tried, which is the one that came back null.
    missingId: {
      id = R.id.dalvovelPlayerView;
      // findChildViewById returns null when no view with this id exists under the root, and that
      // sends control to the error path.
      DalvovelPlayerView dalvovelPlayerView = (DalvovelPlayerView) ViewBindings.findChildViewById(rootView, id);
      if (dalvovelPlayerView == null) {
        break missingId;
      }

      id = R.id.dalvovelWebView;
      DalvovelWebView dalvovelWebView = (DalvovelWebView) ViewBindings.findChildViewById(rootView, id);
      if (dalvovelWebView == null) {
        break missingId;
      }

      id = R.id.backgroundHolder;
      ImageView backgroundHolder = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundHolder == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ViewDalvovelMediaBinding((ConstraintLayout) rootView, dalvovelPlayerView,
          dalvovelWebView, backgroundHolder);
    }
    // The numeric id is converted to its resource name so the exception message reads as a layout
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
