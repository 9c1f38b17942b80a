package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipelist.modelview.SelectionProductView;
import com.dalnorix.icook.views.CustomDraweeView;

/**
 * Holds the child views of a SelectionProductView layout. The root itself doubles as
 * selectionProduct.
 */
public final class ModelSelectionProductViewBinding {
  @NonNull
  private final SelectionProductView rootView;

  @NonNull
  public final CustomDraweeView imgCover;

  @NonNull
  public final SelectionProductView selectionProduct;

  @NonNull
  public final TextView textPurchase;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  private ModelSelectionProductViewBinding(@NonNull SelectionProductView rootView,
      @NonNull CustomDraweeView imgCover, @NonNull SelectionProductView selectionProduct,
      @NonNull TextView textPurchase, @NonNull TextView textSubtitle, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.selectionProduct = selectionProduct;
    this.textPurchase = textPurchase;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ModelSelectionProductViewBinding bind(@NonNull View rootView) {
    // Reassigned before each required lookup, so the exception names the first view that came back
    // null.
    int id;
    missingId: {
      id = R.id.img_cover;
      CustomDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view. A root of any other type throws
      // ClassCastException here.
      SelectionProductView selectionProduct = (SelectionProductView) rootView;

      id = R.id.text_purchase;
      TextView textPurchase = ViewBindings.findChildViewById(rootView, id);
      if (textPurchase == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ModelSelectionProductViewBinding((SelectionProductView) rootView, imgCover,
          selectionProduct, textPurchase, textSubtitle, textTitle);
    }
    // Reached only through a break, with id holding the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
