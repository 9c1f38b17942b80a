/*
 * Binds six child views of a LinearLayout tree into final fields: timer, title and description
 * texts, a badge image, and two TextView actions. inflate builds the tree and delegates to bind,
 * which finds each child by ID in order and throws at the first one absent, so a returned binding
 * has every field non-null.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class LayoutFeaturePromoTooltipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textTimer;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textDescription;

  @NonNull
  public final TextView btnActionPositive;

  @NonNull
  public final TextView btnSkip;

  /**
   * Assigns without checks; building an instance here directly skips bind's lookups, and with them
   * the non-null guarantee.
   */
  public LayoutFeaturePromoTooltipsBinding(@NonNull LinearLayout rootView, @NonNull TextView textTimer, @NonNull ImageView imageBadge, @NonNull TextView textTitle, @NonNull TextView textDescription, @NonNull TextView btnActionPositive, @NonNull TextView btnSkip) {
    this.rootView = rootView;
    this.textTimer = textTimer;
    this.imageBadge = imageBadge;
    this.textTitle = textTitle;
    this.textDescription = textDescription;
    this.btnActionPositive = btnActionPositive;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeaturePromoTooltipsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeaturePromoTooltipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_feature_promo_tooltips, parent, false);
    // parent must be non-null on this path.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeaturePromoTooltipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // text_timer is checked first and btn_skip last; if both are missing, the message names
    // text_timer.
    missingId: {
      id = R.id.text_timer;
      TextView textTimer = ViewBindings.findChildViewById(rootView, id);
      if (textTimer == null) {
        break missingId;
      }

      id = R.id.image_badge;
      ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_description;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.btn_action_positive;
      TextView btnActionPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnActionPositive == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      // The cast to LinearLayout expects the tree's own root, not a container holding it.
      return new LayoutFeaturePromoTooltipsBinding((LinearLayout) rootView, textTimer, imageBadge, textTitle, textDescription, btnActionPositive, btnSkip);
    }
    // The name is looked up only on failure, so successful binds pay nothing for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
