package com.dalnorix.icook.databinding;

import android.widget.TextView;

/**
 * Exposes a single view, the header's title TextView.
 */
public final class CategoryItemHeaderBinding {
    public final TextView title;

    public CategoryItemHeaderBinding(TextView textView) {
        this.title = textView;
    }

}
