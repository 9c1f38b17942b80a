package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Exposes only the message TextView of the leave alert dialog.
 */
public final class FragmentDialogCollectionVoterCampaignLeaveAlertBinding {
    public final TextView message;

    public FragmentDialogCollectionVoterCampaignLeaveAlertBinding(ConstraintLayout root, TextView textView) {
        this.message = textView;
    }
}
