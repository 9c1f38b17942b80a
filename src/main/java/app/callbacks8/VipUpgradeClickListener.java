/*
 * Handles two buttons on VIPUpgradeActivity: id 0 tracks the vip_click_month_to_year_upgrade event
 * and then starts a purchase of the promoted VIP product through BillingVM, while any other id
 * closes the activity.
 */
package app.callbacks8;

import android.view.View;

import com.android.billingclient.api.ProductDetails;
import com.dalnorix.icook.analytic.AnalyticDaemonImp;
import com.dalnorix.icook.billing.BillingVM;
import com.dalnorix.icook.vip.VIPUpgradeActivity;

import java.util.Map;


public final class VipUpgradeClickListener implements View.OnClickListener {
    public final int id;
    public final VIPUpgradeActivity activity;

    public VipUpgradeClickListener(VIPUpgradeActivity activity, int i) {
        this.id = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        VIPUpgradeActivity activity = this.activity;
        switch (id) {
            case 0:
                ((AnalyticDaemonImp) activity.getAnalytics()).trackEvent(null, "vip_click_month_to_year_upgrade");
                BillingVM billingVM = activity.getBillingVM();
                String productId = activity.getViewModel().getVipProductPromoted();
                // The product details map may not have a value yet; when it is null, buy receives
                // null details instead of this line failing.
                Map map = (Map) activity.getBillingClientLifecycle().getProductDetails().getValue();
                // An upgrade buy; the last three arguments are buy's defaults.
                billingVM.buy(productId, map != null ? (ProductDetails) map.get(activity.getViewModel().getVipProductPromoted()) : null, true, false, "unknown", null);
                return;
            // Every id other than 0 just finishes the activity.
            default:
                activity.finish();
                return;
        }
    }
}
