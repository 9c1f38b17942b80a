/*
 * ButterKnife binding for VIPLandingActivity that finds fourteen views in the inflated layout: the
 * action area, the promotion text, and two parallel groups of six views for the monthly and yearly
 * plans. Each group has a container, label, monthly price, introductory price, description and
 * call-to-action text. unbind clears the same fourteen fields and detaches the target, so a
 * binding can be cleared only once.
 */
package com.dalnorix.icook.vip;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class VIPLandingActivity_ViewBinding implements Unbinder {
  private VIPLandingActivity target;

  public VIPLandingActivity_ViewBinding(VIPLandingActivity target, View source) {
    // All lookups run in the constructor, so source must already hold the inflated layout.
    this.target = target;

    // Every lookup fails immediately if its id is missing or the view has another type.
    target.actionArea = Utils.findRequiredViewAsType(source, R.id.action_area, "field 'actionArea'", RelativeLayout.class);
    target.textVIPLandingPromotionText = Utils.findRequiredViewAsType(source, R.id.vip_landing_promotion_text, "field 'textVIPLandingPromotionText'", TextView.class);
    // Monthly group: container, label, monthly price, introductory price, description and call to
    // action, in that order.
    target.containerPayMonthly = Utils.findRequiredViewAsType(source, R.id.pay_monthly_container, "field 'containerPayMonthly'", RelativeLayout.class);
    target.textVIPLandingLabelMonth = Utils.findRequiredViewAsType(source, R.id.vip_landing_label_month, "field 'textVIPLandingLabelMonth'", TextView.class);
    target.textVIPLandingMonthlyPriceMonth = Utils.findRequiredViewAsType(source, R.id.vip_landing_monthly_price_month, "field 'textVIPLandingMonthlyPriceMonth'", TextView.class);
    target.textVIPLandingIntroductoryPriceMonth = Utils.findRequiredViewAsType(source, R.id.vip_landing_introductory_price_month, "field 'textVIPLandingIntroductoryPriceMonth'", TextView.class);
    target.textVIPLandingDescriptionMonth = Utils.findRequiredViewAsType(source, R.id.vip_landing_description_month, "field 'textVIPLandingDescriptionMonth'", TextView.class);
    target.textVIPLandingCTAMonth = Utils.findRequiredViewAsType(source, R.id.vip_landing_CTA_month, "field 'textVIPLandingCTAMonth'", TextView.class);
    // Yearly group, in the same order as the monthly group, using the _year ids.
    target.containerPayYearly = Utils.findRequiredViewAsType(source, R.id.pay_yearly_container, "field 'containerPayYearly'", RelativeLayout.class);
    target.textVIPLandingLabelYear = Utils.findRequiredViewAsType(source, R.id.vip_landing_label_year, "field 'textVIPLandingLabelYear'", TextView.class);
    target.textVIPLandingMonthlyPriceYear = Utils.findRequiredViewAsType(source, R.id.vip_landing_monthly_price_year, "field 'textVIPLandingMonthlyPriceYear'", TextView.class);
    target.textVIPLandingIntroductoryPriceYear = Utils.findRequiredViewAsType(source, R.id.vip_landing_introductory_price_year, "field 'textVIPLandingIntroductoryPriceYear'", TextView.class);
    target.textVIPLandingDescriptionYear = Utils.findRequiredViewAsType(source, R.id.vip_landing_description_year, "field 'textVIPLandingDescriptionYear'", TextView.class);
    target.textVIPLandingCTAYear = Utils.findRequiredViewAsType(source, R.id.vip_landing_CTA_year, "field 'textVIPLandingCTAYear'", TextView.class);
  }

  @Override
  public void unbind() {
    VIPLandingActivity target = this.target;
    // A second unbind throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before its fields are cleared, so the binding no longer references
    // the activity.
    this.target = null;

    // Fields are cleared in the same order they were bound.
    target.actionArea = null;
    target.textVIPLandingPromotionText = null;
    target.containerPayMonthly = null;
    target.textVIPLandingLabelMonth = null;
    target.textVIPLandingMonthlyPriceMonth = null;
    target.textVIPLandingIntroductoryPriceMonth = null;
    target.textVIPLandingDescriptionMonth = null;
    target.textVIPLandingCTAMonth = null;
    target.containerPayYearly = null;
    target.textVIPLandingLabelYear = null;
    target.textVIPLandingMonthlyPriceYear = null;
    target.textVIPLandingIntroductoryPriceYear = null;
    target.textVIPLandingDescriptionYear = null;
    target.textVIPLandingCTAYear = null;
  }
}
