package com.dalnorix.icook.databinding;

import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the stub and the list, and the LinearLayout root passed in is not stored.
 */
public final class VipSubscriptionBinding {
  public final ViewStub emptyViewStub;

  public final RecyclerView subscriptionRecyclerView;

  public VipSubscriptionBinding(LinearLayout rootView,
      ViewStub emptyViewStub,
      RecyclerView subscriptionRecyclerView) {
    this.emptyViewStub = emptyViewStub;
    this.subscriptionRecyclerView = subscriptionRecyclerView;
  }

}
