/*
 * Binds the fragment_dialog_vip_feature layout into public final fields: a LinearLayout root whose
 * five required children are all typed as TextView. Either inflate overload builds the hierarchy
 * from that layout and hands it to bind. bind finds each child by id, throws on the first absent
 * one, and otherwise wraps the children together with the root.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class FragmentDialogVipFeatureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnVipLanding;

  @NonNull
  public final TextView imgVipFeature;

  @NonNull
  public final TextView textVipFeatureSubtitle;

  @NonNull
  public final TextView textVipFeatureDescription;

  @NonNull
  public final TextView btnNextTime;

  public FragmentDialogVipFeatureBinding(@NonNull LinearLayout rootView, @NonNull TextView btnVipLanding, @NonNull TextView imgVipFeature, @NonNull TextView textVipFeatureSubtitle, @NonNull TextView textVipFeatureDescription, @NonNull TextView btnNextTime) {
    this.rootView = rootView;
    this.btnVipLanding = btnVipLanding;
    this.imgVipFeature = imgVipFeature;
    this.textVipFeatureSubtitle = textVipFeatureSubtitle;
    this.textVipFeatureDescription = textVipFeatureDescription;
    this.btnNextTime = btnNextTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogVipFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the root is returned detached and with no
    // parent-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogVipFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false whatever attachToParent is, so the inflater returns the new
    // root instead of parent and bind starts from the right view.
    View root = inflater.inflate(R.layout.fragment_dialog_vip_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogVipFeatureBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Every lookup here expects a TextView, so an id bound to a view outside that class
      // hierarchy fails with ClassCastException at the assignment, not with the missing-view
      // message.
      id = R.id.btn_vip_landing;
      TextView btnVipLanding = ViewBindings.findChildViewById(rootView, id);
      if (btnVipLanding == null) {
        break missingId;
      }

      id = R.id.img_vip_feature;
      TextView imgVipFeature = ViewBindings.findChildViewById(rootView, id);
      if (imgVipFeature == null) {
        break missingId;
      }

      id = R.id.text_vip_feature_subtitle;
      TextView textVipFeatureSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textVipFeatureSubtitle == null) {
        break missingId;
      }

      id = R.id.text_vip_feature_description;
      TextView textVipFeatureDescription = ViewBindings.findChildViewById(rootView, id);
      if (textVipFeatureDescription == null) {
        break missingId;
      }

      id = R.id.btn_next_time;
      TextView btnNextTime = ViewBindings.findChildViewById(rootView, id);
      if (btnNextTime == null) {
        break missingId;
      }

      // Reached only when none of the five lookups broke out, so every field of the new instance
      // is non-null, as its annotations state.
      return new FragmentDialogVipFeatureBinding((LinearLayout) rootView, btnVipLanding, imgVipFeature, textVipFeatureSubtitle, textVipFeatureDescription, btnNextTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
