package com.dalnorix.icook.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class FragmentDialogDishUploadProgressBinding {
    public final TextView message;
    public final ProgressBar progressBar;

    /**
     * The progress bar comes before the message text in the argument list.
     */
    public FragmentDialogDishUploadProgressBinding(LinearLayout root, ProgressBar progressBar, TextView textView) {
        this.progressBar = progressBar;
        this.message = textView;
    }

}
