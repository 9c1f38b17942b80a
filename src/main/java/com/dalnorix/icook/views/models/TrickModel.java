/*
 * Shows a trick text in a row. The model keeps the context and text it was constructed with,
 * creates a TrickViewHolder, and passes both values to that holder's bindData. bindData sets the
 * text and hands the view to ICookUtils.setupTextView.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.dalnorix.icook.R;
import com.dalnorix.icook.recipe.RecipeTabPagerActivity;
import com.dalnorix.icook.utils.ICookUtils;

public class TrickModel extends EpoxyModelWithHolder<TrickModel.TrickViewHolder> {

	Context context;
	String trickContent;


	public TrickModel(Context context, String trickContent) {
		this.context = context;
		this.trickContent = trickContent;
	}

	@Override
	protected TrickViewHolder j() {
		return new TrickViewHolder();
	}

	@Override
	public void a(TrickViewHolder holder) {
		holder.bindData(trickContent, context);
	}

	// layout resource id
	@Override
	protected int d() {
		return 2131427583;
	}

	static class TrickViewHolder extends EpoxyHolder {

		@BindView(R.id.text_trick_title)
		TextView titleTextView;
		@BindView(R.id.text_trick)
		TextView trickTextView;

		/**
		 * Precondition: context must be a RecipeTabPagerActivity, otherwise the cast throws
		 * ClassCastException.
		 */
		void bindData(String trick, Context context) {
			trickTextView.setText(trick);
			ICookUtils.setupTextView(trickTextView, (RecipeTabPagerActivity) context);
		}

		@Override
		protected void a(View itemView) {
			ButterKnife.bind(this, itemView);
		}
	}
}
