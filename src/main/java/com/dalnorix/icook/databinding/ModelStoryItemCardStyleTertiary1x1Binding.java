/*
 * Holds typed references to the children of the tertiary 1x1 story card layout, rooted at a
 * StoryItemCardStyleTertiary1x1View. The three-argument inflate builds the layout, optionally adds
 * it to a parent, then calls bind; the one-argument inflate is that path with no parent. bind
 * requires all six children: btn_save, image_cover, text_cta, text_subtitle, text_title and
 * text_topic. It throws, naming the first one it cannot find.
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
import com.dalnorix.icook.recipelist.modelview.StoryItemCardStyleTertiary1x1View;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelStoryItemCardStyleTertiary1x1Binding implements ViewBinding {
  /**
   * Kept as the card subclass so getRoot returns it with its own type.
   */
  @NonNull
  private final StoryItemCardStyleTertiary1x1View rootView;

  @NonNull
  public final IconTextView btnSave;

  @NonNull
  public final CustomDraweeView imageCover;

  @NonNull
  public final TextView textCta;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textTopic;

  private ModelStoryItemCardStyleTertiary1x1Binding(@NonNull StoryItemCardStyleTertiary1x1View rootView, @NonNull IconTextView btnSave, @NonNull CustomDraweeView imageCover, @NonNull TextView textCta, @NonNull TextView textSubtitle, @NonNull TextView textTitle, @NonNull TextView textTopic) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.imageCover = imageCover;
    this.textCta = textCta;
    this.textSubtitle = textSubtitle;
    this.textTitle = textTitle;
    this.textTopic = textTopic;
  }

  @Override
  @NonNull
  public StoryItemCardStyleTertiary1x1View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelStoryItemCardStyleTertiary1x1Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller is left to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelStoryItemCardStyleTertiary1x1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_story_item_card_style_tertiary_1x1, parent, false);
    // parent.addView is called directly, so attachToParent true with a null parent ends in a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelStoryItemCardStyleTertiary1x1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Checks run in a fixed order and stop at the first null, so only one missing id is ever
    // reported even when several are absent.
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

      id = R.id.text_cta;
      TextView textCta = ViewBindings.findChildViewById(rootView, id);
      if (textCta == null) {
        break missingId;
      }

      id = R.id.text_subtitle;
      TextView textSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubtitle == null) {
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

      // The cast fails with ClassCastException if the root is another view type, since the binding
      // stores it as StoryItemCardStyleTertiary1x1View.
      return new ModelStoryItemCardStyleTertiary1x1Binding((StoryItemCardStyleTertiary1x1View) rootView, btnSave, imageCover, textCta, textSubtitle, textTitle, textTopic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
