/*
 * Binds the twenty-four child views of a recipe step editor rooted in an EditorRecipeStepView:
 * buttons, the step description input, step images, progress and hint texts, and several layouts
 * grouping them. inflate builds R.layout.model_editor_recipe_step and hands the root to bind; bind
 * finds each id in a fixed order and either throws with the resource name of the first missing one
 * or returns a binding holding every view. The binding only stores references: it sets no
 * visibility, text, image or progress, so switching between the upload states the layouts group is
 * left to callers.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.editor.modelview.EditorRecipeStepView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ModelEditorRecipeStepBinding implements ViewBinding {
  /**
   * bind casts the root to EditorRecipeStepView, so this field always has that class.
   */
  @NonNull
  private final EditorRecipeStepView rootView;

  /**
   * A plain TextView, while the other four buttons are IconTextViews; bind looks each one up as
   * its declared class.
   */
  @NonNull
  public final TextView btnAppend;

  @NonNull
  public final IconTextView btnDelete;

  @NonNull
  public final IconTextView btnDragHandle;

  @NonNull
  public final IconTextView btnRetry;

  @NonNull
  public final IconTextView btnUpload;

  /**
   * A TextInputEditText exposed alongside its container layoutTextInputStepDescription, so callers
   * can reach the text without going through the container.
   */
  @NonNull
  public final TextInputEditText editTextStepDescription;

  /**
   * imgStep and imgStepOverlay are two distinct CustomDraweeViews under separate ids; the binding
   * loads no image into either.
   */
  @NonNull
  public final CustomDraweeView imgStep;

  @NonNull
  public final CustomDraweeView imgStepOverlay;

  @NonNull
  public final ConstraintLayout layoutImgStep;

  /**
   * A ConstraintLayout grouping the auto completion texts; the binding never shows or hides it.
   */
  @NonNull
  public final ConstraintLayout layoutStepAutoCompletion;

  @NonNull
  public final LinearLayout layoutStepDefaultInfo;

  @NonNull
  public final ConstraintLayout layoutStepTitle;

  /**
   * layoutStepUploadFailed and layoutStepUploading are separate LinearLayouts exposed together;
   * nothing here makes them exclusive, so showing one and hiding the other is done by callers.
   */
  @NonNull
  public final LinearLayout layoutStepUploadFailed;

  @NonNull
  public final LinearLayout layoutStepUploading;

  @NonNull
  public final TextInputLayout layoutTextInputStepDescription;

  /**
   * A plain ProgressBar; the binding reads and writes no progress value on it.
   */
  @NonNull
  public final ProgressBar progressBarImgStep;

  /**
   * Typed as IconTextView although its name starts with text; bind requires the view under
   * text_click_to_add_step to be that class.
   */
  @NonNull
  public final IconTextView textClickToAddStep;

  @NonNull
  public final TextView textImgStepHint;

  @NonNull
  public final TextView textStepAutoCompletion;

  @NonNull
  public final TextView textStepAutoCompletionHint;

  @NonNull
  public final TextView textStepDescriptionHint;

  @NonNull
  public final TextView textStepTitle;

  @NonNull
  public final TextView textUploadHint;

  /**
   * Like the other text fields, starts with whatever the layout defines; the binding writes no
   * text.
   */
  @NonNull
  public final TextView textUploadProgress;

  /**
   * Private; bind passes all twenty-four views after checking each against null.
   */
  private ModelEditorRecipeStepBinding(@NonNull EditorRecipeStepView rootView, @NonNull TextView btnAppend, @NonNull IconTextView btnDelete, @NonNull IconTextView btnDragHandle, @NonNull IconTextView btnRetry, @NonNull IconTextView btnUpload, @NonNull TextInputEditText editTextStepDescription, @NonNull CustomDraweeView imgStep, @NonNull CustomDraweeView imgStepOverlay, @NonNull ConstraintLayout layoutImgStep, @NonNull ConstraintLayout layoutStepAutoCompletion, @NonNull LinearLayout layoutStepDefaultInfo, @NonNull ConstraintLayout layoutStepTitle, @NonNull LinearLayout layoutStepUploadFailed, @NonNull LinearLayout layoutStepUploading, @NonNull TextInputLayout layoutTextInputStepDescription, @NonNull ProgressBar progressBarImgStep, @NonNull IconTextView textClickToAddStep, @NonNull TextView textImgStepHint, @NonNull TextView textStepAutoCompletion, @NonNull TextView textStepAutoCompletionHint, @NonNull TextView textStepDescriptionHint, @NonNull TextView textStepTitle, @NonNull TextView textUploadHint, @NonNull TextView textUploadProgress) {
    this.rootView = rootView;
    this.btnAppend = btnAppend;
    this.btnDelete = btnDelete;
    this.btnDragHandle = btnDragHandle;
    this.btnRetry = btnRetry;
    this.btnUpload = btnUpload;
    this.editTextStepDescription = editTextStepDescription;
    this.imgStep = imgStep;
    this.imgStepOverlay = imgStepOverlay;
    this.layoutImgStep = layoutImgStep;
    this.layoutStepAutoCompletion = layoutStepAutoCompletion;
    this.layoutStepDefaultInfo = layoutStepDefaultInfo;
    this.layoutStepTitle = layoutStepTitle;
    this.layoutStepUploadFailed = layoutStepUploadFailed;
    this.layoutStepUploading = layoutStepUploading;
    this.layoutTextInputStepDescription = layoutTextInputStepDescription;
    this.progressBarImgStep = progressBarImgStep;
    this.textClickToAddStep = textClickToAddStep;
    this.textImgStepHint = textImgStepHint;
    this.textStepAutoCompletion = textStepAutoCompletion;
    this.textStepAutoCompletionHint = textStepAutoCompletionHint;
    this.textStepDescriptionHint = textStepDescriptionHint;
    this.textStepTitle = textStepTitle;
    this.textUploadHint = textUploadHint;
    this.textUploadProgress = textUploadProgress;
  }

  @Override
  @NonNull
  public EditorRecipeStepView getRoot() {
    // Returns the stored root typed as EditorRecipeStepView, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ModelEditorRecipeStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root: a null parent gives no layout params and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelEditorRecipeStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false so the inflater returns the layout's own root rather than the parent, while a
    // given parent still supplies layout params.
    View root = inflater.inflate(R.layout.model_editor_recipe_step, parent, false);
    // A true attachToParent needs a non-null parent; addView is called on it without a null check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Fresh step rows go through the same id checks as roots bound directly.
    return bind(root);
  }

  @NonNull
  public static ModelEditorRecipeStepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup first records its id and breaks out of the labeled block on null, so the error
    // path knows which view was absent without a separate flag.
    missingId: {
      id = R.id.btn_append;
      // Yields null when no view below rootView carries btn_append; the same holds for each lookup
      // that follows.
      TextView btnAppend = ViewBindings.findChildViewById(rootView, id);
      if (btnAppend == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      IconTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_drag_handle;
      IconTextView btnDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (btnDragHandle == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      IconTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      IconTextView btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.edit_text_step_description;
      TextInputEditText editTextStepDescription = ViewBindings.findChildViewById(rootView, id);
      if (editTextStepDescription == null) {
        break missingId;
      }

      id = R.id.img_step;
      CustomDraweeView imgStep = ViewBindings.findChildViewById(rootView, id);
      if (imgStep == null) {
        break missingId;
      }

      id = R.id.img_step_overlay;
      CustomDraweeView imgStepOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imgStepOverlay == null) {
        break missingId;
      }

      id = R.id.layout_img_step;
      ConstraintLayout layoutImgStep = ViewBindings.findChildViewById(rootView, id);
      if (layoutImgStep == null) {
        break missingId;
      }

      id = R.id.layout_step_auto_completion;
      ConstraintLayout layoutStepAutoCompletion = ViewBindings.findChildViewById(rootView, id);
      if (layoutStepAutoCompletion == null) {
        break missingId;
      }

      id = R.id.layout_step_default_info;
      LinearLayout layoutStepDefaultInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutStepDefaultInfo == null) {
        break missingId;
      }

      id = R.id.layout_step_title;
      ConstraintLayout layoutStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutStepTitle == null) {
        break missingId;
      }

      id = R.id.layout_step_upload_failed;
      LinearLayout layoutStepUploadFailed = ViewBindings.findChildViewById(rootView, id);
      if (layoutStepUploadFailed == null) {
        break missingId;
      }

      id = R.id.layout_step_uploading;
      LinearLayout layoutStepUploading = ViewBindings.findChildViewById(rootView, id);
      if (layoutStepUploading == null) {
        break missingId;
      }

      id = R.id.layout_text_input_step_description;
      TextInputLayout layoutTextInputStepDescription = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextInputStepDescription == null) {
        break missingId;
      }

      // The progress bar is required like every other view here; a layout without
      // progress_bar_img_step fails in bind.
      id = R.id.progress_bar_img_step;
      ProgressBar progressBarImgStep = ViewBindings.findChildViewById(rootView, id);
      if (progressBarImgStep == null) {
        break missingId;
      }

      id = R.id.text_click_to_add_step;
      IconTextView textClickToAddStep = ViewBindings.findChildViewById(rootView, id);
      if (textClickToAddStep == null) {
        break missingId;
      }

      id = R.id.text_img_step_hint;
      TextView textImgStepHint = ViewBindings.findChildViewById(rootView, id);
      if (textImgStepHint == null) {
        break missingId;
      }

      id = R.id.text_step_auto_completion;
      TextView textStepAutoCompletion = ViewBindings.findChildViewById(rootView, id);
      if (textStepAutoCompletion == null) {
        break missingId;
      }

      id = R.id.text_step_auto_completion_hint;
      TextView textStepAutoCompletionHint = ViewBindings.findChildViewById(rootView, id);
      if (textStepAutoCompletionHint == null) {
        break missingId;
      }

      id = R.id.text_step_description_hint;
      TextView textStepDescriptionHint = ViewBindings.findChildViewById(rootView, id);
      if (textStepDescriptionHint == null) {
        break missingId;
      }

      id = R.id.text_step_title;
      TextView textStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (textStepTitle == null) {
        break missingId;
      }

      id = R.id.text_upload_hint;
      TextView textUploadHint = ViewBindings.findChildViewById(rootView, id);
      if (textUploadHint == null) {
        break missingId;
      }

      id = R.id.text_upload_progress;
      TextView textUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (textUploadProgress == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned views, so no argument is null.
      return new ModelEditorRecipeStepBinding((EditorRecipeStepView) rootView, btnAppend, btnDelete, btnDragHandle, btnRetry, btnUpload, editTextStepDescription, imgStep, imgStepOverlay, layoutImgStep, layoutStepAutoCompletion, layoutStepDefaultInfo, layoutStepTitle, layoutStepUploadFailed, layoutStepUploading, layoutTextInputStepDescription, progressBarImgStep, textClickToAddStep, textImgStepHint, textStepAutoCompletion, textStepAutoCompletionHint, textStepDescriptionHint, textStepTitle, textUploadHint, textUploadProgress);
    }
    // Example: if layout_step_uploading is absent, id equals R.id.layout_step_uploading here, and
    // getResourceName yields a name of the form package:id/layout_step_uploading.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view by resource name instead of a raw integer, so the failing id can be
    // read straight from the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
