/*
 * Inflates or wraps the market_recent_item layout, whose root must be a MarketRecentItemView, and
 * holds typed references to its cover image and to its title, sold-out, discount, price and
 * text_up labels. Both inflate overloads go through bind. bind looks up the six children in a
 * fixed order and throws on the first one that is absent, so a returned binding never has a null
 * field.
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
import com.dalnorix.icook.market.view.MarketRecentItemView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class MarketRecentItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as MarketRecentItemView rather than View, which saves callers a cast.
   */
  @NonNull
  private final MarketRecentItemView rootView;

  @NonNull
  public final SimpleDraweeView itemCover;

  @NonNull
  public final TextView prodTitle;

  @NonNull
  public final TextView textSoldOut;

  @NonNull
  public final TextView textDiscount;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final TextView textUp;

  /**
   * Public, and stores its arguments as given, so views built outside bind skip the presence
   * checks.
   */
  public MarketRecentItemBinding(@NonNull MarketRecentItemView rootView, @NonNull SimpleDraweeView itemCover, @NonNull TextView prodTitle, @NonNull TextView textSoldOut, @NonNull TextView textDiscount, @NonNull TextView textPrice, @NonNull TextView textUp) {
    this.rootView = rootView;
    this.itemCover = itemCover;
    this.prodTitle = prodTitle;
    this.textSoldOut = textSoldOut;
    this.textDiscount = textDiscount;
    this.textPrice = textPrice;
    this.textUp = textUp;
  }

  @Override
  @NonNull
  public MarketRecentItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketRecentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketRecentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params matching that
    // parent. The view is only attached afterwards if requested.
    View root = inflater.inflate(R.layout.market_recent_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketRecentItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup jump to a single error path. For example, if
    // item_cover and prod_title resolve but text_sold_out does not, id still equals
    // R.id.text_sold_out when the block exits. That id is the one reported.
    missingId: {
      id = R.id.item_cover;
      SimpleDraweeView itemCover = ViewBindings.findChildViewById(rootView, id);
      if (itemCover == null) {
        break missingId;
      }

      id = R.id.prod_title;
      TextView prodTitle = ViewBindings.findChildViewById(rootView, id);
      if (prodTitle == null) {
        break missingId;
      }

      id = R.id.text_sold_out;
      TextView textSoldOut = ViewBindings.findChildViewById(rootView, id);
      if (textSoldOut == null) {
        break missingId;
      }

      id = R.id.text_discount;
      TextView textDiscount = ViewBindings.findChildViewById(rootView, id);
      if (textDiscount == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.text_up;
      TextView textUp = ViewBindings.findChildViewById(rootView, id);
      if (textUp == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast fails with ClassCastException unless
      // the root is a MarketRecentItemView.
      return new MarketRecentItemBinding((MarketRecentItemView) rootView, itemCover, prodTitle, textSoldOut, textDiscount, textPrice, textUp);
    }
    // getResourceName maps the id to its full resource name, such as package:id/text_up, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
