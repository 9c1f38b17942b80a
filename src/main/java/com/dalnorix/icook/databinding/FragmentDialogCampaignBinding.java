package com.dalnorix.icook.databinding;

import android.widget.TextView;

public final class FragmentDialogCampaignBinding {
    public final TextView body;
    public final TextView negativeButton;
    public final TextView positiveButton;
    public final TextView title;

    /**
     * All four views are TextViews, including both buttons, so types do not check the argument
     * order.
     */
    public FragmentDialogCampaignBinding(TextView title, TextView body, TextView positiveButton, TextView negativeButton) {
        this.title = title;
        this.body = body;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

}
