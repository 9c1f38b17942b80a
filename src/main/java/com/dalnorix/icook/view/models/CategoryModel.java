/*
 * Describes one category cell in an Epoxy grid. bind hands the stored Category and Context to a
 * holder, which shows the category name and, on a tap, starts CategoryActivity with the category's
 * name and id as extras. The cell spans numOfCol grid columns.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.content.Intent;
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
import com.dalnorix.icook.category.CategoryActivity;
import com.dalnorix.icook.models.Category;

@EpoxyModelClass
public class CategoryModel extends EpoxyModelWithHolder<CategoryModel.CategoryViewHolder> {

	/**
	 * The three fields are Epoxy attributes, and CategoryModel_ compares and hashes all of them.
	 */
	@EpoxyAttribute
	int numOfCol;
	@EpoxyAttribute
	Category category;
	@EpoxyAttribute
	Context context;

	public CategoryModel(Context c, Category cate, int col) {
		context = c;
		category = cate;
		numOfCol = col;
	}

	@Override
	protected CategoryViewHolder createNewHolder() {
		return new CategoryViewHolder();
	}

	@Override
	public void bind(CategoryViewHolder holder) {
		holder.bindData(category, context);
	}

	@Override
	protected int getDefaultLayout() {
		return R.layout.category_list_item;
	}

	@Override
	public int getSpanSize(int totalSpanCount, int position, int itemCount) {
		// Ignores totalSpanCount, position and itemCount; with numOfCol 2 in a 4-column grid, two
		// cells share one row.
		return numOfCol;
	}

	static class CategoryViewHolder extends EpoxyHolder {

		@BindView(R.id.text_name)
		TextView textCategoryName;

		private Category category;
		private Context context;

		@Override
		protected void bindView(View itemView) {
			ButterKnife.bind(this, itemView);
		}

		/**
		 * Must run after bindView, because textCategoryName is only set by the ButterKnife bind.
		 */
		void bindData(Category cate, Context c) {
			category = cate;
			context = c;
			textCategoryName.setText(cate.getName());
		}

		@OnClick(R.id.category_list_item_layout)
		void onClickLayout(View v) {
			// A tap that comes before any bindData does nothing, because category is still null.
			if (category != null) {
				Intent intent = new Intent();
				context.startActivity(
						intent.setClass(context, CategoryActivity.class)
								.putExtra("name", category.getName())
								.putExtra("id", category.getId()));
			}
		}
	}
}
