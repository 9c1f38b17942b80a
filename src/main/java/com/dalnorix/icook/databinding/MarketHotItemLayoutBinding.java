/*
 * Turns an inflated hot-item market layout into a binding whose fields point at seven of its
 * views: price, badge, title, discount and sale-price texts, a background view and a cover image.
 * Both inflate methods hand the inflated root to bind. bind searches for each id in a fixed order
 * and throws as soon as one is not found. getRoot returns the root typed as MarketHotItemView.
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
import com.dalnorix.icook.market.view.MarketHotItemView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class MarketHotItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MarketHotItemView rootView;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textBadge;

  /**
   * Typed as plain View, so whatever class the layout uses for item_background passes without a
   * cast.
   */
  @NonNull
  public final View itemBackground;

  @NonNull
  public final TextView prodTitle;

  @NonNull
  public final TextView textDiscount;

  @NonNull
  public final TextView textSalePrice;

  @NonNull
  public final SimpleDraweeView itemCover;

  /**
   * Takes views that were already found and assigns them unchanged; it adds no validation of its
   * own.
   */
  public MarketHotItemLayoutBinding(@NonNull MarketHotItemView rootView, @NonNull TextView textPrice, @NonNull TextView textBadge, @NonNull View itemBackground, @NonNull TextView prodTitle, @NonNull TextView textDiscount, @NonNull TextView textSalePrice, @NonNull SimpleDraweeView itemCover) {
    this.rootView = rootView;
    this.textPrice = textPrice;
    this.textBadge = textBadge;
    this.itemBackground = itemBackground;
    this.prodTitle = prodTitle;
    this.textDiscount = textDiscount;
    this.textSalePrice = textSalePrice;
    this.itemCover = itemCover;
  }

  @Override
  @NonNull
  public MarketHotItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketHotItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketHotItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Any parent given here only shapes the root's LayoutParams. Attaching is left to addView, and
    // bind runs on the same root whether or not it was attached.
    View root = inflater.inflate(R.layout.market_hot_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketHotItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is set before each search, a failure at text_discount, the fifth lookup, leaves
    // id equal to that view's id. The break then jumps over the return, and the item cover is
    // never searched.
    missingId: {
      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_badge;
      TextView textBadge = ViewBindings.findChildViewById(rootView, id);
      if (textBadge == null) {
        break missingId;
      }

      id = R.id.item_background;
      View itemBackground = ViewBindings.findChildViewById(rootView, id);
      if (itemBackground == null) {
        break missingId;
      }

      id = R.id.prod_title;
      TextView prodTitle = ViewBindings.findChildViewById(rootView, id);
      if (prodTitle == null) {
        break missingId;
      }

      id = R.id.text_discount;
      TextView textDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textDiscount == null) {
        break missingId;
      }

      id = R.id.text_sale_price;
      TextView textSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (textSalePrice == null) {
        break missingId;
      }

      id = R.id.item_cover;
      SimpleDraweeView itemCover = ViewBindings.findChildViewById(rootView, id);
      if (itemCover == null) {
        break missingId;
      }

      return new MarketHotItemLayoutBinding((MarketHotItemView) rootView, textPrice, textBadge, itemBackground, prodTitle, textDiscount, textSalePrice, itemCover);
    }
    // Builds the error text from the resource name of the id that failed, so the message points at
    // the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
