/*
 * Describes one dish thumbnail cell in an Epoxy grid. bind passes the Context and the Dish to a
 * holder. The holder loads the dish's square photo URL into the image and, on a tap, starts
 * DishActivity with the dish id and no transition animation. Each cell takes exactly one grid
 * column.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.DishActivity;
import com.dalnorix.icook.models.Dish;

@EpoxyModelClass
public class DiscussDishModel extends EpoxyModelWithHolder<DiscussDishModel.DiscussDishViewHolder> {

	@EpoxyAttribute
	Dish dish;
	@EpoxyAttribute
	Context context;

	public DiscussDishModel(Context c, Dish d) {
		context = c;
		dish = d;
	}

	@Override
	protected DiscussDishViewHolder createNewHolder() {
		return new DiscussDishViewHolder();
	}

	@Override
	public void bind(DiscussDishViewHolder holder) {
		holder.bindData(context, dish);
	}

	@Override
	protected int getDefaultLayout() {
		return R.layout.view_dish;
	}

	@Override
	public int getSpanSize(int totalSpanCount, int position, int itemCount) {
		// Always one column, whatever the grid's total span count.
		return 1;
	}

	/**
	 * Unlike CategoryViewHolder this class is not static, so each holder keeps a reference to its
	 * enclosing model.
	 */
	class DiscussDishViewHolder extends EpoxyHolder {

		@BindView(R.id.image_dish)
		SimpleDraweeView imageDish;

		private Dish dish;
		private Context context;

		@Override
		protected void bindView(View itemView) {
			ButterKnife.bind(this, itemView);
		}

		/**
		 * Must run after bindView has set imageDish. It reads dish.getPhotos(), so both the dish
		 * and its photos must be non-null.
		 */
		void bindData(Context c, Dish d) {
			context = c;
			dish = d;
			imageDish.setImageURI(dish.getPhotos().getSquareURL());
		}

		@OnClick(R.id.image_dish)
		void onClickDish(View v) {
			// Only the dish id is passed as an extra; FLAG_ACTIVITY_NO_ANIMATION skips the
			// transition into DishActivity.
			context.startActivity(new Intent()
																.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
																.putExtra("id", dish.getId())
																.setClass(context, DishActivity.class));
		}
	}
}
