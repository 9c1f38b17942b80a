/*
 * Attaches a ListItemViewHolder to its row views. The constructor assigns the cover image and
 * title fields and routes debounced clicks on the row layout to onClickListItem; unbind clears
 * those fields and the listener once, and a second unbind throws.
 */
package com.dalnorix.icook.views.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class ListStoryAdapter$ListItemViewHolder_ViewBinding implements Unbinder {
    private ListStoryAdapter.ListItemViewHolder target;

    private View layoutListItem;

    public ListStoryAdapter$ListItemViewHolder_ViewBinding(final ListStoryAdapter.ListItemViewHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type, so the row layout
        // must contain all three ids.
        target.imgTitle = Utils.findRequiredViewAsType(source, R.id.img_title, "field 'imgTitle'", SimpleDraweeView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'textTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_list_item, "method 'onClickListItem'");
        layoutListItem = view;
        // DebouncingOnClickListener drops clicks that come too soon after a previous one, so a
        // double tap opens the link once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickListItem(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ListStoryAdapter.ListItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgTitle = null;
        target.textTitle = null;

        layoutListItem.setOnClickListener(null);
        layoutListItem = null;
    }
}
