/*
 * Binds the share-to-story screen, a ConstraintLayout with close and share buttons, a background
 * image and a sticker made of a cover image and a title. Both inflate overloads build the tree and
 * forward its root to bind. bind finds six child views by ID and hands them to the private
 * constructor. If any is absent, bind throws a NullPointerException naming the first missing ID.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.facebook.drawee.view.SimpleDraweeView;

public final class ActivityShareToStoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final SimpleDraweeView imgStickerCover;

  @NonNull
  public final SimpleDraweeView imgStoryBackground;

  @NonNull
  public final LinearLayout layoutStorySticker;

  @NonNull
  public final TextView textStickerTitle;

  /**
   * Private: instances come only from bind, which guarantees that each argument is non-null.
   */
  private ActivityShareToStoryBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnShare, @NonNull SimpleDraweeView imgStickerCover,
      @NonNull SimpleDraweeView imgStoryBackground, @NonNull LinearLayout layoutStorySticker,
      @NonNull TextView textStickerTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnShare = btnShare;
    this.imgStickerCover = imgStickerCover;
    this.imgStoryBackground = imgStoryBackground;
    this.layoutStorySticker = layoutStorySticker;
    this.textStickerTitle = textStickerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareToStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareToStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root, not parent, which
    // bind requires.
    View root = inflater.inflate(R.layout.activity_share_to_story, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareToStoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks here with id still set to that lookup's ID; the checks run in field
    // order, close button first and sticker title last.
    missingId: {
      id = R.id.btn_close;
      // A view with this ID but of another class fails with ClassCastException at this assignment
      // rather than returning null.
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.img_sticker_cover;
      SimpleDraweeView imgStickerCover = ViewBindings.findChildViewById(rootView, id);
      if (imgStickerCover == null) {
        break missingId;
      }

      id = R.id.img_story_background;
      SimpleDraweeView imgStoryBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgStoryBackground == null) {
        break missingId;
      }

      id = R.id.layout_story_sticker;
      LinearLayout layoutStorySticker = ViewBindings.findChildViewById(rootView, id);
      if (layoutStorySticker == null) {
        break missingId;
      }

      id = R.id.text_sticker_title;
      TextView textStickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textStickerTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups return views; the root must be a ConstraintLayout or the
      // cast throws.
      return new ActivityShareToStoryBinding((ConstraintLayout) rootView, btnClose, btnShare,
          imgStickerCover, imgStoryBackground, layoutStorySticker, textStickerTitle);
    }
    // Resolves the numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
