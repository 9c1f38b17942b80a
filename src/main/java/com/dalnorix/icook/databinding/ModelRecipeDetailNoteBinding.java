/*
 * Gives callers typed references to the views of the recipe note layout, so they do not repeat
 * lookups. Both inflate overloads build the tree from R.layout.model_recipe_detail_note and pass
 * it to bind. bind finds five required children by id and wraps them, with the root, in one
 * immutable binding. If a child is absent, bind throws a NullPointerException naming the first
 * missing id, so renaming or dropping an id in the layout breaks the first bind.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.recipe.modelview.RecipeDetailNoteView;

public final class ModelRecipeDetailNoteBinding implements ViewBinding {
  /**
   * The root is typed as RecipeDetailNoteView because bind casts the given view to it; a layout
   * whose root is another class fails there with ClassCastException.
   */
  @NonNull
  private final RecipeDetailNoteView rootView;

  @NonNull
  public final TextView btnAddNote;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ConstraintLayout layoutEmpty;

  @NonNull
  public final TextView textNoteContent;

  @NonNull
  public final TextView textNoteTime;

  /**
   * Private, so the only way to get an instance is through bind, after every child reference has
   * been checked for null.
   */
  private ModelRecipeDetailNoteBinding(@NonNull RecipeDetailNoteView rootView, @NonNull TextView btnAddNote, @NonNull ConstraintLayout layoutContent, @NonNull ConstraintLayout layoutEmpty, @NonNull TextView textNoteContent, @NonNull TextView textNoteTime) {
    this.rootView = rootView;
    this.btnAddNote = btnAddNote;
    this.layoutContent = layoutContent;
    this.layoutEmpty = layoutEmpty;
    this.textNoteContent = textNoteContent;
    this.textNoteTime = textNoteTime;
  }

  @Override
  @NonNull
  public RecipeDetailNoteView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelRecipeDetailNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so the root gets layout params from
   * it but is added by hand afterwards; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ModelRecipeDetailNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_recipe_detail_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelRecipeDetailNoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its id before the lookup, so when a lookup returns null the break leaves id
    // naming that view; checks run in field order and only the first missing view is reported.
    missingId: {
      id = R.id.btn_add_note;
      TextView btnAddNote = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNote == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      ConstraintLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.text_note_content;
      TextView textNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (textNoteContent == null) {
        break missingId;
      }

      id = R.id.text_note_time;
      TextView textNoteTime = ViewBindings.findChildViewById(rootView, id);
      if (textNoteTime == null) {
        break missingId;
      }

      return new ModelRecipeDetailNoteBinding((RecipeDetailNoteView) rootView, btnAddNote, layoutContent, layoutEmpty, textNoteContent, textNoteTime);
    }
    // For example, a layout lacking only text_note_time passes four checks, breaks at the fifth,
    // and the message ends with the resource name of R.id.text_note_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
