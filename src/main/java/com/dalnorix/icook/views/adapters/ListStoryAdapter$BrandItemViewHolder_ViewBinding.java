/*
 * Connects a BrandItemViewHolder to its inflated row. The constructor finds the title view and
 * wires a debounced click on the row layout to the holder's click method, and unbind undoes both,
 * so each binding lives through one construct-then-unbind cycle.
 */
package com.dalnorix.icook.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;

public class ListStoryAdapter$BrandItemViewHolder_ViewBinding implements Unbinder {
    private ListStoryAdapter.BrandItemViewHolder target;

    private View layoutBrandItem;

    public ListStoryAdapter$BrandItemViewHolder_ViewBinding(final ListStoryAdapter.BrandItemViewHolder target, View source) {
        this.target = target;

        View view;
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'textTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_brand_item, "method 'onClickBrandItem'");
        layoutBrandItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickBrandItem(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ListStoryAdapter.BrandItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a second unbind call hits the check above and throws.
        this.target = null;

        target.textTitle = null;

        layoutBrandItem.setOnClickListener(null);
        layoutBrandItem = null;
    }
}
