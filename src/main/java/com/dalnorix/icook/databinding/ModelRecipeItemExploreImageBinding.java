package com.dalnorix.icook.databinding;

import android.widget.FrameLayout;

import com.dalnorix.icook.search.modelview.ExploreImageItemView;
import com.dalnorix.icook.views.CustomDraweeView;

/**
 * Holds an explore image item's image, frame and item view.
 */
public final class ModelRecipeItemExploreImageBinding
{
	public final FrameLayout frameLayout;

	public final CustomDraweeView imageView;

	public final ExploreImageItemView itemView;

	/**
	 * Each argument has a distinct type, so wrong order fails to compile.
	 */
	public ModelRecipeItemExploreImageBinding(CustomDraweeView imageView,
			ExploreImageItemView itemView, FrameLayout frameLayout)
	{
		this.imageView = imageView;
		this.itemView = itemView;
		this.frameLayout = frameLayout;
	}
}
