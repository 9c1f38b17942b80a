/*
 * Binds the VIP upgrade screen, giving typed access to its policy text, yearly plan frame, close
 * button, title and subtitle, badge and header texts, yearly, average and monthly price texts,
 * call-to-action and next effective date. The inflate overloads inflate the layout resource and
 * delegate to bind. bind looks up twelve child IDs one after another and constructs the binding
 * only when all of them exist. On the first missing ID it throws a NullPointerException carrying
 * that ID's resource name.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class ActivityVipUpgradeBinding implements ViewBinding {
  /**
   * The root LinearLayout, kept private and returned through getRoot with the narrowed type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textPolicy;

  @NonNull
  public final FrameLayout layoutYearlySku;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView badgeHint;

  @NonNull
  public final TextView headerPromote;

  @NonNull
  public final TextView yearlyPrice;

  @NonNull
  public final TextView yearlyAveragePrice;

  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final TextView cta;

  @NonNull
  public final TextView nextEffectiveDate;

  /**
   * Public and unchecked; callers who bypass bind must pass the matching views themselves.
   */
  public ActivityVipUpgradeBinding(@NonNull LinearLayout rootView, @NonNull TextView textPolicy, @NonNull FrameLayout layoutYearlySku, @NonNull TextView btnClose, @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView badgeHint, @NonNull TextView headerPromote, @NonNull TextView yearlyPrice, @NonNull TextView yearlyAveragePrice, @NonNull TextView monthlyPrice, @NonNull TextView cta, @NonNull TextView nextEffectiveDate) {
    this.rootView = rootView;
    this.textPolicy = textPolicy;
    this.layoutYearlySku = layoutYearlySku;
    this.btnClose = btnClose;
    this.title = title;
    this.subtitle = subtitle;
    this.badgeHint = badgeHint;
    this.headerPromote = headerPromote;
    this.yearlyPrice = yearlyPrice;
    this.yearlyAveragePrice = yearlyAveragePrice;
    this.monthlyPrice = monthlyPrice;
    this.cta = cta;
    this.nextEffectiveDate = nextEffectiveDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the inflated root rather than parent; the addView
    // below still attaches it while keeping that result.
    View root = inflater.inflate(R.layout.activity_vip_upgrade, parent, false);
    // A true flag needs a non-null parent, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipUpgradeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup first records its ID in id, so a break leaves id at the failing one; the search
    // stops there and later IDs such as cta go unchecked.
    missingId: {
      id = R.id.text_policy;
      TextView textPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textPolicy == null) {
        break missingId;
      }

      id = R.id.layout_yearly_sku;
      FrameLayout layoutYearlySku = ViewBindings.findChildViewById(rootView, id);
      if (layoutYearlySku == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.badge_hint;
      TextView badgeHint = ViewBindings.findChildViewById(rootView, id);
      if (badgeHint == null) {
        break missingId;
      }

      id = R.id.header_promote;
      TextView headerPromote = ViewBindings.findChildViewById(rootView, id);
      if (headerPromote == null) {
        break missingId;
      }

      id = R.id.yearly_price;
      TextView yearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPrice == null) {
        break missingId;
      }

      id = R.id.yearly_average_price;
      TextView yearlyAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlyAveragePrice == null) {
        break missingId;
      }

      id = R.id.monthly_price;
      TextView monthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPrice == null) {
        break missingId;
      }

      // IDs such as title and cta are searched only beneath rootView, so views with the same ID
      // elsewhere in the window are not matched.
      id = R.id.cta;
      TextView cta = ViewBindings.findChildViewById(rootView, id);
      if (cta == null) {
        break missingId;
      }

      id = R.id.next_effective_date;
      TextView nextEffectiveDate = ViewBindings.findChildViewById(rootView, id);
      if (nextEffectiveDate == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityVipUpgradeBinding((LinearLayout) rootView, textPolicy, layoutYearlySku, btnClose, title, subtitle, badgeHint, headerPromote, yearlyPrice, yearlyAveragePrice, monthlyPrice, cta, nextEffectiveDate);
    }
    // Translates the numeric ID into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
