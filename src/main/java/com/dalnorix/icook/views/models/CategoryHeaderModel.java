/*
 * Epoxy model for a section header: createNewHolder makes a HeaderViewHolder whose bindView
 * attaches the title view through ButterKnife, and bind pushes headerTitle into that view.
 */
package com.dalnorix.icook.views.models;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dalnorix.icook.R;

public class CategoryHeaderModel extends EpoxyModelWithHolder<CategoryHeaderModel.HeaderViewHolder> {

    /**
     * Written through the setters in CategoryHeaderModel_, which package access permits.
     */
    String headerTitle;
    int numOfColumns;

    @Override
    protected HeaderViewHolder createNewHolder() {
        return new HeaderViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return 2131427373;
    }

    @Override
    public void bind(HeaderViewHolder holder) {
        holder.setTitle(headerTitle);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Ignores totalSpanCount and spans twice the column count; with numOfColumns 2 a header
        // takes 4 spans, while a CategoryModel with the same setting takes 2.
        return numOfColumns * 2;
    }

    static class HeaderViewHolder extends EpoxyHolder {

        @BindView(R.id.text_header_title)
        TextView textHeaderTitle;

        @Override
        protected void bindView(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        void setTitle(String title) {
            // Needs bindView to have run first, or textHeaderTitle is still null.
            textHeaderTitle.setText(title);
        }
    }
}
