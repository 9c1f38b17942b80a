/*
 * Binds the dish screen layout, rooted at a LinearLayout, to typed fields. These cover the toolbar
 * and app bar, two cover images, a like button, a comment input with post, modify and cancel
 * buttons, a recycler list, two frames, and a ViewStub for a progress bar. inflate builds the tree
 * and passes the root to bind. bind looks up fourteen children by ID in field order and constructs
 * the binding only when every one is found. Otherwise it throws with the resource name of the
 * first missing ID.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.views.IconTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputLayout;

public final class LayoutDishActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPostComment;

  @NonNull
  public final TextView btnModifyComment;

  /**
   * This holds the stub itself, not the view it becomes. After ViewStub.inflate the stub leaves
   * the hierarchy, so the inflated progress bar must be reached through the view that inflate
   * returns.
   */
  @NonNull
  public final ViewStub progressBarStub;

  @NonNull
  public final RecyclerView dishRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final SimpleDraweeView imgCover;

  @NonNull
  public final SimpleDraweeView imgBlurCover;

  @NonNull
  public final IconTextView btnLike;

  /**
   * The EditText and its TextInputLayout are found by separate IDs, so each must be present in the
   * layout on its own.
   */
  @NonNull
  public final EditText editTextComment;

  @NonNull
  public final TextInputLayout layoutTextInputComment;

  @NonNull
  public final TextView btnCancelModify;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout headerContainer;

  /**
   * The constructor is public, so direct callers skip bind's null checks and must supply every
   * view themselves.
   */
  public LayoutDishActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPostComment, @NonNull TextView btnModifyComment, @NonNull ViewStub progressBarStub, @NonNull RecyclerView dishRecyclerView, @NonNull Toolbar toolbar, @NonNull AppBarLayout appBar, @NonNull SimpleDraweeView imgCover, @NonNull SimpleDraweeView imgBlurCover, @NonNull IconTextView btnLike, @NonNull EditText editTextComment, @NonNull TextInputLayout layoutTextInputComment, @NonNull TextView btnCancelModify, @NonNull FrameLayout contentFrame, @NonNull FrameLayout headerContainer) {
    this.rootView = rootView;
    this.btnPostComment = btnPostComment;
    this.btnModifyComment = btnModifyComment;
    this.progressBarStub = progressBarStub;
    this.dishRecyclerView = dishRecyclerView;
    this.toolbar = toolbar;
    this.appBar = appBar;
    this.imgCover = imgCover;
    this.imgBlurCover = imgBlurCover;
    this.btnLike = btnLike;
    this.editTextComment = editTextComment;
    this.layoutTextInputComment = layoutTextInputComment;
    this.btnCancelModify = btnCancelModify;
    this.contentFrame = contentFrame;
    this.headerContainer = headerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDishActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation is always detached, and attaching happens through parent.addView when attachToParent
   * is true. parent must therefore be non-null when that flag is set.
   */
  @NonNull
  public static LayoutDishActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_dish_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDishActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its ID to id before searching. The first null result breaks out of this
    // block with that ID, and the later lookups are skipped.
    missingId: {
      id = R.id.btn_post_comment;
      TextView btnPostComment = ViewBindings.findChildViewById(rootView, id);
      if (btnPostComment == null) {
        break missingId;
      }

      id = R.id.btn_modify_comment;
      TextView btnModifyComment = ViewBindings.findChildViewById(rootView, id);
      if (btnModifyComment == null) {
        break missingId;
      }

      // The stub is found only while it is still in the tree. Calling bind on a root whose stub
      // was already inflated fails here, and the message names progress_bar_stub.
      id = R.id.progress_bar_stub;
      ViewStub progressBarStub = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStub == null) {
        break missingId;
      }

      id = R.id.dish_recycler_view;
      RecyclerView dishRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (dishRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.img_cover;
      SimpleDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_blur_cover;
      SimpleDraweeView imgBlurCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBlurCover == null) {
        break missingId;
      }

      id = R.id.btn_like;
      IconTextView btnLike = ViewBindings.findChildViewById(rootView, id);
      if (btnLike == null) {
        break missingId;
      }

      id = R.id.edit_text_comment;
      EditText editTextComment = ViewBindings.findChildViewById(rootView, id);
      if (editTextComment == null) {
        break missingId;
      }

      id = R.id.layout_text_input_comment;
      TextInputLayout layoutTextInputComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextInputComment == null) {
        break missingId;
      }

      id = R.id.btn_cancel_modify;
      TextView btnCancelModify = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelModify == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // This line is reached only after all fourteen lookups returned views. The root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new LayoutDishActivityBinding((LinearLayout) rootView, btnPostComment, btnModifyComment, progressBarStub, dishRecyclerView, toolbar, appBar, imgCover, imgBlurCover, btnLike, editTextComment, layoutTextInputComment, btnCancelModify, contentFrame, headerContainer);
    }
    // For example, if both toolbar and btn_like are absent, toolbar is looked up fifth and
    // btn_like ninth, so the message names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
