/*
 * Binds the user profile page layout to typed fields. inflate builds R.layout.fragment_user_page
 * and passes the tree to bind. bind looks up twenty-seven ids in field order and gives the found
 * views, with the LinearLayout root, to the constructor. Each id search covers the whole tree
 * under rootView, so a view is found whatever its depth. A missing id, or a view whose class does
 * not match its field type, makes bind throw.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;
import com.dalnorix.icook.views.UserProfileAvatar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class FragmentUserPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * imgCover and imgBlurCover are two distinct views of the same class; bind tells them apart only
   * by id, so swapping those ids in the layout would swap the fields without any error.
   */
  @NonNull
  public final CustomDraweeView imgCover;

  @NonNull
  public final CustomDraweeView imgBlurCover;

  @NonNull
  public final UserProfileAvatar userAvatar;

  @NonNull
  public final LinearLayout layoutLoginHint;

  @NonNull
  public final LinearLayout layoutOwnerActions;

  /**
   * layoutContent, layoutError and layoutLoading are three FrameLayouts held side by side; this
   * class sets no visibility on any of them, so showing one and hiding the others is up to the
   * caller.
   */
  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final FrameLayout layoutError;

  @NonNull
  public final FrameLayout layoutLoading;

  /**
   * layoutRoot is a FrameLayout found by id under rootView; it is a different view from the
   * LinearLayout returned by getRoot.
   */
  @NonNull
  public final FrameLayout layoutRoot;

  @NonNull
  public final TextView txtNickname;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView textTitle;

  /**
   * actionAdd, actionSettings, actionShare, btnFollow and btnNotification share the IconTextView
   * type, while btnLogin and btnDashboard are plain TextViews; code treating them alike can rely
   * only on members the two types share.
   */
  @NonNull
  public final IconTextView actionAdd;

  @NonNull
  public final IconTextView actionSettings;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapseToolbar;

  @NonNull
  public final FrameLayout userInfoLayout;

  @NonNull
  public final IconTextView actionShare;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnDashboard;

  @NonNull
  public final IconTextView btnFollow;

  @NonNull
  public final IconTextView btnNotification;

  /**
   * An EpoxyRecyclerView; the binding stores only the view, and models or a controller for it are
   * supplied by the caller.
   */
  @NonNull
  public final EpoxyRecyclerView recyclerViewUserInformation;

  @NonNull
  public final FrameLayout viewUserProfileAvatar;

  @NonNull
  public final LinearLayout layoutBtn;

  /**
   * Typed androidx.appcompat.widget.Toolbar, so the view under R.id.toolbar must be that class or
   * a subclass; a framework android.widget.Toolbar there would fail the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Takes twenty-eight arguments in field declaration order. Many share a type, so a transposed
   * pair of FrameLayouts or IconTextViews still compiles and must be caught by matching names
   * against the call in bind.
   */
  public FragmentUserPageBinding(@NonNull LinearLayout rootView, @NonNull CustomDraweeView imgCover, @NonNull CustomDraweeView imgBlurCover, @NonNull UserProfileAvatar userAvatar, @NonNull LinearLayout layoutLoginHint, @NonNull LinearLayout layoutOwnerActions, @NonNull FrameLayout layoutContent, @NonNull FrameLayout layoutError, @NonNull FrameLayout layoutLoading, @NonNull FrameLayout layoutRoot, @NonNull TextView txtNickname, @NonNull FrameLayout contentFrame, @NonNull TextView textTitle, @NonNull IconTextView actionAdd, @NonNull IconTextView actionSettings, @NonNull CoordinatorLayout coordinator, @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapseToolbar, @NonNull FrameLayout userInfoLayout, @NonNull IconTextView actionShare, @NonNull TextView btnLogin, @NonNull TextView btnDashboard, @NonNull IconTextView btnFollow, @NonNull IconTextView btnNotification, @NonNull EpoxyRecyclerView recyclerViewUserInformation, @NonNull FrameLayout viewUserProfileAvatar, @NonNull LinearLayout layoutBtn, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgBlurCover = imgBlurCover;
    this.userAvatar = userAvatar;
    this.layoutLoginHint = layoutLoginHint;
    this.layoutOwnerActions = layoutOwnerActions;
    this.layoutContent = layoutContent;
    this.layoutError = layoutError;
    this.layoutLoading = layoutLoading;
    this.layoutRoot = layoutRoot;
    this.txtNickname = txtNickname;
    this.contentFrame = contentFrame;
    this.textTitle = textTitle;
    this.actionAdd = actionAdd;
    this.actionSettings = actionSettings;
    this.coordinator = coordinator;
    this.appBar = appBar;
    this.collapseToolbar = collapseToolbar;
    this.userInfoLayout = userInfoLayout;
    this.actionShare = actionShare;
    this.btnLogin = btnLogin;
    this.btnDashboard = btnDashboard;
    this.btnFollow = btnFollow;
    this.btnNotification = btnNotification;
    this.recyclerViewUserInformation = recyclerViewUserInformation;
    this.viewUserProfileAvatar = viewUserProfileAvatar;
    this.layoutBtn = layoutBtn;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root rather than parent, which is what bind must
    // receive.
    View root = inflater.inflate(R.layout.fragment_user_page, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Unlike the alphabetical order in the user detail binding, lookups here follow field order.
    // That order decides which missing id is reported, because the first null result breaks out
    // with id still set to it.
    missingId: {
      id = R.id.img_cover;
      CustomDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_blur_cover;
      CustomDraweeView imgBlurCover = ViewBindings.findChildViewById(rootView, id);
      if (imgBlurCover == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      UserProfileAvatar userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.layout_login_hint;
      LinearLayout layoutLoginHint = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginHint == null) {
        break missingId;
      }

      id = R.id.layout_owner_actions;
      LinearLayout layoutOwnerActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOwnerActions == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layout_error;
      FrameLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      FrameLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.layout_root;
      FrameLayout layoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (layoutRoot == null) {
        break missingId;
      }

      id = R.id.txt_nickname;
      TextView txtNickname = ViewBindings.findChildViewById(rootView, id);
      if (txtNickname == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.action_add;
      IconTextView actionAdd = ViewBindings.findChildViewById(rootView, id);
      if (actionAdd == null) {
        break missingId;
      }

      id = R.id.action_settings;
      IconTextView actionSettings = ViewBindings.findChildViewById(rootView, id);
      if (actionSettings == null) {
        break missingId;
      }

      // coordinator, appBar and collapseToolbar are each looked up separately whatever their
      // nesting, since the search is by id across the whole tree under rootView.
      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapse_toolbar;
      CollapsingToolbarLayout collapseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapseToolbar == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      FrameLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.action_share;
      IconTextView actionShare = ViewBindings.findChildViewById(rootView, id);
      if (actionShare == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_dashboard;
      TextView btnDashboard = ViewBindings.findChildViewById(rootView, id);
      if (btnDashboard == null) {
        break missingId;
      }

      id = R.id.btn_follow;
      IconTextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_notification;
      IconTextView btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.recycler_view_user_information;
      // The generic result is cast to EpoxyRecyclerView here; a plain RecyclerView under this id
      // throws ClassCastException rather than reaching the missing-id message.
      EpoxyRecyclerView recyclerViewUserInformation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewUserInformation == null) {
        break missingId;
      }

      id = R.id.view_user_profile_avatar;
      FrameLayout viewUserProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (viewUserProfileAvatar == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      LinearLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded; the LinearLayout cast applies to
      // rootView itself, which the id searches never examine.
      return new FragmentUserPageBinding((LinearLayout) rootView, imgCover, imgBlurCover, userAvatar, layoutLoginHint, layoutOwnerActions, layoutContent, layoutError, layoutLoading, layoutRoot, txtNickname, contentFrame, textTitle, actionAdd, actionSettings, coordinator, appBar, collapseToolbar, userInfoLayout, actionShare, btnLogin, btnDashboard, btnFollow, btnNotification, recyclerViewUserInformation, viewUserProfileAvatar, layoutBtn, toolbar);
    }
    // Example: if btn_login is missing, nineteen lookups pass, id is R.id.btn_login, and the
    // message names it in package:id/btn_login form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
