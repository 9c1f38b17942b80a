/*
 * Binds the model_story_header layout, rooted at a StoryHeaderView, to typed fields for a
 * call-to-action icon text, a subtitle and a title. inflate creates the tree and defers to bind,
 * which finds text_cta, takes the root as headerView, then finds text_subtitle and text_title. For
 * instances made by bind, headerView and getRoot refer to one object.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipelist.modelview.StoryHeaderView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelStoryHeaderBinding implements ViewBinding {
  @NonNull
  private final StoryHeaderView rootView;

  /**
   * IconTextView found under text_cta.
   */
  @NonNull
  public final IconTextView ctaText;

  @NonNull
  public final StoryHeaderView headerView;

  /**
   * AppCompatTextView under text_subtitle; a plain TextView with this ID would fail the cast in
   * bind.
   */
  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * subtitleText and titleText share a type, so swapping them compiles but crosses the fields.
   */
  public ModelStoryHeaderBinding(@NonNull StoryHeaderView rootView, @NonNull IconTextView ctaText, @NonNull StoryHeaderView headerView, @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.ctaText = ctaText;
    this.headerView = headerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public StoryHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelStoryHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelStoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_story_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelStoryHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // text_cta is tried first; if it is missing, neither text nor the root cast is reached.
      id = R.id.text_cta;
      IconTextView ctaText = ViewBindings.findChildViewById(rootView, id);
      if (ctaText == null) {
        break missingId;
      }

      // The cast sits between lookups, so a wrong root class is detected before text_subtitle and
      // text_title are searched.
      StoryHeaderView headerView = (StoryHeaderView) rootView;

      id = R.id.text_subtitle;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Last check; the error names text_title only when text_cta and text_subtitle were both
      // found.
      id = R.id.text_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ModelStoryHeaderBinding((StoryHeaderView) rootView, ctaText, headerView, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
