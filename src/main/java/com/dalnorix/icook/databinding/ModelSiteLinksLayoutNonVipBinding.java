/*
 * Wraps the views of the model_site_links_layout_non_vip layout, whose root is a
 * SiteLinksNonVipView, in typed fields: four text buttons and four ConstraintLayout guidelines.
 * inflate builds the tree and passes its root to bind. bind looks up all eight children by ID and
 * either returns a holder for them or throws a NullPointerException naming the first ID not found.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipelist.modelview.SiteLinksNonVipView;

public final class ModelSiteLinksLayoutNonVipBinding implements ViewBinding {
  @NonNull
  private final SiteLinksNonVipView rootView;

  @NonNull
  public final TextView btnBlog;

  @NonNull
  public final TextView btnMarket;

  @NonNull
  public final TextView btnSelect;

  @NonNull
  public final TextView btnTv;

  /**
   * Guidelines are invisible layout helpers, yet they are required just like the buttons: if the
   * layout lacks one, bind throws.
   */
  @NonNull
  public final Guideline firstGuideline;

  @NonNull
  public final Guideline fourthGuideline;

  @NonNull
  public final Guideline secondGuideline;

  @NonNull
  public final Guideline thirdGuideline;

  private ModelSiteLinksLayoutNonVipBinding(@NonNull SiteLinksNonVipView rootView, @NonNull TextView btnBlog, @NonNull TextView btnMarket, @NonNull TextView btnSelect, @NonNull TextView btnTv, @NonNull Guideline firstGuideline, @NonNull Guideline fourthGuideline, @NonNull Guideline secondGuideline, @NonNull Guideline thirdGuideline) {
    this.rootView = rootView;
    this.btnBlog = btnBlog;
    this.btnMarket = btnMarket;
    this.btnSelect = btnSelect;
    this.btnTv = btnTv;
    this.firstGuideline = firstGuideline;
    this.fourthGuideline = fourthGuideline;
    this.secondGuideline = secondGuideline;
    this.thirdGuideline = thirdGuideline;
  }

  @Override
  @NonNull
  public SiteLinksNonVipView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelSiteLinksLayoutNonVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelSiteLinksLayoutNonVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, so the returned view is the
    // layout's own root and not parent. Attaching then happens by hand, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.model_site_links_layout_non_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelSiteLinksLayoutNonVipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its ID to id before searching, so breaking out leaves the failed ID behind
    // for the message below. Guidelines are searched in the order first, fourth, second, third, so
    // if both the second and fourth are missing, the error names fourth_guideline.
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

      id = R.id.first_guideline;
      Guideline firstGuideline = ViewBindings.findChildViewById(rootView, id);
      if (firstGuideline == null) {
        break missingId;
      }

      id = R.id.fourth_guideline;
      Guideline fourthGuideline = ViewBindings.findChildViewById(rootView, id);
      if (fourthGuideline == null) {
        break missingId;
      }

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

      // The cast comes after every lookup has succeeded, so a root of the wrong type throws
      // ClassCastException only when all eight children were found.
      return new ModelSiteLinksLayoutNonVipBinding((SiteLinksNonVipView) rootView, btnBlog, btnMarket, btnSelect, btnTv, firstGuideline, fourthGuideline, secondGuideline, thirdGuideline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
