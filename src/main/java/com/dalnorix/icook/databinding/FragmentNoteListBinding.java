/*
 * Binds fragment_note_list: a ConstraintLayout root with a note recycler view, a swipe-to-refresh
 * layout and a progress-bar ViewStub, with no container field. inflate creates the tree and bind
 * requires all three children, throwing NullPointerException that names the first one it cannot
 * find.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class FragmentNoteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView noteRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Refers to the stub itself; after the stub is inflated it leaves the tree, but this final field
   * keeps pointing at it.
   */
  @NonNull
  public final ViewStub progressBarStub;

  public FragmentNoteListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView noteRecyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ViewStub progressBarStub) {
    this.rootView = rootView;
    this.noteRecyclerView = noteRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.progressBarStub = progressBarStub;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoteListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; attaching is the addView below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.fragment_note_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoteListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A layout lacking the swipe layout finds the recycler view, exits with id equal to
    // R.id.swipe_refresh_layout and never searches the stub.
    missingId: {
      id = R.id.note_recycler_view;
      RecyclerView noteRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (noteRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_stub;
      ViewStub progressBarStub = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStub == null) {
        break missingId;
      }

      return new FragmentNoteListBinding((ConstraintLayout) rootView, noteRecyclerView, swipeRefreshLayout, progressBarStub);
    }
    // The stored ID becomes a package:type/entry name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
