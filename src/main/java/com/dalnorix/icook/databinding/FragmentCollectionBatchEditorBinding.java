/*
 * Binds the fragment_collection_batch_editor layout into one object with a final public field per
 * view: a LinearLayout root holding a RecyclerView, several TextView controls, a divider, a
 * selection count label and a ProgressBar. Callers create it either through one of the inflate
 * overloads or by passing an existing hierarchy to bind, and both paths end in bind. Lookups run
 * in field order and stop at the first absent id, which is reported in a NullPointerException.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class FragmentCollectionBatchEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView collectionRecyclerView;

  @NonNull
  public final TextView btnAddTo;

  @NonNull
  public final TextView layoutBtn;

  @NonNull
  public final TextView btnDelete;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView textSelectedCount;

  @NonNull
  public final ProgressBar progressBar;

  public FragmentCollectionBatchEditorBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView collectionRecyclerView, @NonNull TextView btnAddTo, @NonNull TextView layoutBtn, @NonNull TextView btnDelete, @NonNull TextView textTitle, @NonNull View divider2, @NonNull TextView textSelectedCount, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.collectionRecyclerView = collectionRecyclerView;
    this.btnAddTo = btnAddTo;
    this.layoutBtn = layoutBtn;
    this.btnDelete = btnDelete;
    this.textTitle = textTitle;
    this.divider2 = divider2;
    this.textSelectedCount = textSelectedCount;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollectionBatchEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout parameters are not generated from any parent, and the
    // view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollectionBatchEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false and attaching is done separately, so the inflater returns the
    // new root rather than the parent, and bind starts from the inflated view.
    View root = inflater.inflate(R.layout.fragment_collection_batch_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollectionBatchEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each lookup's generic result is assigned to the declared type, so a view with this id but
      // another class fails with ClassCastException rather than with the missing-view exception.
      id = R.id.collection_recycler_view;
      RecyclerView collectionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (collectionRecyclerView == null) {
        break missingId;
      }

      id = R.id.btn_add_to;
      TextView btnAddTo = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTo == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      TextView layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.text_selected_count;
      TextView textSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (textSelectedCount == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so the layout's top-level element must be a
      // LinearLayout or a subclass.
      return new FragmentCollectionBatchEditorBinding((LinearLayout) rootView, collectionRecyclerView, btnAddTo, layoutBtn, btnDelete, textTitle, divider2, textSelectedCount, progressBar);
    }
    // Reached only by a break; getResourceName turns the numeric id of the first absent view into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
