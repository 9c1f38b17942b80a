/*
 * Binds the thumbnail view of a video row into a VideoModel.VideoViewHolder and routes taps on the
 * video card to its onClickThumbnail. The card view is kept in a field so that unbind can detach
 * its click listener as well as clear the thumbnail field.
 */
package com.dalnorix.icook.views.models;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class VideoModel$VideoViewHolder_ViewBinding implements Unbinder {
  private VideoModel.VideoViewHolder target;

  private View videoCardView;

  public VideoModel$VideoViewHolder_ViewBinding(final VideoModel.VideoViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.videoThumbnail = Utils.findRequiredViewAsType(source, R.id.videoThumbnail, "field 'videoThumbnail'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.videoCard, "method 'onClickThumbnail'");
    videoCardView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives right after one it has
    // just handled, so a fast double tap opens the video once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickThumbnail();
      }
    });
  }

  @Override
  public void unbind() {
    VideoModel.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoThumbnail = null;

    videoCardView.setOnClickListener(null);
    videoCardView = null;
  }
}
