/*
 * Binds the vip_item_subscription layout by finding two TextViews, vip_sub_content and
 * vip_sub_title, under whatever view the layout's root is. inflate passes the freshly built root
 * to bind, which keeps the two children in final fields. A missing child ends bind with a
 * NullPointerException naming its id.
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

public final class VipItemSubscriptionBinding implements ViewBinding {
  /**
   * Typed as plain View, so bind performs no cast and accepts any root that holds both ids.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView vipSubContent;

  @NonNull
  public final TextView vipSubTitle;

  private VipItemSubscriptionBinding(@NonNull View rootView, @NonNull TextView vipSubContent, @NonNull TextView vipSubTitle) {
    this.rootView = rootView;
    this.vipSubContent = vipSubContent;
    this.vipSubTitle = vipSubTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VipItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipItemSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached from the parent so bind receives the layout root; attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.vip_item_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipItemSubscriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Content is checked before title, so a root missing both reports vip_sub_content.
    missingId: {
      id = R.id.vip_sub_content;
      TextView vipSubContent = ViewBindings.findChildViewById(rootView, id);
      if (vipSubContent == null) {
        break missingId;
      }

      id = R.id.vip_sub_title;
      TextView vipSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipSubTitle == null) {
        break missingId;
      }

      return new VipItemSubscriptionBinding(rootView, vipSubContent, vipSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
