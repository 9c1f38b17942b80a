/*
 * Describes one grid cell that shows a line of text in an Epoxy list, with an optional button that
 * offers to wipe the search history. The model holds the text, a context, the column span and the
 * button flag. bind copies these values into a TextViewHolder, whose views ButterKnife fills in
 * bindView. Tapping the button opens a confirmation dialog, and only its positive choice calls
 * SearchActivity.clearSearchHistory with the stored context.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.SearchActivity;

@EpoxyModelClass
public class TextModel extends EpoxyModelWithHolder<TextModel.TextViewHolder> {
    @EpoxyAttribute
    Context context;

    /**
     * Defaults to false, so the delete button stays hidden unless a caller turns it on.
     */
    @EpoxyAttribute
    boolean showOptionDeleteHistory = false;

    @EpoxyAttribute
    String text;

    @EpoxyAttribute
    int spanSize;

    public TextModel(Context context, String text, int spanSize) {
        this.context = context;
        this.text = text;
        this.spanSize = spanSize;
    }

    @Override
    protected TextViewHolder createNewHolder() {
        return new TextViewHolder();
    }

    @Override
    public void bind(TextViewHolder holder) {
        holder.bindData(context, text, showOptionDeleteHistory);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.text_model;
    }

    /**
     * Returns the fixed span from the constructor, whatever the grid width or position. For
     * example, in a 2-column grid, spanSize 2 fills a row and 1 fills half.
     */
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return spanSize;
    }

    class TextViewHolder extends EpoxyHolder {
        @BindView(R.id.text_content)
        TextView textView;

        @BindView(R.id.option_button)
        TextView optionDeleteHistory;

        private Context context;
        private boolean showOptionDeleteHistory = false;

        @Override
        protected void bindView(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        /**
         * Must run after bindView has filled both views. Visibility is set in both branches, so a
         * holder reused from a row that showed the button does not keep it. GONE leaves no gap in
         * the layout.
         */
        void bindData(Context context, String text, boolean showOptionDeleteHistory) {
            this.context = context;
            textView.setText(text);
            this.showOptionDeleteHistory = showOptionDeleteHistory;
            if(showOptionDeleteHistory) {
                optionDeleteHistory.setVisibility(View.VISIBLE);
            } else {
                optionDeleteHistory.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.option_button)
        void onClickOption(View view) {
            // Builds the dialog from the context stored by the latest bindData. The negative
            // button only dismisses it.
            new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.search_delete_dialog_title))
                    .setPositiveButton(context.getString(R.string.enter), (dialog, which) -> clearHistory(dialog, which))
                    .setNegativeButton(context.getString(R.string.cancel), (dialog, which) -> dismissDialog(dialog, which))
                    .show();
        }

        /**
         * Clears the history through SearchActivity, using the context from the latest bindData.
         */
        final void clearHistory(DialogInterface dialog, int which){
            SearchActivity.clearSearchHistory(context);
        }

        void dismissDialog(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}
