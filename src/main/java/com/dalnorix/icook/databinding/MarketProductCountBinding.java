/*
 * Binds market_product_count, rooted at the app's MarketProductCountView, with a count text and a
 * category-name text. bind checks market_category_count_text, then market_category_name_text, and
 * throws with the first missing one's name; a binding it returns has both.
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
import com.dalnorix.icook.market.view.MarketProductCountView;

public final class MarketProductCountBinding implements ViewBinding {
  @NonNull
  private final MarketProductCountView rootView;

  @NonNull
  public final TextView marketCategoryCountText;

  @NonNull
  public final TextView marketCategoryNameText;

  /**
   * Public; fields are set as passed, with no lookup.
   */
  public MarketProductCountBinding(@NonNull MarketProductCountView rootView, @NonNull TextView marketCategoryCountText, @NonNull TextView marketCategoryNameText) {
    this.rootView = rootView;
    this.marketCategoryCountText = marketCategoryCountText;
    this.marketCategoryNameText = marketCategoryNameText;
  }

  @Override
  @NonNull
  public MarketProductCountView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketProductCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketProductCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; with attachToParent true, addView on the parent follows
    // and requires the parent to be non-null.
    View root = inflater.inflate(R.layout.market_product_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketProductCountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup so the exception below reports the right view. For
    // example, a missing name text gives a message ending in id/market_category_name_text.
    missingId: {
      id = R.id.market_category_count_text;
      TextView marketCategoryCountText = ViewBindings.findChildViewById(rootView, id);
      if (marketCategoryCountText == null) {
        break missingId;
      }

      id = R.id.market_category_name_text;
      TextView marketCategoryNameText = ViewBindings.findChildViewById(rootView, id);
      if (marketCategoryNameText == null) {
        break missingId;
      }

      // Requires a MarketProductCountView root; otherwise ClassCastException is thrown.
      return new MarketProductCountBinding((MarketProductCountView) rootView, marketCategoryCountText, marketCategoryNameText);
    }
    // Runs only after a break; a successful bind returns before reaching it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
