/*
 * Wraps the model_story_header_view layout, whose root is a StoryHeaderView, in a holder with its
 * two TextViews, text_learn_more and text_title. inflate builds the tree and passes its root to
 * bind, which finds both children by ID or throws naming the first one missing.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipelist.modelview.StoryHeaderView;

public final class ModelStoryHeaderViewBinding implements ViewBinding {
  @NonNull
  private final StoryHeaderView rootView;

  @NonNull
  public final TextView textLearnMore;

  @NonNull
  public final TextView textTitle;

  private ModelStoryHeaderViewBinding(@NonNull StoryHeaderView rootView, @NonNull TextView textLearnMore, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.textLearnMore = textLearnMore;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public StoryHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelStoryHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelStoryHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This returns the layout's own root because attach is false. An attach requested by the
    // caller is done by hand afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.model_story_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelStoryHeaderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // text_learn_more is checked before text_title, so with both missing, the message names
    // text_learn_more. The root is cast to StoryHeaderView only after both are found.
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

      return new ModelStoryHeaderViewBinding((StoryHeaderView) rootView, textLearnMore, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
