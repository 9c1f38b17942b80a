/*
 * Binds a product item in the market layout. bind finds a cover image, a pre-order badge text with
 * its companion fold image, and title and subtitle texts, all by id below a MarketProductView
 * root. bind is the one place where lookups happen; inflate only creates the view and passes it
 * on. A binding returned by bind has five non-null view fields plus the root.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.market.view.MarketProductView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class MarketProductionItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MarketProductView rootView;

  @NonNull
  public final SimpleDraweeView marketProductionItemCover;

  @NonNull
  public final TextView marketBadgePreOrder;

  /**
   * Declared as ImageView, so the view with market_badge_pre_order_fold must be an ImageView or a
   * subclass, or the cast in bind fails.
   */
  @NonNull
  public final ImageView marketBadgePreOrderFold;

  @NonNull
  public final TextView marketProductionItemSubTitle;

  @NonNull
  public final TextView marketProductionItemTitle;

  /**
   * Public, so other code can build a binding from views it already has; nothing here checks that
   * they are non-null.
   */
  public MarketProductionItemLayoutBinding(@NonNull MarketProductView rootView, @NonNull SimpleDraweeView marketProductionItemCover, @NonNull TextView marketBadgePreOrder, @NonNull ImageView marketBadgePreOrderFold, @NonNull TextView marketProductionItemSubTitle, @NonNull TextView marketProductionItemTitle) {
    this.rootView = rootView;
    this.marketProductionItemCover = marketProductionItemCover;
    this.marketBadgePreOrder = marketBadgePreOrder;
    this.marketBadgePreOrderFold = marketBadgePreOrderFold;
    this.marketProductionItemSubTitle = marketProductionItemSubTitle;
    this.marketProductionItemTitle = marketProductionItemTitle;
  }

  @Override
  @NonNull
  public MarketProductView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketProductionItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketProductionItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches with addView only on request; the root's LayoutParams still
    // come from parent when one is given.
    View root = inflater.inflate(R.layout.market_production_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketProductionItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each of the five lookups is guarded. For example, with the cover and both badge views
    // present but market_production_item_sub_title absent, the fourth check breaks out, the title
    // is not searched, and id carries the subtitle's id to the exception.
    missingId: {
      id = R.id.market_production_item_cover;
      SimpleDraweeView marketProductionItemCover = ViewBindings.findChildViewById(rootView, id);
      if (marketProductionItemCover == null) {
        break missingId;
      }

      id = R.id.market_badge_pre_order;
      TextView marketBadgePreOrder = ViewBindings.findChildViewById(rootView, id);
      if (marketBadgePreOrder == null) {
        break missingId;
      }

      id = R.id.market_badge_pre_order_fold;
      ImageView marketBadgePreOrderFold = ViewBindings.findChildViewById(rootView, id);
      if (marketBadgePreOrderFold == null) {
        break missingId;
      }

      id = R.id.market_production_item_sub_title;
      TextView marketProductionItemSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (marketProductionItemSubTitle == null) {
        break missingId;
      }

      id = R.id.market_production_item_title;
      TextView marketProductionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (marketProductionItemTitle == null) {
        break missingId;
      }

      return new MarketProductionItemLayoutBinding((MarketProductView) rootView, marketProductionItemCover, marketBadgePreOrder, marketBadgePreOrderFold, marketProductionItemSubTitle, marketProductionItemTitle);
    }
    // getResourceName makes the id readable in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
