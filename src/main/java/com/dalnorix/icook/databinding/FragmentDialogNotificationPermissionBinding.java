package com.dalnorix.icook.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class FragmentDialogNotificationPermissionBinding {
    public final TextView message;
    public final TextView negativeButton;
    public final TextView positiveButton;
    public final TextView title;

    /**
     * Title, message and both buttons are TextViews, in that order, so the compiler will not catch
     * a swap.
     */
    public FragmentDialogNotificationPermissionBinding(ConstraintLayout root, TextView title, TextView message, TextView positiveButton, TextView negativeButton) {
        this.title = title;
        this.message = message;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }
}
