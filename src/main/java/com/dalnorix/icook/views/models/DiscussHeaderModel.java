/*
 * Shows the header above one discussion section of a recipe: a title and a link that opens the
 * full list. type selects the section: 0 opens DishesActivity and 1 opens CommentsActivity. count
 * is formatted into the link text and decides whether the link is visible. a(holder) passes
 * context, recipe, type and count to bindData. setCount changes only the model's field, so a new
 * count reaches the view on the next bind.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dalnorix.icook.R;
import com.dalnorix.icook.comment.CommentsActivity;
import com.dalnorix.icook.dish.DishesActivity;
import com.dalnorix.icook.models.Recipe;

public class DiscussHeaderModel extends EpoxyModelWithHolder<DiscussHeaderModel.DiscussHeaderViewHolder> {

    int type;
    Recipe recipe;
    Context context;
    /**
     * The holder does not store count; bindData only reads it to format the link and to show or
     * hide it.
     */
    int count;

    public DiscussHeaderModel(Context context, Recipe recipe, int type, int count) {
        this.context = context;
        this.recipe = recipe;
        this.type = type;
        this.count = count;
    }

    @Override
    protected DiscussHeaderViewHolder j() {
        return new DiscussHeaderViewHolder();
    }

    // Layout resource of this model.
    @Override
    protected int d() {
        return 2131427633;
    }

    @Override
    public void a(DiscussHeaderViewHolder holder) {
        holder.bindData(context, recipe, type, count);
    }

    public void setCount(int count) {
        this.count = count;
    }

    class DiscussHeaderViewHolder extends EpoxyHolder {
        @BindView(R.id.text_more)
        TextView textMore;
        @BindView(R.id.text_title)
        TextView textTitle;

        private Context context;
        private Recipe recipe;
        private int type;

        @Override
        protected void a(View view) {
            ButterKnife.bind(this, view);
        }

        void bindData(Context context, Recipe recipe, int type, int count) {
            this.context = context;
            this.recipe = recipe;
            this.type = type;
            switch (type) {
                case 0:
                    textTitle.setText(context.getString(2131624572));
                    // The string resource is used as the format with count as its only argument,
                    // so it must accept one integer.
                    textMore.setText(String.format(context.getString(2131624248), count));
                    break;
                case 1:
                    textTitle.setText(context.getString(2131624569));
                    textMore.setText(String.format(context.getString(2131624246), count));
                    break;
            }
            // Zero hides the link, so a section with no entries shows only its title. Any non-zero
            // count shows it, including a negative one.
            if (count != 0) {
                textMore.setVisibility(View.VISIBLE);
            } else {
                textMore.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.text_more)
        void onClickMore(View view) {
            // The target activity is chosen from the holder's type, the same value that picked the
            // title in bindData, and only the recipe id is sent under "id".
            Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra("id", recipe.getId());
            switch (type) {
                case 0:
                    intent.setClass(context, DishesActivity.class);
                    break;
                case 1:
                    intent.setClass(context, CommentsActivity.class);
                    break;
            }
            context.startActivity(intent);
        }

    }

    // Span size of this item in the grid.
    @Override
    public int a(int i, int i1, int i2) {
        // Three spans whatever the arguments, the same as the empty-state model and three times a
        // dish tile.
        return 3;
    }
}
