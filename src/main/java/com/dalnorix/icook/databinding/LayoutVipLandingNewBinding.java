/*
 * Binds layout_vip_landing_new, a CoordinatorLayout root with one FrameLayout container. bind
 * looks that container up inline rather than in a labeled block. It still throws a
 * NullPointerException naming frame_container when the container is missing.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LayoutVipLandingNewBinding implements ViewBinding {
  /**
   * Public, unlike the private root in the other bindings, so callers can read it directly as well
   * as through getRoot.
   */
  public final CoordinatorLayout rootView;

  public final FrameLayout frameContainer;

  public LayoutVipLandingNewBinding(CoordinatorLayout rootView, FrameLayout frameContainer) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipLandingNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipLandingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_vip_landing_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutVipLandingNewBinding bind(@NonNull View rootView) {
    int id;
    // The assignment inside the call stores R.id.frame_container in id, which the error path below
    // uses to build the resource name.
    FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id = R.id.frame_container);
    if (frameContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the inflated root is not a CoordinatorLayout.
    return new LayoutVipLandingNewBinding((CoordinatorLayout) rootView, frameContainer);
  }
}
