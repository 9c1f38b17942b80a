/*
 * Gives typed access to the layout_hybrid_pager layout: a RelativeLayout root whose descendants
 * include an app bar, a collapsing toolbar, a coordinator, three CustomDraweeView images, a
 * ViewPager, tabs, text views and two FrameLayouts. inflate builds the tree and passes it to bind.
 * bind looks up seventeen ids one after another and constructs the binding only if all are
 * present. Any single absent view stops the process, and the exception names that view's id.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.dalnorix.icook.R;
import com.dalnorix.icook.views.CustomDraweeView;

public final class LayoutHybridPagerBinding implements ViewBinding {
  /**
   * Root returned by getRoot; unlike the other seventeen fields it is not looked up but is the
   * view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adFragment;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapseToolbar;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final RelativeLayout hybridHeaderLayout;

  @NonNull
  public final CustomDraweeView imgAvatar;

  @NonNull
  public final CustomDraweeView imgBlurCover;

  @NonNull
  public final CustomDraweeView imgCover;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout simpleFragment;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView textFollowCount;

  @NonNull
  public final TextView textHybridDescription;

  @NonNull
  public final TextView textHybridTitle;

  /**
   * Plain Toolbar widget found directly by R.id.toolbar and stored as the view itself.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which passes views found for all seventeen ids and
   * never passes null.
   */
  private LayoutHybridPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adFragment, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapseToolbar, @NonNull CoordinatorLayout coordinator,
      @NonNull LinearLayout detailLayout, @NonNull RelativeLayout hybridHeaderLayout,
      @NonNull CustomDraweeView imgAvatar, @NonNull CustomDraweeView imgBlurCover,
      @NonNull CustomDraweeView imgCover, @NonNull ViewPager pager,
      @NonNull ProgressBar progressBar, @NonNull FrameLayout simpleFragment,
      @NonNull TabLayout tabs, @NonNull TextView textFollowCount,
      @NonNull TextView textHybridDescription, @NonNull TextView textHybridTitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.adFragment = adFragment;
    this.appBar = appBar;
    this.collapseToolbar = collapseToolbar;
    this.coordinator = coordinator;
    this.detailLayout = detailLayout;
    this.hybridHeaderLayout = hybridHeaderLayout;
    this.imgAvatar = imgAvatar;
    this.imgBlurCover = imgBlurCover;
    this.imgCover = imgCover;
    this.pager = pager;
    this.progressBar = progressBar;
    this.simpleFragment = simpleFragment;
    this.tabs = tabs;
    this.textFollowCount = textFollowCount;
    this.textHybridDescription = textHybridDescription;
    this.textHybridTitle = textHybridTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHybridPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHybridPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; inflation itself never attaches
    // the view.
    View root = inflater.inflate(R.layout.layout_hybrid_pager, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind then runs all seventeen lookups on the freshly inflated tree, so a layout missing any
    // of them fails right here.
    return bind(root);
  }

  @NonNull
  public static LayoutHybridPagerBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the first missing view in id.
    int id;
    // Once a lookup fails, the labelled break skips every later lookup and the return, leaving id
    // at the failed one.
    missingId: {
      // Lookups run in alphabetical order of id name, which decides which id is reported when
      // several are missing; e.g. with both pager and tabs absent, the message names R.id.pager.
      id = R.id.ad_fragment;
      FrameLayout adFragment = ViewBindings.findChildViewById(rootView, id);
      if (adFragment == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapse_toolbar;
      CollapsingToolbarLayout collapseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapseToolbar == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.hybrid_header_layout;
      RelativeLayout hybridHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (hybridHeaderLayout == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      CustomDraweeView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_blur_cover;
      CustomDraweeView imgBlurCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBlurCover == null) {
        break missingId;
      }

      id = R.id.img_cover;
      CustomDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.simple_fragment;
      FrameLayout simpleFragment = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragment == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.text_follow_count;
      TextView textFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (textFollowCount == null) {
        break missingId;
      }

      id = R.id.text_hybrid_description;
      TextView textHybridDescription = ViewBindings.findChildViewById(rootView, id);
      if (textHybridDescription == null) {
        break missingId;
      }

      id = R.id.text_hybrid_title;
      TextView textHybridTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHybridTitle == null) {
        break missingId;
      }

      // Last lookup; getting past this check means all seventeen views were found and the return
      // below is reached.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root argument is cast, so a non-RelativeLayout root throws ClassCastException even
      // though every child lookup succeeded.
      return new LayoutHybridPagerBinding((RelativeLayout) rootView, adFragment, appBar,
          collapseToolbar, coordinator, detailLayout, hybridHeaderLayout, imgAvatar, imgBlurCover,
          imgCover, pager, progressBar, simpleFragment, tabs, textFollowCount, textHybridDescription,
          textHybridTitle, toolbar);
    }
    // getResourceName turns the saved int id back into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
