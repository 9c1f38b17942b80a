/*
 * Binds the model_search_active_trial_banner layout, rooted in a SearchActiveTrialBannerView, to
 * two CustomDraweeViews, one for the banner and one for light effects. inflate builds the tree and
 * defers to bind. bind finds img_active_banner, then img_light_effects, and throws naming the
 * first one absent.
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
import com.dalnorix.icook.search.modelview.SearchActiveTrialBannerView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelSearchActiveTrialBannerBinding implements ViewBinding {
  @NonNull
  private final SearchActiveTrialBannerView rootView;

  @NonNull
  public final CustomDraweeView imgActiveBanner;

  @NonNull
  public final CustomDraweeView imgLightEffects;

  /**
   * Private. Both image parameters share a type, so swapping them in bind would compile and cross
   * the fields.
   */
  private ModelSearchActiveTrialBannerBinding(@NonNull SearchActiveTrialBannerView rootView, @NonNull CustomDraweeView imgActiveBanner, @NonNull CustomDraweeView imgLightEffects) {
    this.rootView = rootView;
    this.imgActiveBanner = imgActiveBanner;
    this.imgLightEffects = imgLightEffects;
  }

  @Override
  @NonNull
  public SearchActiveTrialBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSearchActiveTrialBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSearchActiveTrialBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the banner view for bind.
    View root = inflater.inflate(R.layout.model_search_active_trial_banner, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSearchActiveTrialBannerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.img_active_banner;
      CustomDraweeView imgActiveBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgActiveBanner == null) {
        break missingId;
      }

      // Reached only once img_active_banner was found. A null here leaves id at img_light_effects.
      id = R.id.img_light_effects;
      CustomDraweeView imgLightEffects = ViewBindings.findChildViewById(rootView, id);
      if (imgLightEffects == null) {
        break missingId;
      }

      return new ModelSearchActiveTrialBannerBinding((SearchActiveTrialBannerView) rootView, imgActiveBanner, imgLightEffects);
    }
    // getResourceName turns the failed id into its readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
