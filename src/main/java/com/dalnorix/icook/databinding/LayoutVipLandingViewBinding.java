/*
 * Binds layout_vip_landing_view, whose root is the app's VIPLandingView, exposing three promo
 * TextViews for the action, description and title. bind checks its IDs in sequence and throws a
 * NullPointerException naming the first one that is not found. getRoot hands back the
 * VIPLandingView.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.views.IconTextView;
import com.dalnorix.icook.views.VIPLandingView;

public final class LayoutVipLandingViewBinding implements ViewBinding {
  /**
   * Typed as VIPLandingView, so getRoot hands back the custom view itself.
   */
  @NonNull
  private final VIPLandingView rootView;

  @NonNull
  public final TextView vipPromoAction;

  @NonNull
  public final TextView vipPromoDescription;

  @NonNull
  public final TextView vipPromoTitle;

  /**
   * Public and unchecked; each argument is stored exactly as passed.
   */
  public LayoutVipLandingViewBinding(@NonNull VIPLandingView rootView, @NonNull TextView vipPromoAction, @NonNull TextView vipPromoDescription, @NonNull TextView vipPromoTitle) {
    this.rootView = rootView;
    this.vipPromoAction = vipPromoAction;
    this.vipPromoDescription = vipPromoDescription;
    this.vipPromoTitle = vipPromoTitle;
  }

  @Override
  @NonNull
  public VIPLandingView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipLandingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipLandingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout params only; attachToParent decides whether addView
    // runs, and when it is true the parent must not be null.
    View root = inflater.inflate(R.layout.layout_vip_landing_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipLandingViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_title;
      IconTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Each id assignment comes before its lookup, so after a break id names the view that was
      // not found. A missing vip_promo_description, for example, leaves id at that ID, and the
      // title lookup never runs.
      id = R.id.vip_promo_action;
      TextView vipPromoAction = ViewBindings.findChildViewById(rootView, id);
      if (vipPromoAction == null) {
        break missingId;
      }

      id = R.id.vip_promo_description;
      TextView vipPromoDescription = ViewBindings.findChildViewById(rootView, id);
      if (vipPromoDescription == null) {
        break missingId;
      }

      id = R.id.vip_promo_title;
      TextView vipPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipPromoTitle == null) {
        break missingId;
      }

      // Requires the root to be a VIPLandingView; other root types fail with ClassCastException.
      return new LayoutVipLandingViewBinding((VIPLandingView) rootView, vipPromoAction, vipPromoDescription, vipPromoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
