/*
 * Holds typed references to the two CustomDraweeView children of the model_search_trial_banner
 * layout, whose root is a SearchTrialBannerView, so callers can reach them without repeated
 * lookups. Both inflate overloads turn the layout into a view tree and pass its root to bind,
 * which finds each child by ID, casts the root and builds the instance. Code that already has an
 * inflated tree can call bind on it directly. Every field is final and set once in the private
 * constructor, so a binding always reflects the tree it was built from.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.search.modelview.SearchTrialBannerView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelSearchTrialBannerBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it receives, so a layout whose root is
   * another class fails with ClassCastException.
   */
  @NonNull
  private final SearchTrialBannerView rootView;

  @NonNull
  public final CustomDraweeView imgLightEffects;

  @NonNull
  public final CustomDraweeView imgTrialBanner;

  private ModelSearchTrialBannerBinding(@NonNull SearchTrialBannerView rootView, @NonNull CustomDraweeView imgLightEffects, @NonNull CustomDraweeView imgTrialBanner) {
    this.rootView = rootView;
    this.imgLightEffects = imgLightEffects;
    this.imgTrialBanner = imgTrialBanner;
  }

  @Override
  @NonNull
  public SearchTrialBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSearchTrialBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSearchTrialBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params from parent without adding
    // the view; the attach, if requested, happens on the next lines instead.
    View root = inflater.inflate(R.layout.model_search_trial_banner, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException; the
    // one-argument inflate always passes false and never reaches this.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSearchTrialBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so a break leaves id naming the first
    // missing view; img_light_effects is tried before img_trial_banner, so with both absent only
    // the former is reported.
    missingId: {
      id = R.id.img_light_effects;
      // findChildViewById searches below rootView, not rootView itself, and the result is cast to
      // CustomDraweeView on assignment, so a view of another class under this ID throws
      // ClassCastException.
      CustomDraweeView imgLightEffects = ViewBindings.findChildViewById(rootView, id);
      if (imgLightEffects == null) {
        break missingId;
      }

      id = R.id.img_trial_banner;
      CustomDraweeView imgTrialBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgTrialBanner == null) {
        break missingId;
      }

      return new ModelSearchTrialBannerBinding((SearchTrialBannerView) rootView, imgLightEffects, imgTrialBanner);
    }
    // getResourceName turns the numeric ID into a readable name such as one ending in
    // id/img_trial_banner; a null rootView also lands here, since every lookup returns null for
    // it, and then fails on getResources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
