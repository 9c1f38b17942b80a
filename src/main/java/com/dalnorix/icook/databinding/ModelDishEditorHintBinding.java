/*
 * Binds model_dish_editor_hint, rooted at the app's DishEditorHintView, with an icon text, a
 * subtitle, a tag-count hint and a title. bind checks icon_text,
 * text_recipe_reference_hint_subtitle, text_tag_count_hint and title_text in order, throwing on
 * the first missing one.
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
import com.dalnorix.icook.dish.modelview.DishEditorHintView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelDishEditorHintBinding implements ViewBinding {
  @NonNull
  private final DishEditorHintView rootView;

  @NonNull
  public final IconTextView iconText;

  /**
   * Filled from text_recipe_reference_hint_subtitle, so the field name does not match its layout
   * ID.
   */
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView textTagCountHint;

  @NonNull
  public final TextView titleText;

  /**
   * Private; only bind constructs it.
   */
  private ModelDishEditorHintBinding(@NonNull DishEditorHintView rootView, @NonNull IconTextView iconText, @NonNull TextView subtitleText, @NonNull TextView textTagCountHint, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconText = iconText;
    this.subtitleText = subtitleText;
    this.textTagCountHint = textTagCountHint;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public DishEditorHintView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelDishEditorHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelDishEditorHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView attaches the root when requested, and the
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.model_dish_editor_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelDishEditorHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id assignment comes before its lookup. If text_tag_count_hint is absent, for example,
    // the break leaves id there, and title_text is never checked.
    missingId: {
      id = R.id.icon_text;
      IconTextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      // When this ID is renamed in the layout, the lookup here must change with it; the field name
      // gives no hint of the ID.
      id = R.id.text_recipe_reference_hint_subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.text_tag_count_hint;
      TextView textTagCountHint = ViewBindings.findChildViewById(rootView, id);
      if (textTagCountHint == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a DishEditorHintView.
      return new ModelDishEditorHintBinding((DishEditorHintView) rootView, iconText, subtitleText, textTagCountHint, titleText);
    }
    // Produces a package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
