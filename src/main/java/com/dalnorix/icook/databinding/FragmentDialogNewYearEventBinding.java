package com.dalnorix.icook.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalnorix.icook.views.IconTextView;

public final class FragmentDialogNewYearEventBinding {
    public final ConstraintLayout content;
    public final ImageView image;
    public final IconTextView iconText;

    /**
     * The content ConstraintLayout is separate from the root one. Order is icon text, content,
     * then image.
     */
    public FragmentDialogNewYearEventBinding(ConstraintLayout root, IconTextView iconTextView, ConstraintLayout constraintLayout, ImageView imageView) {
        this.iconText = iconTextView;
        this.content = constraintLayout;
        this.image = imageView;
    }

}
