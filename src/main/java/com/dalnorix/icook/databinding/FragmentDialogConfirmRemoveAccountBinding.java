package com.dalnorix.icook.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

public final class FragmentDialogConfirmRemoveAccountBinding {
    public final TextView message;
    public final TextView title;

    /**
     * Title precedes message. Both are TextViews, so a swap would still compile.
     */
    public FragmentDialogConfirmRemoveAccountBinding(LinearLayout root, TextView title, TextView message) {
        this.title = title;
        this.message = message;
    }

}
