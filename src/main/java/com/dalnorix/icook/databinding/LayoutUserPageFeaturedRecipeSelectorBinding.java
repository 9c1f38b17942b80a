/*
 * Binds the featured-recipe selector layout, layout_user_page_featured_recipe_selector, to clear
 * and submit buttons, a progress bar, a RecyclerView and a dismiss action under a LinearLayout
 * root. inflate creates the tree and passes the root to bind. bind resolves the five ids in order
 * and throws on the first one that is absent.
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

public final class LayoutUserPageFeaturedRecipeSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only the RecyclerView widget is bound here; its adapter and layout manager must be supplied by
   * the code using this holder.
   */
  @NonNull
  public final RecyclerView featuredRecipeSelectorRecyclerView;

  /**
   * Held as a plain View, so a cast is needed for anything beyond the View API.
   */
  @NonNull
  public final View actionDismiss;

  public LayoutUserPageFeaturedRecipeSelectorBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClear, @NonNull TextView btnSubmit, @NonNull ProgressBar progressBar, @NonNull RecyclerView featuredRecipeSelectorRecyclerView, @NonNull View actionDismiss) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnSubmit = btnSubmit;
    this.progressBar = progressBar;
    this.featuredRecipeSelectorRecyclerView = featuredRecipeSelectorRecyclerView;
    this.actionDismiss = actionDismiss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserPageFeaturedRecipeSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent layout params applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserPageFeaturedRecipeSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout's own root; when a parent is
    // given, it is used only for layout params.
    View root = inflater.inflate(R.layout.layout_user_page_featured_recipe_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserPageFeaturedRecipeSelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the view that was not
    // found.
    missingId: {
      id = R.id.btn_clear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.featured_recipe_selector_recycler_view;
      RecyclerView featuredRecipeSelectorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (featuredRecipeSelectorRecyclerView == null) {
        break missingId;
      }

      id = R.id.action_dismiss;
      View actionDismiss = ViewBindings.findChildViewById(rootView, id);
      if (actionDismiss == null) {
        break missingId;
      }

      // Reaching this line means all five lookups were non-null; the root cast still throws
      // ClassCastException if the layout's top view is not a LinearLayout.
      return new LayoutUserPageFeaturedRecipeSelectorBinding((LinearLayout) rootView, btnClear, btnSubmit, progressBar, featuredRecipeSelectorRecyclerView, actionDismiss);
    }
    // For example, with action_dismiss missing, the four earlier lookups succeed and the message
    // ends with "<package>:id/action_dismiss".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
