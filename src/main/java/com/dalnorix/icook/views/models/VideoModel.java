/*
 * Shows a video thumbnail loaded from a URL and opens the video when the card is tapped. The model
 * keeps the context and URL it was constructed with. a(...) passes both values to the holder's
 * bindData, and b(...) asks the holder to clear the thumbnail.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.recipe.RecipeTabPagerActivity;
import com.dalnorix.icook.utils.FrescoUtils;

public class VideoModel extends EpoxyModelWithHolder<VideoModel.VideoViewHolder> {

	Context context;
	String thumbnailUrl;


	public VideoModel(Context context, String thumbnailUrl) {
		this.context = context;
		this.thumbnailUrl = thumbnailUrl;
	}

	@Override
	protected VideoViewHolder j() {
		return new VideoViewHolder();
	}

	@Override
	public void a(VideoViewHolder holder) {
		holder.bindData(context, thumbnailUrl);
	}

	@Override
	public void b(VideoViewHolder holder) {
		holder.clearThumbnail();
	}

	// layout resource id
	@Override
	protected int d() {
		return 2131427618;
	}

	/**
	 * A non-static inner class, so each holder keeps a reference to the VideoModel that created
	 * it.
	 */
	class VideoViewHolder extends EpoxyHolder {
		@BindView(R.id.videoThumbnail)
		SimpleDraweeView videoThumbnail;
		private Context context;

		@Override
		protected void a(View itemView) {
			ButterKnife.bind(this, itemView);
		}

		/**
		 * Precondition: bindData must have run so that context is set, and context must be a
		 * RecipeTabPagerActivity. Otherwise a tap throws NullPointerException or
		 * ClassCastException.
		 */
		@OnClick(R.id.videoCard)
		void onClickThumbnail() {
			((RecipeTabPagerActivity) context).openVideo();
		}

		void bindData(Context context, String thumbnailUrl) {
			this.context = context;
			FrescoUtils.INSTANCE.loadImage((DraweeView) videoThumbnail, thumbnailUrl);
		}

		void clearThumbnail() {
			videoThumbnail.setImageURI("");
		}
	}
}
