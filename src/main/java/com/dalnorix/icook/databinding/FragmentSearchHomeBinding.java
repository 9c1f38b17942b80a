/*
 * Binds fragment_search_home: a RelativeLayout root with a recipe RecyclerView, an ExoPlayer
 * PlayerView and a circular progress indicator. inflate builds the tree and passes its root to
 * bind, which checks the three children in that order and throws NullPointerException naming the
 * first one absent.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class FragmentSearchHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recipeRecyclerView;

  /**
   * Only the view is bound; this class sets no player on it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final CircularProgressIndicator progressBar;

  public FragmentSearchHomeBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView recipeRecyclerView, @NonNull PlayerView playerView, @NonNull CircularProgressIndicator progressBar) {
    this.rootView = rootView;
    this.recipeRecyclerView = recipeRecyclerView;
    this.playerView = playerView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; the addView below attaches it when requested and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id follows each lookup; a layout without player_view finds the recycler view, exits with id
    // equal to R.id.player_view and never searches progress_bar.
    missingId: {
      id = R.id.recipe_recycler_view;
      RecyclerView recipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recipeRecyclerView == null) {
        break missingId;
      }

      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentSearchHomeBinding((RelativeLayout) rootView, recipeRecyclerView, playerView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
