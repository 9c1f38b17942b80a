/*
 * Binds the profile editor layout, layout_user_page_profile_editor, to a holder of twenty required
 * child views and its LinearLayout root. The views include avatar and cover images, nickname and
 * description fields, per-network social rows, and cancel and update actions. inflate builds the
 * tree and calls bind, which resolves each id in declaration order. bind either returns a holder
 * with every field set or throws, naming the earliest missing id. The holder's references are
 * final, so rebinding means calling bind again on a new root.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;

public final class LayoutUserPageProfileEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView btnCoverEditor;

  /**
   * Uses the app's IconTextView type, while the other three social entries are bound as
   * FrameLayout containers; the types differ, so calling code cannot treat the four uniformly.
   */
  @NonNull
  public final IconTextView btnSocialProfileIg;

  @NonNull
  public final FrameLayout layoutSocialProfileFb;

  @NonNull
  public final FrameLayout layoutSocialProfileYt;

  @NonNull
  public final FrameLayout layoutSocialProfileBlog;

  /**
   * Both editor fields are typed TextView, so only TextView methods are available without a cast,
   * whatever subclass the layout holds.
   */
  @NonNull
  public final TextView editTextNickname;

  @NonNull
  public final TextView editTextDescription;

  /**
   * imgAvatar and imgCover share the CustomDraweeView type; the constructor tells them apart only
   * by parameter position.
   */
  @NonNull
  public final CustomDraweeView imgAvatar;

  /**
   * The cancel and update actions are plain View references.
   */
  @NonNull
  public final View actionCancel;

  @NonNull
  public final View actionUpdate;

  @NonNull
  public final CustomDraweeView imgCover;

  @NonNull
  public final FrameLayout container;

  /**
   * Names and URLs come in pairs for fb, yt and blog, six TextViews in all, each pair kept as two
   * independent fields.
   */
  @NonNull
  public final TextView textFbName;

  @NonNull
  public final TextView textFbUrl;

  @NonNull
  public final TextView textYtName;

  @NonNull
  public final TextView textYtUrl;

  @NonNull
  public final TextView textBlogName;

  @NonNull
  public final TextView textBlogUrl;

  /**
   * Twenty-one parameters, with many TextViews and FrameLayouts in a row. Any reordering must be
   * applied here, in the assignments and in the call in bind together, or fields will silently
   * receive the wrong views.
   */
  public LayoutUserPageProfileEditorBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layoutContent, @NonNull ProgressBar progressBar, @NonNull TextView btnCoverEditor, @NonNull IconTextView btnSocialProfileIg, @NonNull FrameLayout layoutSocialProfileFb, @NonNull FrameLayout layoutSocialProfileYt, @NonNull FrameLayout layoutSocialProfileBlog, @NonNull TextView editTextNickname, @NonNull TextView editTextDescription, @NonNull CustomDraweeView imgAvatar, @NonNull View actionCancel, @NonNull View actionUpdate, @NonNull CustomDraweeView imgCover, @NonNull FrameLayout container, @NonNull TextView textFbName, @NonNull TextView textFbUrl, @NonNull TextView textYtName, @NonNull TextView textYtUrl, @NonNull TextView textBlogName, @NonNull TextView textBlogUrl) {
    this.rootView = rootView;
    this.layoutContent = layoutContent;
    this.progressBar = progressBar;
    this.btnCoverEditor = btnCoverEditor;
    this.btnSocialProfileIg = btnSocialProfileIg;
    this.layoutSocialProfileFb = layoutSocialProfileFb;
    this.layoutSocialProfileYt = layoutSocialProfileYt;
    this.layoutSocialProfileBlog = layoutSocialProfileBlog;
    this.editTextNickname = editTextNickname;
    this.editTextDescription = editTextDescription;
    this.imgAvatar = imgAvatar;
    this.actionCancel = actionCancel;
    this.actionUpdate = actionUpdate;
    this.imgCover = imgCover;
    this.container = container;
    this.textFbName = textFbName;
    this.textFbUrl = textFbUrl;
    this.textYtName = textYtName;
    this.textYtUrl = textYtUrl;
    this.textBlogName = textBlogName;
    this.textBlogUrl = textBlogUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to the constructor, which bind obtains by casting the inflated view
    // to LinearLayout.
    return rootView;
  }

  @NonNull
  public static LayoutUserPageProfileEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root receives no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserPageProfileEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.layout_user_page_profile_editor, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserPageProfileEditorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field declaration order, from layout_content to text_blog_url, and the first
    // null ends the block.
    missingId: {
      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.btn_cover_editor;
      TextView btnCoverEditor = ViewBindings.findChildViewById(rootView, id);
      if (btnCoverEditor == null) {
        break missingId;
      }

      // The generic result is cast to IconTextView at this assignment, so a view of another class
      // under this id throws ClassCastException rather than reporting a missing id.
      id = R.id.btn_social_profile_ig;
      IconTextView btnSocialProfileIg = ViewBindings.findChildViewById(rootView, id);
      if (btnSocialProfileIg == null) {
        break missingId;
      }

      id = R.id.layout_social_profile_fb;
      FrameLayout layoutSocialProfileFb = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocialProfileFb == null) {
        break missingId;
      }

      id = R.id.layout_social_profile_yt;
      FrameLayout layoutSocialProfileYt = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocialProfileYt == null) {
        break missingId;
      }

      id = R.id.layout_social_profile_blog;
      FrameLayout layoutSocialProfileBlog = ViewBindings.findChildViewById(rootView, id);
      if (layoutSocialProfileBlog == null) {
        break missingId;
      }

      // A view of any TextView subclass satisfies this lookup, since the field is declared as a
      // TextView.
      id = R.id.edit_text_nickname;
      TextView editTextNickname = ViewBindings.findChildViewById(rootView, id);
      if (editTextNickname == null) {
        break missingId;
      }

      id = R.id.edit_text_description;
      TextView editTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (editTextDescription == null) {
        break missingId;
      }

      id = R.id.img_avatar;
      CustomDraweeView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.action_cancel;
      View actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_update;
      View actionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (actionUpdate == null) {
        break missingId;
      }

      id = R.id.img_cover;
      CustomDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // container is looked up like every other id; it is a separate field from the root and from
      // layoutContent.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The six social text views are checked last. Their absence is reported only after every
      // image, action and container view has been found.
      id = R.id.text_fb_name;
      TextView textFbName = ViewBindings.findChildViewById(rootView, id);
      if (textFbName == null) {
        break missingId;
      }

      id = R.id.text_fb_url;
      TextView textFbUrl = ViewBindings.findChildViewById(rootView, id);
      if (textFbUrl == null) {
        break missingId;
      }

      id = R.id.text_yt_name;
      TextView textYtName = ViewBindings.findChildViewById(rootView, id);
      if (textYtName == null) {
        break missingId;
      }

      id = R.id.text_yt_url;
      TextView textYtUrl = ViewBindings.findChildViewById(rootView, id);
      if (textYtUrl == null) {
        break missingId;
      }

      id = R.id.text_blog_name;
      TextView textBlogName = ViewBindings.findChildViewById(rootView, id);
      if (textBlogName == null) {
        break missingId;
      }

      id = R.id.text_blog_url;
      TextView textBlogUrl = ViewBindings.findChildViewById(rootView, id);
      if (textBlogUrl == null) {
        break missingId;
      }

      // All twenty lookups have succeeded at this point; only the cast of rootView to LinearLayout
      // can still fail.
      return new LayoutUserPageProfileEditorBinding((LinearLayout) rootView, layoutContent, progressBar, btnCoverEditor, btnSocialProfileIg, layoutSocialProfileFb, layoutSocialProfileYt, layoutSocialProfileBlog, editTextNickname, editTextDescription, imgAvatar, actionCancel, actionUpdate, imgCover, container, textFbName, textFbUrl, textYtName, textYtUrl, textBlogName, textBlogUrl);
    }
    // For example, if text_yt_url is missing while text_fb_url exists, id holds R.id.text_yt_url
    // and the message names that id, never a later one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
