/*
 * Binds editor_new: a ConstraintLayout root, an Epoxy recycler view and a ViewStub for a progress
 * bar. The root is reachable both through getRoot and through the public root field, and bind
 * requires the recycler view and the stub to exist before it builds the binding.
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

public final class EditorNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EpoxyRecyclerView newRecipeRecyclerView;

  /**
   * A ViewStub replaces itself in the tree when inflated, so this final field keeps pointing at
   * the stub, not at the view it becomes.
   */
  @NonNull
  public final ViewStub progressBarStub;

  public EditorNewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root, @NonNull EpoxyRecyclerView newRecipeRecyclerView, @NonNull ViewStub progressBarStub) {
    this.rootView = rootView;
    this.root = root;
    this.newRecipeRecyclerView = newRecipeRecyclerView;
    this.progressBarStub = progressBarStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attachment is the addView below.
    View root = inflater.inflate(R.layout.editor_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Taken by cast, not lookup, because findChildViewById does not match the root itself; root
      // and rootView end up as the same object.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.new_recipe_recycler_view;
      EpoxyRecyclerView newRecipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (newRecipeRecyclerView == null) {
        break missingId;
      }

      // Reached only when the recycler view was found; a missing stub leaves id as
      // R.id.progress_bar_stub for the message.
      id = R.id.progress_bar_stub;
      ViewStub progressBarStub = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStub == null) {
        break missingId;
      }

      return new EditorNewBinding((ConstraintLayout) rootView, root, newRecipeRecyclerView, progressBarStub);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
