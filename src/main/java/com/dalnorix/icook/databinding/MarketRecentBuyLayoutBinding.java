/*
 * Binds market_recent_buy_layout, rooted at the app's MarketRecentBuyItemView, with product title,
 * time and price texts and a cover image. bind checks prod_title, text_time, text_price and
 * item_cover in that order and throws naming the first that is missing.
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
import com.dalnorix.icook.market.view.MarketRecentBuyItemView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class MarketRecentBuyLayoutBinding implements ViewBinding {
  @NonNull
  private final MarketRecentBuyItemView rootView;

  @NonNull
  public final TextView prodTitle;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textPrice;

  /**
   * Looked up last, so a missing cover is reported only when all three texts exist.
   */
  @NonNull
  public final CustomDraweeView itemCover;

  /**
   * Public; it skips the ID checks, so non-null arguments are the caller's duty.
   */
  public MarketRecentBuyLayoutBinding(@NonNull MarketRecentBuyItemView rootView, @NonNull TextView prodTitle, @NonNull TextView textTime, @NonNull TextView textPrice, @NonNull CustomDraweeView itemCover) {
    this.rootView = rootView;
    this.prodTitle = prodTitle;
    this.textTime = textTime;
    this.textPrice = textPrice;
    this.itemCover = itemCover;
  }

  @Override
  @NonNull
  public MarketRecentBuyItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketRecentBuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketRecentBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, so the parent only yields layout params; addView attaches the
    // root when requested.
    View root = inflater.inflate(R.layout.market_recent_buy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketRecentBuyLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the current lookup. With text_price absent, for example, the break leaves id at
    // R.id.text_price and the message names it.
    missingId: {
      id = R.id.prod_title;
      TextView prodTitle = ViewBindings.findChildViewById(rootView, id);
      if (prodTitle == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_price;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.item_cover;
      CustomDraweeView itemCover = ViewBindings.findChildViewById(rootView, id);
      if (itemCover == null) {
        break missingId;
      }

      // Needs a MarketRecentBuyItemView root; otherwise ClassCastException is thrown.
      return new MarketRecentBuyLayoutBinding((MarketRecentBuyItemView) rootView, prodTitle, textTime, textPrice, itemCover);
    }
    // Builds a name such as package:id/text_price from the numeric ID, so the error points at the
    // layout entry to fix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
