package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;

public final class LayoutVipLandingNewBinding {
  public final CoordinatorLayout rootView;

  public final FrameLayout frameContainer;

  public LayoutVipLandingNewBinding(CoordinatorLayout rootView, FrameLayout frameContainer) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
  }

  /**
   * Fails fast when the container is absent, rather than returning a binding with a null field.
   */
  public static LayoutVipLandingNewBinding inflate(LayoutInflater inflater) {
    int id;
    // Inflated without a parent and not attached; the caller must add rootView to a container
    // itself.
    View rootView = inflater.inflate(R.layout.layout_vip_landing_new, null, false);
    FrameLayout frameContainer = (FrameLayout) ViewBindings.a(id = R.id.frame_container, rootView);
    if (frameContainer == null) {
      // The message names the absent id in package:type/entry form.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout root is not a CoordinatorLayout.
    return new LayoutVipLandingNewBinding((CoordinatorLayout) rootView, frameContainer);
  }
}
