package com.dalnorix.icook.databinding;

import com.dalnorix.icook.search.modelview.SearchActiveTrialBannerView;
import com.dalnorix.icook.views.CustomDraweeView;

/**
 * Holds the trial banner view and its two images.
 */
public final class ModelSearchActiveTrialBannerBinding
{
	public final SearchActiveTrialBannerView bannerView;

	public final CustomDraweeView firstImage;

	public final CustomDraweeView secondImage;

	/**
	 * The two images share a type; swapping them compiles but misbinds.
	 */
	public ModelSearchActiveTrialBannerBinding(CustomDraweeView firstImage,
			CustomDraweeView secondImage, SearchActiveTrialBannerView bannerView)
	{
		this.firstImage = firstImage;
		this.secondImage = secondImage;
		this.bannerView = bannerView;
	}
}
