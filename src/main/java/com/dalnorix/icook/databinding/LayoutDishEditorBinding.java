/*
 * Wraps an inflated LinearLayout tree, holding one final, typed reference per required child view
 * so callers never look views up by ID themselves. inflate builds the tree from the layout
 * resource and hands its root to bind; bind can also be called on a tree that already exists. bind
 * resolves thirteen children in a fixed order and throws at the first absent one, so a binding is
 * only ever returned with every field set.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutDishEditorBinding implements ViewBinding {
  /**
   * Public here, so the same root is reachable both through this field and through getRoot.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView dishEditorRecipeReferenceRecyclerView;

  /**
   * Two description input containers are bound, this one and the edit-mode one, each by its own
   * ID; bind requires both, so the layout must contain both.
   */
  @NonNull
  public final TextInputLayout layoutTextInputDishDescription;

  @NonNull
  public final TextInputLayout layoutTextInputDishDescriptionEditMode;

  @NonNull
  public final SimpleDraweeView imageDishCover;

  @NonNull
  public final FrameLayout layoutDishCoverDefault;

  @NonNull
  public final ImageView imageCameraHint;

  @NonNull
  public final SimpleDraweeView imageDishCoverFixed;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutCreateMode;

  @NonNull
  public final LinearLayout layoutEditMode;

  @NonNull
  public final TextInputEditText editTextDishDescription;

  @NonNull
  public final TextInputEditText editTextDishDescriptionEditMode;

  @NonNull
  public final TextView buttonClearReference;

  /**
   * Stores each argument as given with no checks of its own; the non-null guarantee comes from
   * bind, which calls this only after every lookup succeeded.
   */
  public LayoutDishEditorBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView dishEditorRecipeReferenceRecyclerView, @NonNull TextInputLayout layoutTextInputDishDescription, @NonNull TextInputLayout layoutTextInputDishDescriptionEditMode, @NonNull SimpleDraweeView imageDishCover, @NonNull FrameLayout layoutDishCoverDefault, @NonNull ImageView imageCameraHint, @NonNull SimpleDraweeView imageDishCoverFixed, @NonNull LinearLayout layoutContent, @NonNull LinearLayout layoutCreateMode, @NonNull LinearLayout layoutEditMode, @NonNull TextInputEditText editTextDishDescription, @NonNull TextInputEditText editTextDishDescriptionEditMode, @NonNull TextView buttonClearReference) {
    this.rootView = rootView;
    this.dishEditorRecipeReferenceRecyclerView = dishEditorRecipeReferenceRecyclerView;
    this.layoutTextInputDishDescription = layoutTextInputDishDescription;
    this.layoutTextInputDishDescriptionEditMode = layoutTextInputDishDescriptionEditMode;
    this.imageDishCover = imageDishCover;
    this.layoutDishCoverDefault = layoutDishCoverDefault;
    this.imageCameraHint = imageCameraHint;
    this.imageDishCoverFixed = imageDishCoverFixed;
    this.layoutContent = layoutContent;
    this.layoutCreateMode = layoutCreateMode;
    this.layoutEditMode = layoutEditMode;
    this.editTextDishDescription = editTextDishDescription;
    this.editTextDishDescriptionEditMode = editTextDishDescriptionEditMode;
    this.buttonClearReference = buttonClearReference;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding, so code holding only the interface can still reach the top-level
    // view, for example to hand it to setContentView.
    return rootView;
  }

  @NonNull
  public static LayoutDishEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a container and
    // stays detached, so the caller must add getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDishEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater derive layout params from the
    // parent's type without attaching; attaching is left to the step below.
    View root = inflater.inflate(R.layout.layout_dish_editor, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDishEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its ID into id before searching, so a break leaves id holding exactly the
    // missing ID. Example: if layout_content is absent, the first seven lookups succeed, id
    // becomes R.id.layout_content, and the block exits before layout_create_mode is tried.
    missingId: {
      id = R.id.dish_editor_recipe_reference_recycler_view;
      // findChildViewById returns null when nothing beneath the root has this ID; a match of
      // another class fails at this assignment with ClassCastException, not with the missing-view
      // exception.
      RecyclerView dishEditorRecipeReferenceRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dishEditorRecipeReferenceRecyclerView == null) {
        break missingId;
      }

      id = R.id.layout_text_input_dish_description;
      TextInputLayout layoutTextInputDishDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextInputDishDescription == null) {
        break missingId;
      }

      id = R.id.layout_text_input_dish_description_edit_mode;
      TextInputLayout layoutTextInputDishDescriptionEditMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextInputDishDescriptionEditMode == null) {
        break missingId;
      }

      id = R.id.image_dish_cover;
      SimpleDraweeView imageDishCover = ViewBindings.findChildViewById(rootView, id);
      if (imageDishCover == null) {
        break missingId;
      }

      id = R.id.layout_dish_cover_default;
      FrameLayout layoutDishCoverDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutDishCoverDefault == null) {
        break missingId;
      }

      id = R.id.image_camera_hint;
      ImageView imageCameraHint = ViewBindings.findChildViewById(rootView, id);
      if (imageCameraHint == null) {
        break missingId;
      }

      id = R.id.image_dish_cover_fixed;
      SimpleDraweeView imageDishCoverFixed = ViewBindings.findChildViewById(rootView, id);
      if (imageDishCoverFixed == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_create_mode;
      LinearLayout layoutCreateMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCreateMode == null) {
        break missingId;
      }

      id = R.id.layout_edit_mode;
      LinearLayout layoutEditMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditMode == null) {
        break missingId;
      }

      id = R.id.edit_text_dish_description;
      TextInputEditText editTextDishDescription = ViewBindings.findChildViewById(rootView, id);
      if (editTextDishDescription == null) {
        break missingId;
      }

      id = R.id.edit_text_dish_description_edit_mode;
      TextInputEditText editTextDishDescriptionEditMode = ViewBindings.findChildViewById(rootView, id);
      if (editTextDishDescriptionEditMode == null) {
        break missingId;
      }

      id = R.id.button_clear_reference;
      TextView buttonClearReference = ViewBindings.findChildViewById(rootView, id);
      if (buttonClearReference == null) {
        break missingId;
      }

      // The root is not looked up by ID but cast, so bind must receive the layout's top-level
      // LinearLayout.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new LayoutDishEditorBinding(rootView_, dishEditorRecipeReferenceRecyclerView, layoutTextInputDishDescription, layoutTextInputDishDescriptionEditMode, imageDishCover, layoutDishCoverDefault, imageCameraHint, imageDishCoverFixed, layoutContent, layoutCreateMode, layoutEditMode, editTextDishDescription, editTextDishDescriptionEditMode, buttonClearReference);
    }
    // Reached only through break; getResourceName turns the integer into its full
    // package:type/entry name so the message identifies the element.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate never hold a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
