package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipelist.modelview.SiteLinksVipView;

/**
 * Binds the VIP site-links layout: five buttons, a news hint image and five guidelines. Of these,
 * fourthGuideline and fifthGuideline may be null.
 */
public final class ModelSiteLinksLayoutVipBinding {
  @NonNull
  private final SiteLinksVipView rootView;

  @NonNull
  public final TextView btnBlog;

  @NonNull
  public final TextView btnMarket;

  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final TextView btnTv;

  @NonNull
  public final TextView btnVip;

  @NonNull
  public final ImageView btnVipNewsHint;

  /**
   * Null when the inflated layout has no fifth guideline, so check it before use.
   */
  @Nullable
  public final Guideline fifthGuideline;

  @NonNull
  public final Guideline firstGuideline;

  /**
   * Like fifthGuideline, this is null when the layout lacks it.
   */
  @Nullable
  public final Guideline fourthGuideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final Guideline thirdGuideline;

  private ModelSiteLinksLayoutVipBinding(@NonNull SiteLinksVipView rootView,
      @NonNull TextView btnBlog, @NonNull TextView btnMarket, @NonNull TextView btnSelect,
      @NonNull TextView btnTv, @NonNull TextView btnVip, @NonNull ImageView btnVipNewsHint,
      @Nullable Guideline fifthGuideline, @NonNull Guideline firstGuideline,
      @Nullable Guideline fourthGuideline, @NonNull Guideline secondGuideline,
      @NonNull Guideline thirdGuideline) {
    this.rootView = rootView;
    this.btnBlog = btnBlog;
    this.btnMarket = btnMarket;
    this.btnSelect = btnSelect;
    this.btnTv = btnTv;
    this.btnVip = btnVip;
    this.btnVipNewsHint = btnVipNewsHint;
    this.fifthGuideline = fifthGuideline;
    this.firstGuideline = firstGuideline;
    this.fourthGuideline = fourthGuideline;
    this.secondGuideline = secondGuideline;
    this.thirdGuideline = thirdGuideline;
  }

  @NonNull
  public static ModelSiteLinksLayoutVipBinding bind(@NonNull View rootView) {
    // Set before each required lookup so the failure message names the first missing view. The
    // optional lookups leave it untouched.
    int id;
    missingId: {
      id = R.id.btn_blog;
      TextView btnBlog = ViewBindings.findChildViewById(rootView, id);
      if (btnBlog == null) {
        break missingId;
      }

      id = R.id.btn_market;
      TextView btnMarket = ViewBindings.findChildViewById(rootView, id);
      if (btnMarket == null) {
        break missingId;
      }

      id = R.id.btn_select;
      TextView btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.btn_tv;
      TextView btnTv = ViewBindings.findChildViewById(rootView, id);
      if (btnTv == null) {
        break missingId;
      }

      id = R.id.btn_vip;
      TextView btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.btn_vip_news_hint;
      ImageView btnVipNewsHint = ViewBindings.findChildViewById(rootView, id);
      if (btnVipNewsHint == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      Guideline fifthGuideline = ViewBindings.findChildViewById(rootView, R.id.fifth_guideline);

      // The optional lookup above passes its id directly and never breaks, so a null
      // fifthGuideline does not fail the bind.
      id = R.id.first_guideline;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      // Optional: not present in every layout variant
      Guideline fourthGuideline = ViewBindings.findChildViewById(rootView, R.id.fourth_guideline);

      id = R.id.second_guideline;
      Guideline secondGuideline = ViewBindings.findChildViewById(rootView, id);
      if (secondGuideline == null) {
        break missingId;
      }

      id = R.id.third_guideline;
      Guideline thirdGuideline = ViewBindings.findChildViewById(rootView, id);
      if (thirdGuideline == null) {
        break missingId;
      }

      return new ModelSiteLinksLayoutVipBinding((SiteLinksVipView) rootView, btnBlog, btnMarket,
          btnSelect, btnTv, btnVip, btnVipNewsHint, fifthGuideline, firstGuideline, fourthGuideline,
          secondGuideline, thirdGuideline);
    }
    // Reached only through a break. Here id is the required view that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
