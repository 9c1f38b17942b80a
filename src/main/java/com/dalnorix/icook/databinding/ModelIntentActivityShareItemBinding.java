package com.dalnorix.icook.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import com.dalnorix.icook.share.modelview.IntentActivityShareItemView;

/**
 * Holds the share item's icon, label and the item view containing them.
 */
public final class ModelIntentActivityShareItemBinding
{
	public final ImageView iconView;

	public final IntentActivityShareItemView itemView;

	public final TextView labelView;

	/**
	 * Each argument has a distinct type, so a misordered call fails to compile.
	 */
	public ModelIntentActivityShareItemBinding(ImageView iconView,
			IntentActivityShareItemView itemView, TextView labelView)
	{
		this.iconView = iconView;
		this.itemView = itemView;
		this.labelView = labelView;
	}
}
