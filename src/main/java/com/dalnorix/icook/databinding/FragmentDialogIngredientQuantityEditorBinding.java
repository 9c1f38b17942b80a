/*
 * Binds the ingredient quantity editor dialog layout to typed fields. inflate creates the view
 * tree, and bind looks up each required child by id and hands them all to the private constructor,
 * so the resulting object exposes them as final public fields. Lookups run in a fixed order and
 * stop at the first absent view. That view is reported by resource name in a NullPointerException
 * instead of yielding a half-filled binding.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalnorix.icook.R;

/**
 * Instances are created only through bind, since the constructor is private; getRoot returns the
 * ConstraintLayout root.
 */
public final class FragmentDialogIngredientQuantityEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnEnter;

  @NonNull
  public final LinearLayout layoutBtnCancel;

  @NonNull
  public final LinearLayout layoutBtnEnter;

  @NonNull
  public final TextInputEditText textEditorContent;

  @NonNull
  public final TextInputLayout textEditorContentLayout;

  @NonNull
  public final TextView textEditorSubtitle;

  @NonNull
  public final TextView textEditorTitle;

  /**
   * Stores references only; every argument was already checked non-null by bind.
   */
  private FragmentDialogIngredientQuantityEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnEnter, @NonNull LinearLayout layoutBtnCancel,
      @NonNull LinearLayout layoutBtnEnter, @NonNull TextInputEditText textEditorContent,
      @NonNull TextInputLayout textEditorContentLayout, @NonNull TextView textEditorSubtitle,
      @NonNull TextView textEditorTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnEnter = btnEnter;
    this.layoutBtnCancel = layoutBtnCancel;
    this.layoutBtnEnter = layoutBtnEnter;
    this.textEditorContent = textEditorContent;
    this.textEditorContentLayout = textEditorContentLayout;
    this.textEditorSubtitle = textEditorSubtitle;
    this.textEditorTitle = textEditorTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogIngredientQuantityEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogIngredientQuantityEditorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching; when attachToParent is true the view is
    // added manually, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_dialog_ingredient_quantity_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogIngredientQuantityEditorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step assigns id before searching, so a break leaves id holding exactly the view that
    // was not found; for example, if btn_cancel is present but btn_enter is absent, the block
    // exits with id equal to R.id.btn_enter and the later lookups never run.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_enter;
      TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.layout_btn_cancel;
      LinearLayout layoutBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnCancel == null) {
        break missingId;
      }

      id = R.id.layout_btn_enter;
      LinearLayout layoutBtnEnter = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnEnter == null) {
        break missingId;
      }

      id = R.id.text_editor_content;
      TextInputEditText textEditorContent = ViewBindings.findChildViewById(rootView, id);
      if (textEditorContent == null) {
        break missingId;
      }

      id = R.id.text_editor_content_layout;
      TextInputLayout textEditorContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (textEditorContentLayout == null) {
        break missingId;
      }

      id = R.id.text_editor_subtitle;
      TextView textEditorSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (textEditorSubtitle == null) {
        break missingId;
      }

      id = R.id.text_editor_title;
      TextView textEditorTitle = ViewBindings.findChildViewById(rootView, id);
      if (textEditorTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new FragmentDialogIngredientQuantityEditorBinding((ConstraintLayout) rootView,
          btnCancel, btnEnter, layoutBtnCancel, layoutBtnEnter, textEditorContent,
          textEditorContentLayout, textEditorSubtitle, textEditorTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message; it
    // throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
