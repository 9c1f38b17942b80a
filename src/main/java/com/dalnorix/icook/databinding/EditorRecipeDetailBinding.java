/*
 * Binds editor_recipe_detail: a ConstraintLayout root holding a custom ingredient quantity
 * keyboard, an Epoxy recycler view and a progress-bar ViewStub. Here the root field is public and
 * the last constructor argument, so code can read it directly as well as through getRoot. bind
 * checks keyboard, recycler view and stub in that order.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.editor.view.EditorIngredientQuantityKeyboard;

public final class EditorRecipeDetailBinding implements ViewBinding {
  @NonNull
  public final EditorIngredientQuantityKeyboard keyboard;

  @NonNull
  public final EpoxyRecyclerView editorRecyclerView;

  @NonNull
  public final ViewStub progressBarStub;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The root comes last in this parameter list, while the other constructors in this package take
   * it first.
   */
  public EditorRecipeDetailBinding(@NonNull EditorIngredientQuantityKeyboard keyboard, @NonNull EpoxyRecyclerView editorRecyclerView, @NonNull ViewStub progressBarStub, @NonNull ConstraintLayout rootView) {
    this.keyboard = keyboard;
    this.editorRecyclerView = editorRecyclerView;
    this.progressBarStub = progressBarStub;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorRecipeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorRecipeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching happens below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.editor_recipe_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorRecipeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The keyboard is checked first, so when it is absent the block exits at once with id equal to
    // R.id.keyboard and neither the recycler view nor the stub is searched.
    missingId: {
      id = R.id.keyboard;
      EditorIngredientQuantityKeyboard keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.editor_recycler_view;
      EpoxyRecyclerView editorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (editorRecyclerView == null) {
        break missingId;
      }

      id = R.id.progress_bar_stub;
      ViewStub progressBarStub = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStub == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new EditorRecipeDetailBinding(keyboard, editorRecyclerView, progressBarStub, (ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
