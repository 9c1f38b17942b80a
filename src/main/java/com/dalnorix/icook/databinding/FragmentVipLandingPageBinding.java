/*
 * Binds fragment_vip_landing_page: a RelativeLayout root with a ViewStub, an EpoxyRecyclerView and
 * two TextViews. inflate creates the view tree and hands it to bind, which looks the four children
 * up in a fixed order and stops at the first absent one, throwing a NullPointerException that
 * names it. Callers then reach the children through the public final fields and the root through
 * getRoot.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dalnorix.icook.R;

public final class FragmentVipLandingPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the stub itself, not the view it later inflates; ViewStub removes itself from the
   * hierarchy when inflated, and this field still points at the stub afterward.
   */
  @NonNull
  public final ViewStub progressBarStub;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TextView btnVipLandingCta;

  @NonNull
  public final TextView textSkuHint;

  public FragmentVipLandingPageBinding(@NonNull RelativeLayout rootView, @NonNull ViewStub progressBarStub, @NonNull EpoxyRecyclerView recyclerView, @NonNull TextView btnVipLandingCta, @NonNull TextView textSkuHint) {
    this.rootView = rootView;
    this.progressBarStub = progressBarStub;
    this.recyclerView = recyclerView;
    this.btnVipLandingCta = btnVipLandingCta;
    this.textSkuHint = textSkuHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipLandingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipLandingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vip_landing_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipLandingPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.progress_bar_stub;
      ViewStub progressBarStub = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStub == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btn_vip_landing_cta;
      TextView btnVipLandingCta = ViewBindings.findChildViewById(rootView, id);
      if (btnVipLandingCta == null) {
        break missingId;
      }

      id = R.id.text_sku_hint;
      TextView textSkuHint = ViewBindings.findChildViewById(rootView, id);
      if (textSkuHint == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root class fails here with
      // ClassCastException, after every child was found.
      return new FragmentVipLandingPageBinding((RelativeLayout) rootView, progressBarStub, recyclerView, btnVipLandingCta, textSkuHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with recycler_view missing the message ends in id/recycler_view, and
    // btn_vip_landing_cta and text_sku_hint go unchecked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
