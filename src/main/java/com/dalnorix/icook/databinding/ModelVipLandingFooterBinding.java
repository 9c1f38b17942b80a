/*
 * Gives typed access to three TextViews of the model_vip_landing_footer layout, whose root is a
 * ConstraintLayout. inflate builds the tree and passes its root to bind, which finds
 * btn_contact_customer_service, text_fqa_footer and text_links in that order and casts the root.
 * The root is a library layout class, so any ConstraintLayout root satisfies the cast. The first
 * missing ID ends bind with an exception naming it.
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

public final class ModelVipLandingFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * TextView found under btn_contact_customer_service.
   */
  @NonNull
  public final TextView btnContactCustomerService;

  /**
   * TextView found under text_fqa_footer.
   */
  @NonNull
  public final TextView textFqaFooter;

  /**
   * TextView found under text_links.
   */
  @NonNull
  public final TextView textLinks;

  /**
   * The three TextView parameters share a type; only their order keeps each view in its own field.
   */
  private ModelVipLandingFooterBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnContactCustomerService, @NonNull TextView textFqaFooter, @NonNull TextView textLinks) {
    this.rootView = rootView;
    this.btnContactCustomerService = btnContactCustomerService;
    this.textFqaFooter = textFqaFooter;
    this.textLinks = textLinks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelVipLandingFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVipLandingFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_vip_landing_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVipLandingFooterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookup order decides which ID an error names: the contact button first, then
      // text_fqa_footer, then text_links.
      id = R.id.btn_contact_customer_service;
      TextView btnContactCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (btnContactCustomerService == null) {
        break missingId;
      }

      id = R.id.text_fqa_footer;
      TextView textFqaFooter = ViewBindings.findChildViewById(rootView, id);
      if (textFqaFooter == null) {
        break missingId;
      }

      id = R.id.text_links;
      TextView textLinks = ViewBindings.findChildViewById(rootView, id);
      if (textLinks == null) {
        break missingId;
      }

      return new ModelVipLandingFooterBinding((ConstraintLayout) rootView, btnContactCustomerService, textFqaFooter, textLinks);
    }
    // id holds the ID set just before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
