/*
 * Handles a click on one of the campaign dialog's two buttons. The kind chosen at construction
 * picks the builder's first or second button action. That action runs if it is set, and then the
 * builder's dialog is dismissed if it is present.
 */
package app.campaign.listeners;

import android.view.View;

import com.dalnorix.icook.campaign.CampaignDialogFragment;

public final class CampaignButtonClickListener implements View.OnClickListener {
    // 0: first button, otherwise second button
    public final int kind;
    public final CampaignDialogFragment.Builder builder;

    public CampaignButtonClickListener(CampaignDialogFragment.Builder builder, int kind) {
        this.kind = kind;
        this.builder = builder;
    }

    @Override
    public final void onClick(View view) {
        switch(this.kind) {
            case 0:
                if(this.builder.firstButtonAction != null) {
                    // Action.run() declares a checked exception
                    try {
                        this.builder.firstButtonAction.run();
                    } catch(Exception e) {
                        // Unchecked exceptions pass through unchanged and checked ones are
                        // wrapped. A failing action therefore ends onClick before the dismiss
                        // below, and the dialog stays open.
                        throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                    }
                }

                if(this.builder.dialog != null) {
                    this.builder.dialog.dismiss();
                }

                return;
            // Any kind other than 0, not only 1, takes the second button path.
            default:
                if(this.builder.secondButtonAction != null) {
                    try {
                        this.builder.secondButtonAction.run();
                    } catch(Exception e) {
                        throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                    }
                }

                if(this.builder.dialog != null) {
                    this.builder.dialog.dismiss();
                }

                return;
        }
    }
}
