/*
 * Binds the fragment_comment layout: a LinearLayout root with a comment RecyclerView, an add
 * button, a ViewStub for a progress bar, a recipe name label and a recipe link FrameLayout.
 * inflate builds the hierarchy and delegates to bind, which finds each child by id in field order.
 * bind throws on the first child missing and otherwise returns a holder whose fields never change.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class FragmentCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView commentRecyclerView;

  @NonNull
  public final TextView buttonAddCommentOrDish;

  /**
   * Refers to the stub itself; after ViewStub.inflate replaces the stub in the hierarchy, this
   * field still points at the detached stub, not at the inflated progress bar.
   */
  @NonNull
  public final ViewStub progressBarStub;

  @NonNull
  public final TextView recipeName;

  @NonNull
  public final FrameLayout recipeLinkLayout;

  public FragmentCommentBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView commentRecyclerView, @NonNull TextView buttonAddCommentOrDish, @NonNull ViewStub progressBarStub, @NonNull TextView recipeName, @NonNull FrameLayout recipeLinkLayout) {
    this.rootView = rootView;
    this.commentRecyclerView = commentRecyclerView;
    this.buttonAddCommentOrDish = buttonAddCommentOrDish;
    this.progressBarStub = progressBarStub;
    this.recipeName = recipeName;
    this.recipeLinkLayout = recipeLinkLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_comment, parent, false);
    // The root joins parent only when asked, and parent must then be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.comment_recycler_view;
      RecyclerView commentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.button_add_comment_or_dish;
      TextView buttonAddCommentOrDish = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddCommentOrDish == null) {
        break missingId;
      }

      // The stub must still be in the hierarchy when bind runs; once a ViewStub has inflated it is
      // gone from its parent and this lookup would fail.
      id = R.id.progress_bar_stub;
      ViewStub progressBarStub = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStub == null) {
        break missingId;
      }

      id = R.id.recipe_name;
      TextView recipeName = ViewBindings.findChildViewById(rootView, id);
      if (recipeName == null) {
        break missingId;
      }

      id = R.id.recipe_link_layout;
      FrameLayout recipeLinkLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipeLinkLayout == null) {
        break missingId;
      }

      return new FragmentCommentBinding((LinearLayout) rootView, commentRecyclerView, buttonAddCommentOrDish, progressBarStub, recipeName, recipeLinkLayout);
    }
    // The thrown message names one id only, the first missing in lookup order, even if later views
    // are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
