package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipelist.modelview.StoryHeaderView;

/**
 * Binds the title and learn-more text of a StoryHeaderView layout. Both are required.
 */
public final class ModelStoryHeaderViewBinding {
  @NonNull
  private final StoryHeaderView rootView;

  @NonNull
  public final TextView textLearnMore;

  @NonNull
  public final TextView textTitle;

  private ModelStoryHeaderViewBinding(@NonNull StoryHeaderView rootView,
      @NonNull TextView textLearnMore, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textLearnMore = textLearnMore;
    this.textTitle = textTitle;
  }

  @NonNull
  public static ModelStoryHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.text_learn_more;
      TextView textLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (textLearnMore == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up. Any other root type throws ClassCastException.
      return new ModelStoryHeaderViewBinding((StoryHeaderView) rootView, textLearnMore, textTitle);
    }
    // id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
