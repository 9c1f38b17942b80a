package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentDialogPhoneVerificationPromoBinding {
    public final TextView message;
    public final TextView title;

    /**
     * Title comes before message. Both are TextViews, so types do not check the order.
     */
    public FragmentDialogPhoneVerificationPromoBinding(ConstraintLayout root, TextView title, TextView message) {
        this.title = title;
        this.message = message;
    }

}
