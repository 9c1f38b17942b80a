package com.dalnorix.icook.databinding;

import android.widget.TextView;

import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelRecipeDishBinding
{
	public final TextView messageView;

	public final CustomDraweeView firstImage;

	public final CustomDraweeView secondImage;

	public final TextView titleView;

	/**
	 * Two images, then title and message; same-typed pairs must keep this order.
	 */
	public ModelRecipeDishBinding(CustomDraweeView firstImage, CustomDraweeView secondImage,
			TextView titleView, TextView messageView)
	{
		this.firstImage = firstImage;
		this.secondImage = secondImage;
		this.titleView = titleView;
		this.messageView = messageView;
	}
}
