/*
 * Binds model_editor_new_recipe_draft_view, rooted at the app's EditorNewRecipeDraftView, with a
 * cover image and a title text. draftView is the root itself, cast between the two lookups, so it
 * equals rootView. bind throws naming cover_image or title_text, whichever is missing first.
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
import com.dalnorix.icook.editor.modelview.EditorNewRecipeDraftView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelEditorNewRecipeDraftViewBinding implements ViewBinding {
  @NonNull
  private final EditorNewRecipeDraftView rootView;

  @NonNull
  public final CustomDraweeView coverImage;

  /**
   * The same object as rootView; it is public, so callers can reach it without getRoot.
   */
  @NonNull
  public final EditorNewRecipeDraftView draftView;

  @NonNull
  public final TextView titleText;

  /**
   * Private; bind is the only factory.
   */
  private ModelEditorNewRecipeDraftViewBinding(@NonNull EditorNewRecipeDraftView rootView, @NonNull CustomDraweeView coverImage, @NonNull EditorNewRecipeDraftView draftView, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.draftView = draftView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public EditorNewRecipeDraftView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelEditorNewRecipeDraftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelEditorNewRecipeDraftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView attaches the root when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.model_editor_new_recipe_draft_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelEditorNewRecipeDraftViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // cover_image is looked up before the root is cast, so a missing cover throws
    // NullPointerException even if the root has the wrong type.
    missingId: {
      id = R.id.cover_image;
      CustomDraweeView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      // Casting here throws ClassCastException for a wrong root type, but only once cover_image
      // has been found.
      EditorNewRecipeDraftView draftView = (EditorNewRecipeDraftView) rootView;

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root fills both the rootView and draftView parameters.
      return new ModelEditorNewRecipeDraftViewBinding((EditorNewRecipeDraftView) rootView, coverImage, draftView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
