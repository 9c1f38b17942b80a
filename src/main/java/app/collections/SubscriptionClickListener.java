/*
 * One listener class serves two upgrade views. Kind 0 forwards the click to the controller's
 * upgrade-banner handler, and any other kind forwards it to the information-upgrade handler,
 * passing the clicked view along.
 */
package app.collections;

import android.view.View;

import com.dalnorix.icook.subscription.SubscriptionController;

public final class SubscriptionClickListener implements View.OnClickListener {
    public final int kind;
    public final SubscriptionController controller;

    public SubscriptionClickListener(SubscriptionController controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final void onClick(View p1) {
        switch (kind) {
            case 0 -> SubscriptionController.onUpgradeBannerClick(controller, p1);
            // Every non-zero kind takes this branch, not only 1.
            default ->
                    SubscriptionController.onInformationUpgradeClick(controller, p1);
        }
    }
}
