/*
 * Binds model_dish_editor_information, rooted at the app's DishEditorInformationView. It exposes a
 * description TextInputEditText, the dish-cover ConstraintLayout and the description
 * TextInputLayout. bind checks six IDs in order, including camera-hint, cover-image and
 * default-cover views, and throws naming the first missing one.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.dish.modelview.DishEditorInformationView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ModelDishEditorInformationBinding implements ViewBinding {
  @NonNull
  private final DishEditorInformationView rootView;

  @NonNull
  public final TextInputEditText editTextDishDescription;

  /**
   * Held as a ConstraintLayout; findChildViewById reaches it by searching the root's direct
   * children and their subtrees.
   */
  @NonNull
  public final ConstraintLayout layoutDishCover;

  @NonNull
  public final TextInputLayout layoutTextInputDishDescription;

  /**
   * Public; it stores the three references without the six checks bind makes.
   */
  public ModelDishEditorInformationBinding(@NonNull DishEditorInformationView rootView, @NonNull TextInputEditText editTextDishDescription, @NonNull ConstraintLayout layoutDishCover, @NonNull TextInputLayout layoutTextInputDishDescription) {
    this.rootView = rootView;
    this.editTextDishDescription = editTextDishDescription;
    this.layoutDishCover = layoutDishCover;
    this.layoutTextInputDishDescription = layoutTextInputDishDescription;
  }

  @Override
  @NonNull
  public DishEditorInformationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelDishEditorInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelDishEditorInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView attaches the root when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.model_dish_editor_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelDishEditorInformationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookup order is edit_text_dish_description, image_camera_hint, image_dish_cover,
    // layout_dish_cover, layout_dish_cover_default, layout_text_input_dish_description. A missing
    // image_dish_cover, for example, leaves id at that ID, and the last three are never checked.
    missingId: {
      id = R.id.edit_text_dish_description;
      TextInputEditText editTextDishDescription = ViewBindings.findChildViewById(rootView, id);
      if (editTextDishDescription == null) {
        break missingId;
      }

      id = R.id.image_camera_hint;
      IconTextView imageCameraHint = ViewBindings.findChildViewById(rootView, id);
      if (imageCameraHint == null) {
        break missingId;
      }

      id = R.id.image_dish_cover;
      CustomDraweeView imageDishCover = ViewBindings.findChildViewById(rootView, id);
      if (imageDishCover == null) {
        break missingId;
      }

      // layout_dish_cover is looked up fourth; the three earlier views must exist for it to be
      // reached.
      id = R.id.layout_dish_cover;
      ConstraintLayout layoutDishCover = ViewBindings.findChildViewById(rootView, id);
      if (layoutDishCover == null) {
        break missingId;
      }

      id = R.id.layout_dish_cover_default;
      IconTextView layoutDishCoverDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutDishCoverDefault == null) {
        break missingId;
      }

      id = R.id.layout_text_input_dish_description;
      TextInputLayout layoutTextInputDishDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextInputDishDescription == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a DishEditorInformationView.
      return new ModelDishEditorInformationBinding((DishEditorInformationView) rootView, editTextDishDescription, layoutDishCover, layoutTextInputDishDescription);
    }
    // Resolves id to a package:id/name string that names only the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
