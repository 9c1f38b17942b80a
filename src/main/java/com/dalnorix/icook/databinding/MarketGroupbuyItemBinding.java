/*
 * Connects a group-buy market item layout to typed fields. The root is a MarketGroupbuyItemView,
 * and bind finds seven views inside it by id: a cover image, four text views (two of them
 * IconTextViews), and a progress bar. Callers either inflate through one of the two overloads or
 * bind an existing view. In both cases bind checks every lookup before it constructs the binding,
 * so a returned instance has no null fields.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.market.view.MarketGroupbuyItemView;
import com.dalnorix.icook.views.IconTextView;
import com.facebook.drawee.view.SimpleDraweeView;

public final class MarketGroupbuyItemBinding implements ViewBinding {
  /**
   * Stored with its custom class type, so getRoot returns it without callers casting; bind
   * performs that cast once.
   */
  @NonNull
  private final MarketGroupbuyItemView rootView;

  @NonNull
  public final SimpleDraweeView itemCover;

  @NonNull
  public final TextView prodTitle;

  @NonNull
  public final TextView textPromo;

  @NonNull
  public final IconTextView textPeopleCount;

  @NonNull
  public final IconTextView textCountDownDate;

  @NonNull
  public final TextView textMoney;

  @NonNull
  public final ProgressBar progressStatus;

  /**
   * Public and unchecked: the arguments are assigned as given, so views passed here directly skip
   * the null checks that bind performs.
   */
  public MarketGroupbuyItemBinding(@NonNull MarketGroupbuyItemView rootView, @NonNull SimpleDraweeView itemCover, @NonNull TextView prodTitle, @NonNull TextView textPromo, @NonNull IconTextView textPeopleCount, @NonNull IconTextView textCountDownDate, @NonNull TextView textMoney, @NonNull ProgressBar progressStatus) {
    this.rootView = rootView;
    this.itemCover = itemCover;
    this.prodTitle = prodTitle;
    this.textPromo = textPromo;
    this.textPeopleCount = textPeopleCount;
    this.textCountDownDate = textCountDownDate;
    this.textMoney = textMoney;
    this.progressStatus = progressStatus;
  }

  @Override
  @NonNull
  public MarketGroupbuyItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static MarketGroupbuyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketGroupbuyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach set to false, so the addView below is the only attach
    // path, and it runs only when the caller asks for it.
    View root = inflater.inflate(R.layout.market_groupbuy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketGroupbuyItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first null lookup breaks out with id left at that view's id. If text_people_count is
    // absent, the cover, title and promo lookups have already succeeded, the exception reports
    // text_people_count, and the remaining three views are never searched.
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

      id = R.id.text_promo;
      TextView textPromo = ViewBindings.findChildViewById(rootView, id);
      if (textPromo == null) {
        break missingId;
      }

      id = R.id.text_people_count;
      IconTextView textPeopleCount = ViewBindings.findChildViewById(rootView, id);
      if (textPeopleCount == null) {
        break missingId;
      }

      id = R.id.text_count_down_date;
      IconTextView textCountDownDate = ViewBindings.findChildViewById(rootView, id);
      if (textCountDownDate == null) {
        break missingId;
      }

      id = R.id.text_money;
      TextView textMoney = ViewBindings.findChildViewById(rootView, id);
      if (textMoney == null) {
        break missingId;
      }

      id = R.id.progress_status;
      ProgressBar progressStatus = ViewBindings.findChildViewById(rootView, id);
      if (progressStatus == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a MarketGroupbuyItemView, even after all
      // seven lookups have succeeded.
      return new MarketGroupbuyItemBinding((MarketGroupbuyItemView) rootView, itemCover, prodTitle, textPromo, textPeopleCount, textCountDownDate, textMoney, progressStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
