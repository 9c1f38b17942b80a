/*
 * Epoxy model for one category tile. bind hands the category and context to a CategoryViewHolder,
 * which shows the name and a formatted recipe count and keeps both so that a tap on the tile can
 * open CategoryActivity for that category. Its span is numOfColumns.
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
import com.dalnorix.icook.category.CategoryActivity;
import com.dalnorix.icook.models.Category;

public class CategoryModel extends EpoxyModelWithHolder<CategoryModel.CategoryViewHolder> {

    Context context;
    Category category;
    int numOfColumns;

    @Override
    protected CategoryViewHolder createNewHolder() {
        return new CategoryViewHolder();
    }

    @Override
    protected int getDefaultLayout() {
        return 2131427375;
    }

    @Override
    public void bind(CategoryViewHolder holder) {
        holder.populate(category, context);
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Ignores totalSpanCount; with numOfColumns 2 each tile takes 2 spans.
        return numOfColumns;
    }

    static class CategoryViewHolder extends EpoxyHolder {
        @BindView(R.id.text_name)
        TextView textCategoryName;
        @BindView(R.id.recipe_number)
        TextView textNumberOfRecipe;

        private Category category;
        private Context context;

        @Override
        protected void bindView(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        /**
         * Requires a non-null category, since getName is called on it directly; both values are
         * stored for the click handler.
         */
        void populate(Category category, Context context) {
            this.category = category;
            this.context = context;
            this.textCategoryName.setText(category.getName());
            // The string resource is used as a format pattern with the recipe count as its single
            // argument.
            this.textNumberOfRecipe.setText(String.format(context.getString(2131624579),
                    category.getRecipesCount()));
        }

        @OnClick(R.id.category_list_item_layout)
        void onClickLayout(View view) {
            // Before any populate call category is null and a tap does nothing; after populate,
            // context is set as well.
            if (this.category != null) {
                Intent intent = new Intent();
                // Passes the category's name under the key "name" and its id under "id".
                context.startActivity(intent
                        .setClass(context, CategoryActivity.class)
                        .putExtra("name", category.getName())
                        .putExtra("id", category.getId()));
            }
        }

    }
}
