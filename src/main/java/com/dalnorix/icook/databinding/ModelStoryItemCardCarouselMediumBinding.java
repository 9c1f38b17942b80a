/*
 * Binds the medium carousel story card layout to typed references for its save button, cover and
 * play images, an item view and two text views. A caller either inflates the layout through
 * inflate, which always ends in bind, or binds a view that already exists. bind searches for the
 * six children in order and throws for the first one it cannot find; if all are present, it builds
 * the binding around the card's root view.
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
import com.dalnorix.icook.recipelist.modelview.StoryItemCardCarouselMediumView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelStoryItemCardCarouselMediumBinding implements ViewBinding {
  /**
   * Root of the card, returned by getRoot as its custom view type.
   */
  @NonNull
  private final StoryItemCardCarouselMediumView rootView;

  @NonNull
  public final IconTextView btnSave;

  @NonNull
  public final CustomDraweeView imageCover;

  @NonNull
  public final CustomDraweeView imagePlay;

  /**
   * Held only as a plain View, so the binding offers no type-specific access to it.
   */
  @NonNull
  public final View itemView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTopic;

  /**
   * Private so that the only route to an instance is through bind's checks.
   */
  private ModelStoryItemCardCarouselMediumBinding(@NonNull StoryItemCardCarouselMediumView rootView, @NonNull IconTextView btnSave, @NonNull CustomDraweeView imageCover, @NonNull CustomDraweeView imagePlay, @NonNull View itemView, @NonNull TextView textTitle, @NonNull TextView textTopic) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.imageCover = imageCover;
    this.imagePlay = imagePlay;
    this.itemView = itemView;
    this.textTitle = textTitle;
    this.textTopic = textTopic;
  }

  @Override
  @NonNull
  public StoryItemCardCarouselMediumView getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the card is inflated standalone, and its root gets no layout params from a
   * container.
   */
  @NonNull
  public static ModelStoryItemCardCarouselMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelStoryItemCardCarouselMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, which keeps its return value equal to the card root that
    // bind expects; attaching to the parent happens on the next line only when it is asked for.
    View root = inflater.inflate(R.layout.model_story_item_card_carousel_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelStoryItemCardCarouselMediumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Leaving this block early keeps in id the id whose lookup returned null. For example, a card
    // without image_play stops after image_cover and reports image_play.
    missingId: {
      id = R.id.btn_save;
      IconTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.image_cover;
      CustomDraweeView imageCover = ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = R.id.image_play;
      CustomDraweeView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      // Requested as a plain View, so any widget carrying this id satisfies the lookup.
      id = R.id.item_view;
      View itemView = ViewBindings.findChildViewById(rootView, id);
      if (itemView == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.text_topic;
      TextView textTopic = ViewBindings.findChildViewById(rootView, id);
      if (textTopic == null) {
        break missingId;
      }

      // The root must be a StoryItemCardCarouselMediumView, or this cast throws ClassCastException
      // after all the children have been found.
      return new ModelStoryItemCardCarouselMediumBinding((StoryItemCardCarouselMediumView) rootView, btnSave, imageCover, imagePlay, itemView, textTitle, textTopic);
    }
    // Runs only when a lookup failed, and resolves that id to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
