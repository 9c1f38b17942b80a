/*
 * Describes a list item that shows a video's thumbnail and reacts to taps on its card. The model
 * keeps a context, a video URL and a thumbnail URL. bind hands them to a VideoViewHolder, which
 * loads the thumbnail into a SimpleDraweeView, and unbind has the holder replace that image. A tap
 * calls showInterstitialAd on the context, so the context must be a RecipeTabPagerActivity.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.epoxy.EpoxyAttribute;
import com.airbnb.epoxy.EpoxyHolder;
import com.airbnb.epoxy.EpoxyModelClass;
import com.airbnb.epoxy.EpoxyModelWithHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.recipe.RecipeTabPagerActivity;

@EpoxyModelClass
public class VideoModel extends EpoxyModelWithHolder<VideoModel.VideoViewHolder> {

    /**
     * Passed through bind to the holder and compared in VideoModel_.equals.
     */
    @EpoxyAttribute
    String videoUrl;
    @EpoxyAttribute
    Context context;
    @EpoxyAttribute
    String thumbnailUrl;

    public VideoModel(Context context, String videoUrl, String thumbnailUrl) {
        this.context = context;
        this.videoUrl = videoUrl;
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    protected VideoViewHolder createNewHolder() {
        return new VideoViewHolder();
    }

    @Override
    public void bind(VideoViewHolder holder) {
        holder.bindData(context, videoUrl, thumbnailUrl);
    }

    /**
     * Runs when the row is unbound, so a recycled holder does not keep the previous image into its
     * next bind.
     */
    @Override
    public void unbind(VideoViewHolder holder) {
        holder.clearThumbnail();
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.step_video_model;
    }

    class VideoViewHolder extends EpoxyHolder {
        @BindView(R.id.videoThumbnail)
        SimpleDraweeView videoThumbnail;

        private Context context;
        private String videoUrl;
        private String thumbnailUrl;

        @Override
        protected void bindView(View itemView) {
            ButterKnife.bind(this, itemView);
        }

        /**
         * Keeps all three values on the holder for later taps, and starts loading the image from
         * thumbnailUrl.
         */
        void bindData(Context context, String videoUrl, String thumbnailUrl) {
            this.context = context;
            this.videoUrl = videoUrl;
            this.thumbnailUrl = thumbnailUrl;
            videoThumbnail.setImageURI(thumbnailUrl);
        }

        void clearThumbnail(){
            videoThumbnail.setImageURI("");
        }

        /**
         * Casts the context stored by the latest bindData. Any other Context type throws
         * ClassCastException here.
         */
        @OnClick(R.id.videoCard)
        void onClickThumbnail(View view) {
            ((RecipeTabPagerActivity) context).showInterstitialAd();
        }
    }
}
