/*
 * Binds the fragment_dialog_splash layout: a ConstraintLayout root holding a Google Mobile Ads
 * NativeAdView, a Guideline, a countdown label, an image, a MediaView and a logo ImageView. The
 * inflate overloads delegate to bind, which requires all six children below the root and throws
 * naming the first one missing.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class FragmentDialogSplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NativeAdView adView;

  /**
   * A Guideline is still a View with an id in the hierarchy, so it is looked up and required like
   * the others even though it only positions siblings.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView splashCountDown;

  @NonNull
  public final ImageView splashImage;

  @NonNull
  public final MediaView splashMediaView;

  @NonNull
  public final ImageView splashLogo;

  public FragmentDialogSplashBinding(@NonNull ConstraintLayout rootView, @NonNull NativeAdView adView, @NonNull Guideline guideline, @NonNull TextView splashCountDown, @NonNull ImageView splashImage, @NonNull MediaView splashMediaView, @NonNull ImageView splashLogo) {
    this.rootView = rootView;
    this.adView = adView;
    this.guideline = guideline;
    this.splashCountDown = splashCountDown;
    this.splashImage = splashImage;
    this.splashMediaView = splashMediaView;
    this.splashLogo = splashLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogSplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root; a caller that never adds getRoot() to a window or container shows
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogSplashBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The ad view is found first; lookups search the whole subtree under the root, so it does
      // not matter whether later views sit inside the NativeAdView or beside it.
      id = R.id.ad_view;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.splash_count_down;
      TextView splashCountDown = ViewBindings.findChildViewById(rootView, id);
      if (splashCountDown == null) {
        break missingId;
      }

      id = R.id.splash_image;
      ImageView splashImage = ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.splash_media_view;
      MediaView splashMediaView = ViewBindings.findChildViewById(rootView, id);
      if (splashMediaView == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      ImageView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout; a root of any other class throws
      // ClassCastException here, after all children were found.
      return new FragmentDialogSplashBinding((ConstraintLayout) rootView, adView, guideline, splashCountDown, splashImage, splashMediaView, splashLogo);
    }
    // Only the first absent view is reported; e.g. if splash_image is missing, splash_media_view
    // and splash_logo were never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
