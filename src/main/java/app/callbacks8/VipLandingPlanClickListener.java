/*
 * Toggles the entry at a fixed position: id 0 calls VIPLandingController.onFqaToggle, and any
 * other id calls VIPNewUserPromoController.onFqaToggleClick. Both receive the view model, the
 * position and the clicked view.
 */
package app.callbacks8;

import android.view.View;

import com.dalnorix.icook.vip.VIPLandingController;
import com.dalnorix.icook.vip.VIPLandingVM;
import com.dalnorix.icook.vip.VIPNewUserPromoController;

public final class VipLandingPlanClickListener implements View.OnClickListener {
    public final int id;
    public final int position;
    public final VIPLandingVM viewModel;

    /**
     * The constructor's parameter order differs from its field order: the first int is the
     * position and the second is the id.
     */
    public VipLandingPlanClickListener(VIPLandingVM viewModel, int i, int i2) {
        this.id = i2;
        this.viewModel = viewModel;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                VIPLandingController.onFqaToggle(this.viewModel, this.position, view);
                return;
            default:
                VIPNewUserPromoController.onFqaToggleClick(this.viewModel, this.position, view);
                return;
        }
    }
}
