/*
 * Resolves the views of a VIP onboarding list item from an inflated ConstraintLayout: bind fetches
 * two image views and four text views by id and stores them in public final fields. Inflation and
 * binding are separate steps, so an already-inflated view can be passed straight to bind. inflate
 * covers the create-then-bind path.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.views.CustomDraweeView;

public final class LayoutVipOnBoardingAdapterItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up into a CustomDraweeView local, so the view with img_avatar must be of that class; a
   * view of another class fails with ClassCastException inside bind rather than later.
   */
  @NonNull
  public final CustomDraweeView imgAvatar;

  @NonNull
  public final CustomDraweeView imgCover;

  @NonNull
  public final TextView textMetadataDish;

  @NonNull
  public final TextView textMetadataLike;

  @NonNull
  public final TextView textMetadataSave;

  @NonNull
  public final TextView textPromoTitle;

  /**
   * Private, so inside this class bind is the sole way to create a binding, and every instance has
   * passed all six null checks.
   */
  private LayoutVipOnBoardingAdapterItemBinding(@NonNull ConstraintLayout rootView, @NonNull CustomDraweeView imgAvatar, @NonNull CustomDraweeView imgCover, @NonNull TextView textMetadataDish, @NonNull TextView textMetadataLike, @NonNull TextView textMetadataSave, @NonNull TextView textPromoTitle) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgCover = imgCover;
    this.textMetadataDish = textMetadataDish;
    this.textMetadataLike = textMetadataLike;
    this.textMetadataSave = textMetadataSave;
    this.textPromoTitle = textPromoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipOnBoardingAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipOnBoardingAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, using parent only for LayoutParams; the root is attached by addView only
    // when the caller asks for it.
    View root = inflater.inflate(R.layout.layout_vip_on_boarding_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipOnBoardingAdapterItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each search. So when one of the six lookups fails, say
    // text_metadata_like as the fourth, the break skips the constructor call and id still
    // identifies that view for the message below.
    missingId: {
      id = R.id.img_avatar;
      CustomDraweeView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_cover;
      CustomDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.text_metadata_dish;
      TextView textMetadataDish = ViewBindings.findChildViewById(rootView, id);
      if (textMetadataDish == null) {
        break missingId;
      }

      id = R.id.text_metadata_like;
      TextView textMetadataLike = ViewBindings.findChildViewById(rootView, id);
      if (textMetadataLike == null) {
        break missingId;
      }

      id = R.id.text_metadata_save;
      TextView textMetadataSave = ViewBindings.findChildViewById(rootView, id);
      if (textMetadataSave == null) {
        break missingId;
      }

      id = R.id.text_promo_title;
      TextView textPromoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textPromoTitle == null) {
        break missingId;
      }

      return new LayoutVipOnBoardingAdapterItemBinding((ConstraintLayout) rootView, imgAvatar, imgCover, textMetadataDish, textMetadataLike, textMetadataSave, textPromoTitle);
    }
    // Converts the failing int id into its resource name and reports it in a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
