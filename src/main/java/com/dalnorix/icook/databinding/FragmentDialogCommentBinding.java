package com.dalnorix.icook.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

public final class FragmentDialogCommentBinding {
    public final TextInputEditText input;
    public final TextView negativeButton;
    public final TextView positiveButton;
    public final TextView title;

    /**
     * The input field comes first. Title and the two buttons are TextViews, so types do not check
     * their order.
     */
    public FragmentDialogCommentBinding(LinearLayout root, TextInputEditText textInputEditText, TextView title, TextView positiveButton, TextView negativeButton) {
        this.input = textInputEditText;
        this.title = title;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

}
