/*
 * Handles clicks on one SKU: id 0 calls VIPLandingController.onFixedSkuClick, id 1 calls
 * onFlexibleSkuClick, and any other id calls VIPOnBoardingController.onSkuClick. Each receives the
 * view model, the SkuInformation captured at construction and the clicked view.
 */
package app.callbacks8;

import android.view.View;

import com.dalnorix.icook.vip.VIPLandingController;
import com.dalnorix.icook.vip.VIPLandingVM;
import com.dalnorix.icook.vip.VIPOnBoardingController;
import com.dalnorix.icook.vip.model.SkuInformation;

public final class VipLandingSkuClickListener implements View.OnClickListener {
    public final int id;
    public final SkuInformation skuInformation;
    public final VIPLandingVM viewModel;

    public VipLandingSkuClickListener(VIPLandingVM viewModel, SkuInformation skuInformation, int i) {
        this.id = i;
        this.viewModel = viewModel;
        this.skuInformation = skuInformation;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                VIPLandingController.onFixedSkuClick(this.viewModel, this.skuInformation, view);
                return;
            case 1:
                VIPLandingController.onFlexibleSkuClick(this.viewModel, this.skuInformation, view);
                return;
            // Ids above 1 and negative ones all reach the onboarding handler.
            default:
                VIPOnBoardingController.onSkuClick(this.viewModel, this.skuInformation, view);
                return;
        }
    }
}
