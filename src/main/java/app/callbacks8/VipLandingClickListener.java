/*
 * One listener class serves six click targets on the VIP landing and new-user promo screens: ids 0
 * to 3 call VIPLandingController handlers, id 4 calls VIPNewUserPromoController.onRestoreClick,
 * and any other id calls onUpgradeClick. Each handler is given the shared VIPLandingVM and the
 * clicked view.
 */
package app.callbacks8;

import android.view.View;

import com.dalnorix.icook.vip.VIPLandingController;
import com.dalnorix.icook.vip.VIPLandingVM;
import com.dalnorix.icook.vip.VIPNewUserPromoController;

public final class VipLandingClickListener implements View.OnClickListener {
    public final int id;
    public final VIPLandingVM viewModel;

    public VipLandingClickListener(VIPLandingVM viewModel, int i) {
        this.id = i;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                VIPLandingController.openPrimaryLink(this.viewModel, view);
                return;
            case 1:
                VIPLandingController.openSecondaryLink(this.viewModel, view);
                return;
            case 2:
                VIPLandingController.openTertiaryLink(this.viewModel, view);
                return;
            // Id 3 is the last id that goes to VIPLandingController; ids 4 and up go to
            // VIPNewUserPromoController.
            case 3:
                VIPLandingController.onActionClick(this.viewModel, view);
                return;
            case 4:
                VIPNewUserPromoController.onRestoreClick(this.viewModel, view);
                return;
            // Every id not matched above, negatives included, reaches onUpgradeClick.
            default:
                VIPNewUserPromoController.onUpgradeClick(this.viewModel, view);
                return;
        }
    }
}
