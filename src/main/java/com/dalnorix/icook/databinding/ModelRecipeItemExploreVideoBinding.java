package com.dalnorix.icook.databinding;

import android.widget.FrameLayout;

import androidx.media3.ui.PlayerView;

import com.dalnorix.icook.search.modelview.ExploreVideoItemView;

/**
 * Holds an explore video item's player, frame and item view.
 */
public final class ModelRecipeItemExploreVideoBinding
{
	public final ExploreVideoItemView itemView;

	public final PlayerView playerView;

	public final FrameLayout frameLayout;

	/**
	 * Each argument has a distinct type, so wrong order fails to compile.
	 */
	public ModelRecipeItemExploreVideoBinding(FrameLayout frameLayout, PlayerView playerView,
			ExploreVideoItemView itemView)
	{
		this.frameLayout = frameLayout;
		this.playerView = playerView;
		this.itemView = itemView;
	}
}
