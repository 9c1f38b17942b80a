/*
 * Binds the video layout, a RelativeLayout root holding one ExoPlayer PlayerView, to typed fields.
 * inflate inflates the resource and defers to bind, which returns an instance only once the player
 * view has been found.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;
import com.dalnorix.icook.R;

public final class LayoutVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the ExoPlayer UI PlayerView, so the view with id playerView must be that class or a
   * subclass.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RelativeLayout rootLayout;

  private LayoutVideoBinding(@NonNull RelativeLayout rootView, @NonNull PlayerView playerView,
      @NonNull RelativeLayout rootLayout) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.playerView;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up; rootView and rootLayout end up as the same
      // object.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new LayoutVideoBinding((RelativeLayout) rootView, playerView, rootLayout);
    }
    // id can only hold R.id.playerView here, so the message always ends with id/playerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
