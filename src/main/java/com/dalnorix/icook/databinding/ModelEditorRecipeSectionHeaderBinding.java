/*
 * Binds the model_editor_recipe_section_header layout, with an EditorRecipeSectionHeaderView as
 * root, to its single TextView. inflate creates the views and calls bind, which looks up
 * text_section_header and either builds the binding or throws naming that id.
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
import com.dalnorix.icook.editor.modelview.EditorRecipeSectionHeaderView;

public final class ModelEditorRecipeSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final EditorRecipeSectionHeaderView rootView;

  @NonNull
  public final TextView textSectionHeader;

  /**
   * Public, so it can be called with any pair of views; only bind checks them against the layout.
   */
  public ModelEditorRecipeSectionHeaderBinding(@NonNull EditorRecipeSectionHeaderView rootView, @NonNull TextView textSectionHeader) {
    this.rootView = rootView;
    this.textSectionHeader = textSectionHeader;
  }

  @Override
  @NonNull
  public EditorRecipeSectionHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelEditorRecipeSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelEditorRecipeSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return this layout's root rather than
    // parent, and that root is what bind must receive.
    View root = inflater.inflate(R.layout.model_editor_recipe_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelEditorRecipeSectionHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_section_header;
      TextView textSectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (textSectionHeader == null) {
        break missingId;
      }

      // rootView is cast here. A root of another class throws ClassCastException rather than the
      // missing-view exception.
      return new ModelEditorRecipeSectionHeaderBinding((EditorRecipeSectionHeaderView) rootView, textSectionHeader);
    }
    // Reached only through the break, with id still holding text_section_header, so the message
    // names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
