/*
 * Click handler for the new-year promo dialog: id 0 just dismisses the dialog, while any other id
 * opens VIPLandingActivity with a VIPEntry extra of new_year_promo and then dismisses it.
 */
package app.callbacks8;

import android.content.Intent;
import android.view.View;

import com.dalnorix.icook.vip.NewYearPromoDialogFragment;
import com.dalnorix.icook.vip.VIPLandingActivity;

public final class NewYearPromoClickListener implements View.OnClickListener {
    public final int id;
    public final NewYearPromoDialogFragment fragment;

    public NewYearPromoClickListener(NewYearPromoDialogFragment newYearPromoDialogFragment, int i) {
        this.id = i;
        this.fragment = newYearPromoDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                // dismissAllowingStateLoss still dismisses after the host has saved its state,
                // where a plain dismiss would throw IllegalStateException.
                this.fragment.dismissAllowingStateLoss();
                return;
            default:
                NewYearPromoDialogFragment newYearPromoDialogFragment = this.fragment;
                // getActivity() is read at click time to build the intent.
                Intent intent = new Intent(newYearPromoDialogFragment.getActivity(), VIPLandingActivity.class);
                // The entry tag travels as a string extra; changing either the key or the value
                // changes what the landing activity receives.
                intent.putExtra("VIPEntry", "new_year_promo");
                // The landing activity is started while the fragment is still showing, and the
                // dialog is dismissed only afterwards.
                newYearPromoDialogFragment.startActivity(intent);
                newYearPromoDialogFragment.dismissAllowingStateLoss();
                return;
        }
    }
}
