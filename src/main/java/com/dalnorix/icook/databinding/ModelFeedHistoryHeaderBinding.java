package com.dalnorix.icook.databinding;

import com.dalnorix.icook.views.IconTextView;

/**
 * Holds the single icon view of the feed history header.
 */
public final class ModelFeedHistoryHeaderBinding
{
	public final IconTextView iconView;

	public ModelFeedHistoryHeaderBinding(IconTextView iconView)
	{
		this.iconView = iconView;
	}
}
