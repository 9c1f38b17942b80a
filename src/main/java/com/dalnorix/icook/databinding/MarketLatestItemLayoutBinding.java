/*
 * Collects the views of the latest-item market layout into a binding: three text views and four
 * SimpleDraweeView images, found by id beneath a MarketLatestItemView root. inflate creates the
 * view tree and delegates to bind. bind looks up each id in declaration order and either builds
 * the binding or throws a NullPointerException naming the id that failed.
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
import com.dalnorix.icook.market.view.MarketLatestItemView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class MarketLatestItemLayoutBinding implements ViewBinding {
  @NonNull
  private final MarketLatestItemView rootView;

  @NonNull
  public final TextView prodTitle;

  @NonNull
  public final TextView textPromo;

  @NonNull
  public final TextView textBrandName;

  @NonNull
  public final SimpleDraweeView itemCover;

  @NonNull
  public final SimpleDraweeView smallCover;

  /**
   * skuCover1 and skuCover2 are bound to separate ids, sku_cover1 and sku_cover2, and bind
   * succeeds only if both are present.
   */
  @NonNull
  public final SimpleDraweeView skuCover1;

  @NonNull
  public final SimpleDraweeView skuCover2;

  /**
   * Assigns each argument to its field with no checks, in the same order that bind passes the
   * views.
   */
  public MarketLatestItemLayoutBinding(@NonNull MarketLatestItemView rootView, @NonNull TextView prodTitle, @NonNull TextView textPromo, @NonNull TextView textBrandName, @NonNull SimpleDraweeView itemCover, @NonNull SimpleDraweeView smallCover, @NonNull SimpleDraweeView skuCover1, @NonNull SimpleDraweeView skuCover2) {
    this.rootView = rootView;
    this.prodTitle = prodTitle;
    this.textPromo = textPromo;
    this.textBrandName = textBrandName;
    this.itemCover = itemCover;
    this.smallCover = smallCover;
    this.skuCover1 = skuCover1;
    this.skuCover2 = skuCover2;
  }

  @Override
  @NonNull
  public MarketLatestItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketLatestItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent: no container supplies LayoutParams and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketLatestItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call; the branch below adds the root to parent only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.market_latest_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketLatestItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Seven lookups run in a row, each able to break out, and id is reassigned before each one. If
    // small_cover is absent, for example, then prod_title, text_promo, text_brand_name and
    // item_cover were already found, the two sku covers are skipped, and the error names
    // small_cover.
    missingId: {
      id = R.id.prod_title;
      TextView prodTitle = ViewBindings.findChildViewById(rootView, id);
      if (prodTitle == null) {
        break missingId;
      }

      id = R.id.text_promo;
      TextView textPromo = ViewBindings.findChildViewById(rootView, id);
      if (textPromo == null) {
        break missingId;
      }

      id = R.id.text_brand_name;
      TextView textBrandName = ViewBindings.findChildViewById(rootView, id);
      if (textBrandName == null) {
        break missingId;
      }

      id = R.id.item_cover;
      SimpleDraweeView itemCover = ViewBindings.findChildViewById(rootView, id);
      if (itemCover == null) {
        break missingId;
      }

      id = R.id.small_cover;
      SimpleDraweeView smallCover = ViewBindings.findChildViewById(rootView, id);
      if (smallCover == null) {
        break missingId;
      }

      id = R.id.sku_cover1;
      SimpleDraweeView skuCover1 = ViewBindings.findChildViewById(rootView, id);
      if (skuCover1 == null) {
        break missingId;
      }

      id = R.id.sku_cover2;
      SimpleDraweeView skuCover2 = ViewBindings.findChildViewById(rootView, id);
      if (skuCover2 == null) {
        break missingId;
      }

      // The root must be a MarketLatestItemView; otherwise this cast throws after every lookup has
      // already passed.
      return new MarketLatestItemLayoutBinding((MarketLatestItemView) rootView, prodTitle, textPromo, textBrandName, itemCover, smallCover, skuCover1, skuCover2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
