/*
 * Binds the pre-order product item. Beneath a MarketProductPreOrderView root, bind resolves
 * thirteen views by id: a cover image, two badge texts each paired with a fold image, title,
 * description and start-date texts, a LinearLayout metadata container, two IconTextViews, a
 * progress bar and a sold-amount text. inflate creates the view tree and passes it to bind. bind
 * performs the lookups one after another and constructs the binding only when every one of them
 * returns a view. When the layout and this class disagree, the exception names the first id that
 * was not found.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.views.IconTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.market.view.MarketProductPreOrderView;

public final class MarketProductionPreOrderItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MarketProductPreOrderView rootView;

  @NonNull
  public final SimpleDraweeView marketProductItemCover;

  /**
   * marketBadgeClosingFold and marketBadgePreOrderFold are ImageViews paired with the TextView
   * badges of similar names. Each of the four has its own id, and bind requires all four.
   */
  @NonNull
  public final ImageView marketBadgeClosingFold;

  @NonNull
  public final TextView marketBadgeClosing;

  @NonNull
  public final ImageView marketBadgePreOrderFold;

  @NonNull
  public final TextView marketBadgePreOrder;

  @NonNull
  public final TextView marketProductItemTitle;

  @NonNull
  public final TextView marketProductItemDescription;

  @NonNull
  public final TextView marketProductItemStartDate;

  /**
   * Declared LinearLayout, so this id must resolve to a LinearLayout or a subclass, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout marketProductItemMetadata;

  /**
   * Both IconTextView fields rely on the same implicit cast in bind; a plain TextView at either id
   * would fail there.
   */
  @NonNull
  public final IconTextView marketProductItemCountDown;

  @NonNull
  public final IconTextView marketProductItemUserCount;

  @NonNull
  public final ProgressBar marketProductItemProgress;

  @NonNull
  public final TextView marketProductItemSoldAmount;

  /**
   * Takes fourteen arguments, the root plus thirteen views, and assigns them in the order bind
   * passes them. No null checks are done here, so direct callers must supply valid views
   * themselves.
   */
  public MarketProductionPreOrderItemLayoutBinding(@NonNull MarketProductPreOrderView rootView, @NonNull SimpleDraweeView marketProductItemCover, @NonNull ImageView marketBadgeClosingFold, @NonNull TextView marketBadgeClosing, @NonNull ImageView marketBadgePreOrderFold, @NonNull TextView marketBadgePreOrder, @NonNull TextView marketProductItemTitle, @NonNull TextView marketProductItemDescription, @NonNull TextView marketProductItemStartDate, @NonNull LinearLayout marketProductItemMetadata, @NonNull IconTextView marketProductItemCountDown, @NonNull IconTextView marketProductItemUserCount, @NonNull ProgressBar marketProductItemProgress, @NonNull TextView marketProductItemSoldAmount) {
    this.rootView = rootView;
    this.marketProductItemCover = marketProductItemCover;
    this.marketBadgeClosingFold = marketBadgeClosingFold;
    this.marketBadgeClosing = marketBadgeClosing;
    this.marketBadgePreOrderFold = marketBadgePreOrderFold;
    this.marketBadgePreOrder = marketBadgePreOrder;
    this.marketProductItemTitle = marketProductItemTitle;
    this.marketProductItemDescription = marketProductItemDescription;
    this.marketProductItemStartDate = marketProductItemStartDate;
    this.marketProductItemMetadata = marketProductItemMetadata;
    this.marketProductItemCountDown = marketProductItemCountDown;
    this.marketProductItemUserCount = marketProductItemUserCount;
    this.marketProductItemProgress = marketProductItemProgress;
    this.marketProductItemSoldAmount = marketProductItemSoldAmount;
  }

  @Override
  @NonNull
  public MarketProductPreOrderView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketProductionPreOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container-derived LayoutParams and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketProductionPreOrderItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root. If attaching is requested, addView does it
    // before bind runs, and bind does not depend on whether it happened.
    View root = inflater.inflate(R.layout.market_production_pre_order_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketProductionPreOrderItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each search, so it always names the lookup in progress. If every
    // view through market_product_item_user_count resolves but market_product_item_progress does
    // not, the twelfth check breaks out. The sold amount lookup and the constructor are skipped,
    // and the message names market_product_item_progress.
    missingId: {
      id = R.id.market_product_item_cover;
      SimpleDraweeView marketProductItemCover = ViewBindings.findChildViewById(rootView, id);
      if (marketProductItemCover == null) {
        break missingId;
      }

      id = R.id.market_badge_closing_fold;
      ImageView marketBadgeClosingFold = ViewBindings.findChildViewById(rootView, id);
      if (marketBadgeClosingFold == null) {
        break missingId;
      }

      id = R.id.market_badge_closing;
      TextView marketBadgeClosing = ViewBindings.findChildViewById(rootView, id);
      if (marketBadgeClosing == null) {
        break missingId;
      }

      // The pre-order badge pair is looked up after the closing pair, so if both pairs are absent,
      // the error reports market_badge_closing_fold, the first of them in this order.
      id = R.id.market_badge_pre_order_fold;
      ImageView marketBadgePreOrderFold = ViewBindings.findChildViewById(rootView, id);
      if (marketBadgePreOrderFold == null) {
        break missingId;
      }

      id = R.id.market_badge_pre_order;
      TextView marketBadgePreOrder = ViewBindings.findChildViewById(rootView, id);
      if (marketBadgePreOrder == null) {
        break missingId;
      }

      id = R.id.market_product_item_title;
      TextView marketProductItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (marketProductItemTitle == null) {
        break missingId;
      }

      id = R.id.market_product_item_description;
      TextView marketProductItemDescription = ViewBindings.findChildViewById(rootView, id);
      if (marketProductItemDescription == null) {
        break missingId;
      }

      id = R.id.market_product_item_start_date;
      TextView marketProductItemStartDate = ViewBindings.findChildViewById(rootView, id);
      if (marketProductItemStartDate == null) {
        break missingId;
      }

      id = R.id.market_product_item_metadata;
      LinearLayout marketProductItemMetadata = ViewBindings.findChildViewById(rootView, id);
      if (marketProductItemMetadata == null) {
        break missingId;
      }

      id = R.id.market_product_item_count_down;
      IconTextView marketProductItemCountDown = ViewBindings.findChildViewById(rootView, id);
      if (marketProductItemCountDown == null) {
        break missingId;
      }

      id = R.id.market_product_item_user_count;
      IconTextView marketProductItemUserCount = ViewBindings.findChildViewById(rootView, id);
      if (marketProductItemUserCount == null) {
        break missingId;
      }

      id = R.id.market_product_item_progress;
      ProgressBar marketProductItemProgress = ViewBindings.findChildViewById(rootView, id);
      if (marketProductItemProgress == null) {
        break missingId;
      }

      id = R.id.market_product_item_sold_amount;
      TextView marketProductItemSoldAmount = ViewBindings.findChildViewById(rootView, id);
      if (marketProductItemSoldAmount == null) {
        break missingId;
      }

      // Reached only after thirteen successful lookups; the root cast then requires a
      // MarketProductPreOrderView and throws ClassCastException otherwise.
      return new MarketProductionPreOrderItemLayoutBinding((MarketProductPreOrderView) rootView, marketProductItemCover, marketBadgeClosingFold, marketBadgeClosing, marketBadgePreOrderFold, marketBadgePreOrder, marketProductItemTitle, marketProductItemDescription, marketProductItemStartDate, marketProductItemMetadata, marketProductItemCountDown, marketProductItemUserCount, marketProductItemProgress, marketProductItemSoldAmount);
    }
    // The resource name, in package:type/entry form, is appended to a fixed prefix to form the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
