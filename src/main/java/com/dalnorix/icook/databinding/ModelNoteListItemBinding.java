/*
 * Gives typed access to the nine children of the model_note_list_item layout, rooted in a
 * NoteListItemView. There are two ways in. inflate or bind look up every child by ID and throw
 * with the first missing one's resource name. A public constructor instead takes views already
 * found elsewhere, treats the cover image's parent as the root and looks up layout_recipe under
 * that parent itself. Both paths end in the private constructor, which stores the references
 * unchanged.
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
import com.dalnorix.icook.note.modelview.NoteListItemView;
import com.dalnorix.icook.views.CustomDraweeView;

public final class ModelNoteListItemBinding implements ViewBinding {
  /**
   * In the public constructor this comes from imgRecipeCover.getParent(), so it is only correct
   * when the cover image is a direct child of the item view.
   */
  @NonNull
  private final NoteListItemView rootView;

  @NonNull
  public final CustomDraweeView imgRecipeCover;

  /**
   * The public constructor takes no argument for this view and fills it with findViewById on the
   * cover image's parent.
   */
  @NonNull
  public final ConstraintLayout layoutRecipe;

  @NonNull
  public final TextView textAuthorName;

  @NonNull
  public final TextView textMetadataDish;

  @NonNull
  public final TextView textMetadataLike;

  @NonNull
  public final TextView textMetadataSave;

  @NonNull
  public final TextView textNoteContent;

  @NonNull
  public final TextView textNoteTime;

  @NonNull
  public final TextView textRecipeName;

  /**
   * Private, with every view already resolved; both bind and the public constructor funnel into
   * it.
   */
  private ModelNoteListItemBinding(@NonNull NoteListItemView rootView, @NonNull CustomDraweeView imgRecipeCover, @NonNull ConstraintLayout layoutRecipe, @NonNull TextView textAuthorName, @NonNull TextView textMetadataDish, @NonNull TextView textMetadataLike, @NonNull TextView textMetadataSave, @NonNull TextView textNoteContent, @NonNull TextView textNoteTime, @NonNull TextView textRecipeName) {
    this.rootView = rootView;
    this.imgRecipeCover = imgRecipeCover;
    this.layoutRecipe = layoutRecipe;
    this.textAuthorName = textAuthorName;
    this.textMetadataDish = textMetadataDish;
    this.textMetadataLike = textMetadataLike;
    this.textMetadataSave = textMetadataSave;
    this.textNoteContent = textNoteContent;
    this.textNoteTime = textNoteTime;
    this.textRecipeName = textRecipeName;
  }

  /** Binds the views an item view has already found; the item view holding them is the root. */
  public ModelNoteListItemBinding(@NonNull CustomDraweeView imgRecipeCover, @NonNull TextView textAuthorName, @NonNull TextView textMetadataDish, @NonNull TextView textMetadataLike, @NonNull TextView textMetadataSave, @NonNull TextView textNoteContent, @NonNull TextView textNoteTime, @NonNull TextView textRecipeName) {
    // A this(...) call must be the first statement, so the root and layout_recipe are derived
    // inline from getParent(); a parent of another type throws ClassCastException, and the
    // findViewById result is passed on without a check, so layout_recipe must exist under that
    // parent.
    this((NoteListItemView) imgRecipeCover.getParent(), imgRecipeCover, ((View) imgRecipeCover.getParent()).findViewById(R.id.layout_recipe), textAuthorName, textMetadataDish, textMetadataLike, textMetadataSave, textNoteContent, textNoteTime, textRecipeName);
  }

  @Override
  @NonNull
  public NoteListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelNoteListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned binding's root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelNoteListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.model_note_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelNoteListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the ID being looked up.
    missingId: {
      id = R.id.img_recipe_cover;
      CustomDraweeView imgRecipeCover = ViewBindings.findChildViewById(rootView, id);
      if (imgRecipeCover == null) {
        break missingId;
      }

      id = R.id.layout_recipe;
      // Here layout_recipe is searched among the root's descendants like the other children and is
      // required for binding to succeed.
      ConstraintLayout layoutRecipe = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecipe == null) {
        break missingId;
      }

      id = R.id.text_author_name;
      TextView textAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (textAuthorName == null) {
        break missingId;
      }

      id = R.id.text_metadata_dish;
      TextView textMetadataDish = ViewBindings.findChildViewById(rootView, id);
      if (textMetadataDish == null) {
        break missingId;
      }

      id = R.id.text_metadata_like;
      TextView textMetadataLike = ViewBindings.findChildViewById(rootView, id);
      if (textMetadataLike == null) {
        break missingId;
      }

      id = R.id.text_metadata_save;
      TextView textMetadataSave = ViewBindings.findChildViewById(rootView, id);
      if (textMetadataSave == null) {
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

      id = R.id.text_recipe_name;
      TextView textRecipeName = ViewBindings.findChildViewById(rootView, id);
      if (textRecipeName == null) {
        break missingId;
      }

      // All nine children are non-null here, so the root cast is the last thing that can fail.
      return new ModelNoteListItemBinding((NoteListItemView) rootView, imgRecipeCover, layoutRecipe, textAuthorName, textMetadataDish, textMetadataLike, textMetadataSave, textNoteContent, textNoteTime, textRecipeName);
    }
    // If text_note_time is the first absent child, the seven lookups before it succeeded and id
    // holds R.id.text_note_time when the name is resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
