/*
 * Inflates the selection-editor layout and resolves seven of its descendant views by id into
 * public final fields, so callers hold typed references instead of searching the view tree again.
 * Both inflate overloads end in bind. bind either returns a binding with every field filled or
 * throws an exception naming the first id it could not find. The root is kept private and is
 * handed out through getRoot as a FrameLayout.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class LayoutUserPageSelectionEditorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView selectionRecyclerView;

  @NonNull
  public final TextView actionUpdate;

  /**
   * Declared as plain View, so this id may sit on a view of any class without a cast failing in
   * bind.
   */
  @NonNull
  public final View actionCancel;

  @NonNull
  public final TextView btnWantMore;

  @NonNull
  public final TextView sectionCountText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout selectorContainer;

  /**
   * Stores the arguments as given, with no null checks; the non-null promise on the fields holds
   * when construction goes through bind.
   */
  public LayoutUserPageSelectionEditorBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView selectionRecyclerView, @NonNull TextView actionUpdate, @NonNull View actionCancel, @NonNull TextView btnWantMore, @NonNull TextView sectionCountText, @NonNull ProgressBar progressBar, @NonNull FrameLayout selectorContainer) {
    this.rootView = rootView;
    this.selectionRecyclerView = selectionRecyclerView;
    this.actionUpdate = actionUpdate;
    this.actionCancel = actionCancel;
    this.btnWantMore = btnWantMore;
    this.sectionCountText = sectionCountText;
    this.progressBar = progressBar;
    this.selectorContainer = selectorContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserPageSelectionEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserPageSelectionEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false makes the inflater build LayoutParams suited to parent
    // without attaching the root; addView below does the attach only when attachToParent is set.
    View root = inflater.inflate(R.layout.layout_user_page_selection_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserPageSelectionEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first view not
    // found. For example, if selection_recycler_view and action_update resolve but action_cancel
    // does not, control skips the return and the exception names action_cancel. Reordering these
    // checks changes which id is reported when several are absent.
    missingId: {
      id = R.id.selection_recycler_view;
      RecyclerView selectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (selectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.action_update;
      TextView actionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (actionUpdate == null) {
        break missingId;
      }

      id = R.id.action_cancel;
      View actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.btn_want_more;
      TextView btnWantMore = ViewBindings.findChildViewById(rootView, id);
      if (btnWantMore == null) {
        break missingId;
      }

      id = R.id.section_count_text;
      TextView sectionCountText = ViewBindings.findChildViewById(rootView, id);
      if (sectionCountText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.selector_container;
      FrameLayout selectorContainer = ViewBindings.findChildViewById(rootView, id);
      if (selectorContainer == null) {
        break missingId;
      }

      return new LayoutUserPageSelectionEditorBinding((FrameLayout) rootView, selectionRecyclerView, actionUpdate, actionCancel, btnWantMore, sectionCountText, progressBar, selectorContainer);
    }
    // getResourceName converts the int id into its package:type/entry name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
