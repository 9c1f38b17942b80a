/*
 * Binds fragment_vip_new_user_promo_landing, whose RelativeLayout root holds an EpoxyRecyclerView
 * and two TextViews. bind checks recycler_view, btn_vip_landing_cta and text_action_description in
 * that order. The first absent one ends the search and is named in a NullPointerException;
 * otherwise the three views and the root go into a new binding.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dalnorix.icook.R;

public final class FragmentVipNewUserPromoLandingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TextView btnVipLandingCta;

  @NonNull
  public final TextView textActionDescription;

  public FragmentVipNewUserPromoLandingBinding(@NonNull RelativeLayout rootView, @NonNull EpoxyRecyclerView recyclerView, @NonNull TextView btnVipLandingCta, @NonNull TextView textActionDescription) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.btnVipLandingCta = btnVipLandingCta;
    this.textActionDescription = textActionDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipNewUserPromoLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipNewUserPromoLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached in every case, and when attachToParent is true the root is
    // added to parent by hand afterward, so bind sees the same tree either way.
    View root = inflater.inflate(R.layout.fragment_vip_new_user_promo_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipNewUserPromoLandingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out with id still holding the id just assigned, which is how the
    // code after the block knows which view was missing.
    missingId: {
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

      id = R.id.text_action_description;
      TextView textActionDescription = ViewBindings.findChildViewById(rootView, id);
      if (textActionDescription == null) {
        break missingId;
      }

      return new FragmentVipNewUserPromoLandingBinding((RelativeLayout) rootView, recyclerView, btnVipLandingCta, textActionDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
