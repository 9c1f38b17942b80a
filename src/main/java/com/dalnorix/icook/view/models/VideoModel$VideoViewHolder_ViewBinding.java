/*
 * Connects a VideoModel.VideoViewHolder to its row. It stores the thumbnail view on the holder and
 * sends debounced clicks on the card view to onClickThumbnail. unbind clears both and throws if
 * called a second time.
 */
package com.dalnorix.icook.view.models;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;

public class VideoModel$VideoViewHolder_ViewBinding<T extends VideoModel.VideoViewHolder> implements Unbinder {
  protected T target;

  /**
   * The card view, kept only so unbind can remove its listener.
   */
  private View thumbnailView;

  public VideoModel$VideoViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    target.videoThumbnail = Utils.findRequiredViewAsType(source, R.id.videoThumbnail, "field 'videoThumbnail'", SimpleDraweeView.class);
    View view;
    // The card is only listened to and never stored on the holder, so no cast follows.
    view = Utils.findRequiredView(source, R.id.videoCard, "method 'onClickThumbnail'");
    thumbnailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickThumbnail(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoThumbnail = null;

    thumbnailView.setOnClickListener(null);
    thumbnailView = null;

    this.target = null;
  }
}
