/*
 * Binds model_editor_new_recipe_header_view, rooted at the app's EditorNewRecipeHeaderView, with a
 * learn-more button, an IconTextView and a title text. bind resolves btn_learn_more, icon_text and
 * title_text in that order and throws naming the first missing one, so a binding it returns has
 * all three.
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
import com.dalnorix.icook.editor.modelview.EditorNewRecipeHeaderView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelEditorNewRecipeHeaderViewBinding implements ViewBinding {
  @NonNull
  private final EditorNewRecipeHeaderView rootView;

  /**
   * Found under btn_learn_more; bind fails rather than leave it null.
   */
  @NonNull
  public final TextView btnLearnMore;

  @NonNull
  public final IconTextView iconText;

  @NonNull
  public final TextView titleText;

  /**
   * Private; construction happens only through bind.
   */
  private ModelEditorNewRecipeHeaderViewBinding(@NonNull EditorNewRecipeHeaderView rootView, @NonNull TextView btnLearnMore, @NonNull IconTextView iconText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnLearnMore = btnLearnMore;
    this.iconText = iconText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public EditorNewRecipeHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelEditorNewRecipeHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelEditorNewRecipeHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView attaches the root when requested, and the
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.model_editor_new_recipe_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelEditorNewRecipeHeaderViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup. If btn_learn_more is present but icon_text is missing, id ends
    // at R.id.icon_text and title_text is left unchecked.
    missingId: {
      id = R.id.btn_learn_more;
      TextView btnLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLearnMore == null) {
        break missingId;
      }

      id = R.id.icon_text;
      IconTextView iconText = ViewBindings.findChildViewById(rootView, id);
      if (iconText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is an EditorNewRecipeHeaderView.
      return new ModelEditorNewRecipeHeaderViewBinding((EditorNewRecipeHeaderView) rootView, btnLearnMore, iconText, titleText);
    }
    // Resolves id to a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
