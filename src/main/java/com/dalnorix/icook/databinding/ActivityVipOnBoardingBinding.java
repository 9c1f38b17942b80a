/*
 * Binds the VIP onboarding layout: a list, a ViewPager2 with five dot TextViews, close and restore
 * buttons, a call-to-action button and an SKU description text. inflate builds the tree from the
 * layout resource and passes its root to bind. bind resolves eleven child IDs in a fixed order and
 * builds the instance only when each is found. A missing view throws a NullPointerException naming
 * its ID, so a layout change that drops or renames any of these IDs fails at bind time rather than
 * later.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.dalnorix.icook.R;

public final class ActivityVipOnBoardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnRestore;

  @NonNull
  public final TextView btnVipLandingCta;

  @NonNull
  public final TextView skuDescription;

  @NonNull
  public final ViewPager2 pager;

  /**
   * dot1 to dot5 are separate fields rather than an array, so code that updates them must address
   * each one by name.
   */
  @NonNull
  public final TextView dot1;

  @NonNull
  public final TextView dot2;

  @NonNull
  public final TextView dot3;

  @NonNull
  public final TextView dot4;

  @NonNull
  public final TextView dot5;

  /**
   * This public constructor stores the views unchecked; only bind verifies that each was found in
   * the layout.
   */
  public ActivityVipOnBoardingBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView btnClose, @NonNull TextView btnRestore, @NonNull TextView btnVipLandingCta, @NonNull TextView skuDescription, @NonNull ViewPager2 pager, @NonNull TextView dot1, @NonNull TextView dot2, @NonNull TextView dot3, @NonNull TextView dot4, @NonNull TextView dot5) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.btnClose = btnClose;
    this.btnRestore = btnRestore;
    this.btnVipLandingCta = btnVipLandingCta;
    this.skuDescription = skuDescription;
    this.pager = pager;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.dot5 = dot5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipOnBoardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root that bind casts,
    // not parent.
    View root = inflater.inflate(R.layout.activity_vip_on_boarding, parent, false);
    // Adding requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipOnBoardingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Setting id before each lookup means a break leaves it at the first ID not found. For
    // instance, with recycler_view present but btn_close absent, id holds btn_close and no later
    // ID is tried.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_restore;
      TextView btnRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnRestore == null) {
        break missingId;
      }

      id = R.id.btn_vip_landing_cta;
      TextView btnVipLandingCta = ViewBindings.findChildViewById(rootView, id);
      if (btnVipLandingCta == null) {
        break missingId;
      }

      id = R.id.sku_description;
      TextView skuDescription = ViewBindings.findChildViewById(rootView, id);
      if (skuDescription == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The five dot lookups run in order from dot1 to dot5, so the first missing dot is the one
      // reported.
      id = R.id.dot1;
      TextView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      TextView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      TextView dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.dot4;
      TextView dot4 = ViewBindings.findChildViewById(rootView, id);
      if (dot4 == null) {
        break missingId;
      }

      id = R.id.dot5;
      TextView dot5 = ViewBindings.findChildViewById(rootView, id);
      if (dot5 == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; throws ClassCastException if rootView is
      // not a LinearLayout.
      return new ActivityVipOnBoardingBinding((LinearLayout) rootView, recyclerView, btnClose, btnRestore, btnVipLandingCta, skuDescription, pager, dot1, dot2, dot3, dot4, dot5);
    }
    // getResourceName maps the numeric ID to its name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
