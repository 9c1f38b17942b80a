package com.dalnorix.icook.databinding;

import android.widget.TextView;

/**
 * Holds the single title view of an editor section header.
 */
public final class ModelEditorRecipeSectionHeaderBinding
{
	public final TextView titleView;

	public ModelEditorRecipeSectionHeaderBinding(TextView titleView)
	{
		this.titleView = titleView;
	}
}
