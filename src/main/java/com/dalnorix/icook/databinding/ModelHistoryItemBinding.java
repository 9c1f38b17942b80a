/*
 * Exposes the cover images, author and title texts, list count and shadow view of a history item
 * layout rooted at a HistoryItemView, using SimpleDraweeView for both images. inflate produces the
 * view tree and passes it to bind. bind resolves each child by id and returns a holder only when
 * all six are present, otherwise it throws naming the missing one.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.history.modelview.HistoryItemView;

public final class ModelHistoryItemBinding implements ViewBinding {
  /**
   * Kept private behind getRoot, which returns it as the HistoryItemView type.
   */
  @NonNull
  private final HistoryItemView rootView;

  @NonNull
  public final SimpleDraweeView imgCoverList;

  @NonNull
  public final SimpleDraweeView imgCoverRecipe;

  @NonNull
  public final TextView textAuthor;

  @NonNull
  public final TextView textHistoryTitle;

  @NonNull
  public final TextView textListCount;

  @NonNull
  public final View viewShadow;

  /**
   * Parameter order matches the call in bind; the assignments below run in a different order,
   * which has no effect since each final field is written exactly once.
   */
  private ModelHistoryItemBinding(@NonNull HistoryItemView rootView,
      @NonNull SimpleDraweeView imgCoverList, @NonNull SimpleDraweeView imgCoverRecipe,
      @NonNull TextView textAuthor, @NonNull TextView textHistoryTitle,
      @NonNull TextView textListCount, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.imgCoverList = imgCoverList;
    this.imgCoverRecipe = imgCoverRecipe;
    this.textListCount = textListCount;
    this.viewShadow = viewShadow;
    this.textAuthor = textAuthor;
    this.textHistoryTitle = textHistoryTitle;
  }

  @Override
  @NonNull
  public HistoryItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is left detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below rather than to the inflater. A true
    // attachToParent with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.model_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelHistoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order, each recording its id first. The first null result breaks out
    // with id pointing at that view.
    missingId: {
      id = R.id.img_cover_list;
      SimpleDraweeView imgCoverList = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverList == null) {
        break missingId;
      }

      id = R.id.img_cover_recipe;
      SimpleDraweeView imgCoverRecipe = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverRecipe == null) {
        break missingId;
      }

      id = R.id.text_author;
      TextView textAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textAuthor == null) {
        break missingId;
      }

      id = R.id.text_history_title;
      TextView textHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (textHistoryTitle == null) {
        break missingId;
      }

      id = R.id.text_list_count;
      TextView textListCount = ViewBindings.findChildViewById(rootView, id);
      if (textListCount == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      View viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // root is not a HistoryItemView.
      return new ModelHistoryItemBinding((HistoryItemView) rootView, imgCoverList, imgCoverRecipe,
          textAuthor, textHistoryTitle, textListCount, viewShadow);
    }
    // Example: if img_cover_list and img_cover_recipe resolve but text_author does not, the
    // message carries text_author's full resource name and later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
