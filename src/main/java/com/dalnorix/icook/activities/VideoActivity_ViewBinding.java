/*
 * Looks up VideoActivity's playerView by R.id.playerView in the source view and clears it again on
 * unbind.
 */
package com.dalnorix.icook.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnorix.icook.R;
import com.dalnorix.icook.utils.ICookExoPlayerView;

public class VideoActivity_ViewBinding implements Unbinder {
  private VideoActivity target;

  public VideoActivity_ViewBinding(VideoActivity target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or the view is not an ICookExoPlayerView.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", ICookExoPlayerView.class);
  }

  @Override
  public void unbind() {
    VideoActivity target = this.target;
    // target is nulled at 422, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
  }
}
