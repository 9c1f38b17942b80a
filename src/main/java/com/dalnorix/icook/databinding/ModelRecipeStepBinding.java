package com.dalnorix.icook.databinding;

import android.widget.TextView;

import com.dalnorix.icook.views.CustomDraweeView;

/**
 * Holds a recipe step's image, title and message views.
 */
public final class ModelRecipeStepBinding
{
	public final TextView messageView;

	public final CustomDraweeView imageView;

	public final TextView titleView;

	/**
	 * Title and message are both TextView; their order must be kept.
	 */
	public ModelRecipeStepBinding(CustomDraweeView imageView, TextView titleView,
			TextView messageView)
	{
		this.imageView = imageView;
		this.titleView = titleView;
		this.messageView = messageView;
	}
}
