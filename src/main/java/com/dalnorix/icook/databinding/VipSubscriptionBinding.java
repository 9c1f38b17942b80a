/*
 * Binds the vip_subscription layout: a FrameLayout root holding a ViewStub for the progress bar
 * and a RecyclerView. inflate builds the tree, and bind resolves the stub and the list by id, in
 * that order, and stores both in final fields. If either id is missing, bind throws a
 * NullPointerException naming it.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;

public final class VipSubscriptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the ViewStub itself. Once the stub is inflated, it is replaced in the hierarchy, so this
   * field then refers to a view no longer in the tree, and the inflated progress bar must be
   * reached another way.
   */
  @NonNull
  public final ViewStub progressBarStub;

  @NonNull
  public final RecyclerView vipSubscriptionRecyclerView;

  private VipSubscriptionBinding(@NonNull FrameLayout rootView, @NonNull ViewStub progressBarStub, @NonNull RecyclerView vipSubscriptionRecyclerView) {
    this.rootView = rootView;
    this.progressBarStub = progressBarStub;
    this.vipSubscriptionRecyclerView = vipSubscriptionRecyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the FrameLayout root; a non-null parent is required only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.vip_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The stub must still be in the tree when bind runs, so bind has to be called before
      // anything inflates it.
      id = R.id.progress_bar_stub;
      ViewStub progressBarStub = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStub == null) {
        break missingId;
      }

      id = R.id.vip_subscription_recycler_view;
      RecyclerView vipSubscriptionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (vipSubscriptionRecyclerView == null) {
        break missingId;
      }

      return new VipSubscriptionBinding((FrameLayout) rootView, progressBarStub, vipSubscriptionRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
