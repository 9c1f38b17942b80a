/*
 * Binds the model_recipe_item_explore_video layout, rooted in an ExploreVideoItemView, to a media3
 * PlayerView under player_view. bind returns the binding or throws naming player_view.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.search.modelview.ExploreVideoItemView;

public final class ModelRecipeItemExploreVideoBinding implements ViewBinding {
  @NonNull
  private final ExploreVideoItemView rootView;

  /**
   * Held only as a reference; no player is set on it in this class.
   */
  @NonNull
  public final PlayerView playerView;

  private ModelRecipeItemExploreVideoBinding(@NonNull ExploreVideoItemView rootView, @NonNull PlayerView playerView) {
    this.rootView = rootView;
    this.playerView = playerView;
  }

  @Override
  @NonNull
  public ExploreVideoItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeItemExploreVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelRecipeItemExploreVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the item view rather than parent.
    View root = inflater.inflate(R.layout.model_recipe_item_explore_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeItemExploreVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.player_view;
      // The view under player_view must be a PlayerView, or the cast throws ClassCastException.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new ModelRecipeItemExploreVideoBinding((ExploreVideoItemView) rootView, playerView);
    }
    // Reached only by the break, with id still player_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
