/*
 * Inflates or wraps the layout_vip_navigation_view layout and exposes its ten child views as typed
 * public fields, with the root typed as VIPNavigationView. Both inflate overloads end in bind,
 * which looks up each required child by resource id in a fixed order and passes them all to the
 * private constructor. Bind stops at the first id it cannot find and throws a NullPointerException
 * naming that resource, so a binding object exists only when every listed view was found. The
 * constructor only stores references to views that already live in the inflated hierarchy.
 */
package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.VIPNavigationView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

public final class LayoutVipNavigationViewBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot; it is typed as VIPNavigationView because bind
   * casts the root to that class, so the layout's top element must be one.
   */
  @NonNull
  private final VIPNavigationView rootView;

  @NonNull
  public final CustomDraweeView imgVip;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final LinearLayout viewContent;

  @NonNull
  public final RelativeLayout viewHeader;

  @NonNull
  public final View viewSeparator;

  @NonNull
  public final TextView vipBenefit;

  @NonNull
  public final TextView vipCuratedMenu;

  @NonNull
  public final TextView vipExculsiveRecipe;

  @NonNull
  public final RelativeLayout vipNavigation;

  private LayoutVipNavigationViewBinding(@NonNull VIPNavigationView rootView,
      @NonNull CustomDraweeView imgVip, @NonNull TextView moreButton, @NonNull TextView textTitle,
      @NonNull LinearLayout viewContent, @NonNull RelativeLayout viewHeader,
      @NonNull View viewSeparator, @NonNull TextView vipBenefit, @NonNull TextView vipCuratedMenu,
      @NonNull TextView vipExculsiveRecipe, @NonNull RelativeLayout vipNavigation) {
    this.rootView = rootView;
    this.imgVip = imgVip;
    this.moreButton = moreButton;
    this.textTitle = textTitle;
    this.viewContent = viewContent;
    this.viewHeader = viewHeader;
    this.viewSeparator = viewSeparator;
    this.vipBenefit = vipBenefit;
    this.vipCuratedMenu = vipCuratedMenu;
    this.vipExculsiveRecipe = vipExculsiveRecipe;
    this.vipNavigation = vipNavigation;
  }

  @Override
  @NonNull
  public VIPNavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVipNavigationViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVipNavigationViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the inflated root itself rather
    // than the parent; parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.layout_vip_navigation_view, parent, false);
    // attachToParent set to true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVipNavigationViewBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw below with id still holding the
    // resource that was not found, and reaching the return means all ten lookups succeeded.
    missingId: {
      id = R.id.img_vip;
      // findChildViewById searches only below rootView; null means no child in this hierarchy
      // carries the id.
      CustomDraweeView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.more_button;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.view_content;
      LinearLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      id = R.id.view_header;
      RelativeLayout viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      id = R.id.view_separator;
      View viewSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator == null) {
        break missingId;
      }

      id = R.id.vip_benefit;
      TextView vipBenefit = ViewBindings.findChildViewById(rootView, id);
      if (vipBenefit == null) {
        break missingId;
      }

      id = R.id.vip_curated_menu;
      TextView vipCuratedMenu = ViewBindings.findChildViewById(rootView, id);
      if (vipCuratedMenu == null) {
        break missingId;
      }

      id = R.id.vip_exculsive_recipe;
      TextView vipExculsiveRecipe = ViewBindings.findChildViewById(rootView, id);
      if (vipExculsiveRecipe == null) {
        break missingId;
      }

      id = R.id.vip_navigation;
      RelativeLayout vipNavigation = ViewBindings.findChildViewById(rootView, id);
      if (vipNavigation == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a VIPNavigationView, for example
      // when bind is given the root of a different layout.
      return new LayoutVipNavigationViewBinding((VIPNavigationView) rootView, imgVip, moreButton,
          textTitle, viewContent, viewHeader, viewSeparator, vipBenefit, vipCuratedMenu,
          vipExculsiveRecipe, vipNavigation);
    }
    // Turns the int id of the first missing view into its full resource name, so a layout lacking
    // more_button gives a message ending in that id's name instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
