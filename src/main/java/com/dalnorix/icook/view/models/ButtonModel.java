/*
 * Renders a tappable card with an icon and a label. Depending on viewType, a tap either starts
 * SearchAuthorActivity or calls search with the label on the host SearchActivity. The model stores
 * its attributes, the holder copies context, content and viewType at bind time, and the click
 * handler reads those copies. spanSize is returned as-is for the grid layout.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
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
import com.dalnorix.icook.activities.SearchAuthorActivity;

@EpoxyModelClass
public class ButtonModel extends EpoxyModelWithHolder<ButtonModel.ButtonViewHolder> {
    /**
     * These are the viewType values onClickButton reads; any other value makes the click do
     * nothing.
     */
    public static final int VIEWTYPE_SEARCH_USER = 0;
    public static final int VIEWTYPE_SEARCH_RECIPE = 1;
    @EpoxyAttribute
    String content;
    @LayoutRes
    @EpoxyAttribute
    int imageRes;
    /**
     * Returned unchanged by getSpanSize, which ignores the total span count and the position.
     */
    @EpoxyAttribute
    int spanSize;
    @EpoxyAttribute
    Context context;
    @EpoxyAttribute
    int viewType;

    public ButtonModel(Context context, String content, int spanSize, int imageRes, int viewType) {
        this.context = context;
        this.content = content;
        this.spanSize = spanSize;
        this.imageRes = imageRes;
        this.viewType = viewType;
    }

    @Override
    protected ButtonViewHolder createNewHolder() {
        return new ButtonViewHolder();
    }

    @Override
    public void bind(ButtonViewHolder holder) {
        holder.bindContent(context, content, imageRes, viewType);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.button_model;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return spanSize;
    }

    class ButtonViewHolder extends EpoxyHolder {
        @BindView(R.id.button_icon)
        ImageView iconImageView;
        @BindView(R.id.button_content)
        TextView contentTextView;
        private Context context;
        private String content;
        private int viewType;

        @Override
        protected void bindView(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        /**
         * The holder keeps its own copies because onClickButton receives only the clicked view.
         */
        void bindContent(Context context, String content, @LayoutRes int imageRes, int viewType) {
            this.context = context;
            this.content = content;
            this.viewType = viewType;

            // A zero id clears whatever drawable the icon view already holds.
            if (imageRes != 0) {
                iconImageView.setImageDrawable(context.getResources().getDrawable(imageRes));
            } else {
                iconImageView.setImageDrawable(null);
            }

            // A null content leaves the label empty.
            contentTextView.setText(content);
        }

        @OnClick(R.id.button_card)
        void onClickButton(View view) {
            // Chosen per bind: with VIEWTYPE_SEARCH_USER any Context can start the author search;
            // with VIEWTYPE_SEARCH_RECIPE the context must be a SearchActivity, which searches the
            // label with a null second argument.
            switch (viewType) {
                case VIEWTYPE_SEARCH_USER:
                    Intent intent = new Intent(context, SearchAuthorActivity.class);
                    context.startActivity(intent);
                    break;
                case VIEWTYPE_SEARCH_RECIPE:
                    ((SearchActivity) context).search(content, null);
                    break;
            }
        }
    }
}
