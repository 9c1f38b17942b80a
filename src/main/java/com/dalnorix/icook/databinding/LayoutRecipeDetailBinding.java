/*
 * Binds layout_recipe_detail, a RelativeLayout root holding an app bar with a collapsing toolbar,
 * constraint and coordinator layouts, numbered frames, images, icon texts, progress bars, text
 * views and plain views, plus a recycler view, a Lottie view and the app's LikeButton. bind casts
 * the root into rootLayout and then runs 45 lookups in one fixed order. The first null ends the
 * search, and the NullPointerException after the block names that id. Only when all 45 succeed
 * does bind call the 47-argument constructor; callers then reach each view through a public final
 * field.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;
import com.dalnorix.icook.views.LikeButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class LayoutRecipeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * The first child bind checks, so when several views are missing, an absent app_bar_layout is
   * the one reported.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Found under collapsing_toolbar and checked right after the app bar.
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * constraint_layout and constraint_layout_second are checked in that order, and both must be
   * androidx ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutSecond;

  /**
   * Found under coordinator_layout, which must hold an androidx CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Found under frame_container, apart from the six numbered frames that follow.
   */
  @NonNull
  public final FrameLayout frameContainer;

  /**
   * Fields, constructor parameters and lookups for the numbered frames all run fifth, first,
   * fourth, second, sixth, third rather than in numeric order; keep all three in step when adding
   * or removing one.
   */
  @NonNull
  public final FrameLayout frameFifth;

  @NonNull
  public final FrameLayout frameFirst;

  @NonNull
  public final FrameLayout frameFourth;

  @NonNull
  public final FrameLayout frameSecond;

  @NonNull
  public final FrameLayout frameSixth;

  @NonNull
  public final FrameLayout frameThird;

  /**
   * The three images are the app's CustomDraweeView, and bind requires that class under
   * image_first, image_second and image_third, which it checks in numeric order.
   */
  @NonNull
  public final CustomDraweeView imageFirst;

  @NonNull
  public final CustomDraweeView imageSecond;

  @NonNull
  public final CustomDraweeView imageThird;

  /**
   * The fourteen IconTextView fields run eighth, eleventh, fifth, first, fourteenth, fourth,
   * ninth, second, seventh, sixth, tenth, thirteenth, third, twelfth, and the constructor and bind
   * use the same order.
   */
  @NonNull
  public final IconTextView iconTextEighth;

  @NonNull
  public final IconTextView iconTextEleventh;

  @NonNull
  public final IconTextView iconTextFifth;

  @NonNull
  public final IconTextView iconTextFirst;

  @NonNull
  public final IconTextView iconTextFourteenth;

  @NonNull
  public final IconTextView iconTextFourth;

  @NonNull
  public final IconTextView iconTextNinth;

  @NonNull
  public final IconTextView iconTextSecond;

  @NonNull
  public final IconTextView iconTextSeventh;

  @NonNull
  public final IconTextView iconTextSixth;

  @NonNull
  public final IconTextView iconTextTenth;

  @NonNull
  public final IconTextView iconTextThirteenth;

  @NonNull
  public final IconTextView iconTextThird;

  @NonNull
  public final IconTextView iconTextTwelfth;

  @NonNull
  public final LinearLayout linearContent;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  /**
   * The app's LikeButton type, found under like_button.
   */
  @NonNull
  public final LikeButton likeButton;

  /**
   * Plain ProgressBar views found under progress_bar_first, progress_bar_second and
   * progress_bar_third, which bind checks in that order.
   */
  @NonNull
  public final ProgressBar progressBarFirst;

  @NonNull
  public final ProgressBar progressBarSecond;

  @NonNull
  public final ProgressBar progressBarThird;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout secondaryLayout;

  /**
   * textFirst, textSecond and textThird come from text_first, text_second and text_third, checked
   * in numeric order, unlike the frames and icon texts.
   */
  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  /**
   * Found under text_view, apart from the numbered text fields.
   */
  @NonNull
  public final TextView textView;

  /**
   * The androidx Toolbar, not the framework one; the view under toolbar must be that class.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * viewFirst, viewSecond and viewThird are typed as plain View, so their lookups check only that
   * each id exists.
   */
  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewSecond;

  @NonNull
  public final View viewThird;

  /**
   * Forty-seven positional parameters with long same-typed runs (seven FrameLayouts, fourteen
   * IconTextViews, three ProgressBars, four TextViews), so swapping two of the same type still
   * compiles and binds the wrong view; the call in bind must follow this exact order.
   */
  public LayoutRecipeDetailBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootLayout, @NonNull AppBarLayout appBarLayout, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayoutSecond, @NonNull CoordinatorLayout coordinatorLayout, @NonNull FrameLayout frameContainer, @NonNull FrameLayout frameFifth, @NonNull FrameLayout frameFirst, @NonNull FrameLayout frameFourth, @NonNull FrameLayout frameSecond, @NonNull FrameLayout frameSixth, @NonNull FrameLayout frameThird, @NonNull CustomDraweeView imageFirst, @NonNull CustomDraweeView imageSecond, @NonNull CustomDraweeView imageThird, @NonNull IconTextView iconTextEighth, @NonNull IconTextView iconTextEleventh, @NonNull IconTextView iconTextFifth, @NonNull IconTextView iconTextFirst, @NonNull IconTextView iconTextFourteenth, @NonNull IconTextView iconTextFourth, @NonNull IconTextView iconTextNinth, @NonNull IconTextView iconTextSecond, @NonNull IconTextView iconTextSeventh, @NonNull IconTextView iconTextSixth, @NonNull IconTextView iconTextTenth, @NonNull IconTextView iconTextThirteenth, @NonNull IconTextView iconTextThird, @NonNull IconTextView iconTextTwelfth, @NonNull LinearLayout linearContent, @NonNull LottieAnimationView lottieAnimation, @NonNull LikeButton likeButton, @NonNull ProgressBar progressBarFirst, @NonNull ProgressBar progressBarSecond, @NonNull ProgressBar progressBarThird, @NonNull EpoxyRecyclerView recyclerView, @NonNull RelativeLayout secondaryLayout, @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView textView, @NonNull Toolbar toolbar, @NonNull View viewFirst, @NonNull View viewSecond, @NonNull View viewThird) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.constraintLayout = constraintLayout;
    this.constraintLayoutSecond = constraintLayoutSecond;
    this.coordinatorLayout = coordinatorLayout;
    this.frameContainer = frameContainer;
    this.frameFifth = frameFifth;
    this.frameFirst = frameFirst;
    this.frameFourth = frameFourth;
    this.frameSecond = frameSecond;
    this.frameSixth = frameSixth;
    this.frameThird = frameThird;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.iconTextEighth = iconTextEighth;
    this.iconTextEleventh = iconTextEleventh;
    this.iconTextFifth = iconTextFifth;
    this.iconTextFirst = iconTextFirst;
    this.iconTextFourteenth = iconTextFourteenth;
    this.iconTextFourth = iconTextFourth;
    this.iconTextNinth = iconTextNinth;
    this.iconTextSecond = iconTextSecond;
    this.iconTextSeventh = iconTextSeventh;
    this.iconTextSixth = iconTextSixth;
    this.iconTextTenth = iconTextTenth;
    this.iconTextThirteenth = iconTextThirteenth;
    this.iconTextThird = iconTextThird;
    this.iconTextTwelfth = iconTextTwelfth;
    this.linearContent = linearContent;
    this.lottieAnimation = lottieAnimation;
    this.likeButton = likeButton;
    this.progressBarFirst = progressBarFirst;
    this.progressBarSecond = progressBarSecond;
    this.progressBarThird = progressBarThird;
    this.recyclerView = recyclerView;
    this.secondaryLayout = secondaryLayout;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textView = textView;
    this.toolbar = toolbar;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
    this.viewThird = viewThird;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Same object as rootLayout.
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing from which to build layout params for the root.
   */
  @NonNull
  public static LayoutRecipeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecipeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; attachToParent decides attachment in the next step.
    View root = inflater.inflate(R.layout.layout_recipe_detail, parent, false);
    if (attachToParent) {
      // A non-null parent is needed when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecipeDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Cast before any lookup: a root that is not a RelativeLayout throws ClassCastException
      // before any child is checked, and the missing-view message is never built.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.app_bar_layout;
      // If app_bar_layout is absent, the message ends in id/app_bar_layout and none of the 44
      // later lookups runs.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      // Checked only after the app bar was found; an absent collapsing_toolbar is reported even
      // when later views are missing too.
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraint_layout_second;
      ConstraintLayout constraintLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutSecond == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      // Each lookup searches the whole tree below the root, so coordinator_layout is found
      // wherever it is nested, not just as a direct child.
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.frame_container;
      // frame_container is the sixth lookup, so if it and frame_first are both missing,
      // frame_container is the one named.
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.frame_fifth;
      FrameLayout frameFifth = ViewBindings.findChildViewById(rootView, id);
      if (frameFifth == null) {
        break missingId;
      }

      id = R.id.frame_first;
      // frame_first is checked after frame_fifth, so with both absent the message ends in
      // id/frame_fifth.
      FrameLayout frameFirst = ViewBindings.findChildViewById(rootView, id);
      if (frameFirst == null) {
        break missingId;
      }

      id = R.id.frame_fourth;
      FrameLayout frameFourth = ViewBindings.findChildViewById(rootView, id);
      if (frameFourth == null) {
        break missingId;
      }

      id = R.id.frame_second;
      FrameLayout frameSecond = ViewBindings.findChildViewById(rootView, id);
      if (frameSecond == null) {
        break missingId;
      }

      id = R.id.frame_sixth;
      FrameLayout frameSixth = ViewBindings.findChildViewById(rootView, id);
      if (frameSixth == null) {
        break missingId;
      }

      id = R.id.frame_third;
      FrameLayout frameThird = ViewBindings.findChildViewById(rootView, id);
      if (frameThird == null) {
        break missingId;
      }

      id = R.id.image_first;
      // A view under image_first that is not a CustomDraweeView fails with ClassCastException at
      // this assignment, before the null check.
      CustomDraweeView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      CustomDraweeView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.image_third;
      CustomDraweeView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.icon_text_eighth;
      // Start of the fourteen icon-text lookups; the first absent one in this run is reported, so
      // icon_text_eighth is named ahead of icon_text_first when both are missing.
      IconTextView iconTextEighth = ViewBindings.findChildViewById(rootView, id);
      if (iconTextEighth == null) {
        break missingId;
      }

      id = R.id.icon_text_eleventh;
      IconTextView iconTextEleventh = ViewBindings.findChildViewById(rootView, id);
      if (iconTextEleventh == null) {
        break missingId;
      }

      id = R.id.icon_text_fifth;
      IconTextView iconTextFifth = ViewBindings.findChildViewById(rootView, id);
      if (iconTextFifth == null) {
        break missingId;
      }

      id = R.id.icon_text_first;
      IconTextView iconTextFirst = ViewBindings.findChildViewById(rootView, id);
      if (iconTextFirst == null) {
        break missingId;
      }

      id = R.id.icon_text_fourteenth;
      IconTextView iconTextFourteenth = ViewBindings.findChildViewById(rootView, id);
      if (iconTextFourteenth == null) {
        break missingId;
      }

      id = R.id.icon_text_fourth;
      IconTextView iconTextFourth = ViewBindings.findChildViewById(rootView, id);
      if (iconTextFourth == null) {
        break missingId;
      }

      id = R.id.icon_text_ninth;
      IconTextView iconTextNinth = ViewBindings.findChildViewById(rootView, id);
      if (iconTextNinth == null) {
        break missingId;
      }

      id = R.id.icon_text_second;
      IconTextView iconTextSecond = ViewBindings.findChildViewById(rootView, id);
      if (iconTextSecond == null) {
        break missingId;
      }

      id = R.id.icon_text_seventh;
      IconTextView iconTextSeventh = ViewBindings.findChildViewById(rootView, id);
      if (iconTextSeventh == null) {
        break missingId;
      }

      id = R.id.icon_text_sixth;
      IconTextView iconTextSixth = ViewBindings.findChildViewById(rootView, id);
      if (iconTextSixth == null) {
        break missingId;
      }

      id = R.id.icon_text_tenth;
      IconTextView iconTextTenth = ViewBindings.findChildViewById(rootView, id);
      if (iconTextTenth == null) {
        break missingId;
      }

      id = R.id.icon_text_thirteenth;
      IconTextView iconTextThirteenth = ViewBindings.findChildViewById(rootView, id);
      if (iconTextThirteenth == null) {
        break missingId;
      }

      id = R.id.icon_text_third;
      IconTextView iconTextThird = ViewBindings.findChildViewById(rootView, id);
      if (iconTextThird == null) {
        break missingId;
      }

      id = R.id.icon_text_twelfth;
      IconTextView iconTextTwelfth = ViewBindings.findChildViewById(rootView, id);
      if (iconTextTwelfth == null) {
        break missingId;
      }

      id = R.id.linear_content;
      LinearLayout linearContent = ViewBindings.findChildViewById(rootView, id);
      if (linearContent == null) {
        break missingId;
      }

      id = R.id.lottie_animation;
      // A LottieAnimationView from the Lottie library; bind requires that class under
      // lottie_animation.
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.like_button;
      // Requires the app's LikeButton class under like_button; any other class fails at this
      // assignment with ClassCastException.
      LikeButton likeButton = ViewBindings.findChildViewById(rootView, id);
      if (likeButton == null) {
        break missingId;
      }

      id = R.id.progress_bar_first;
      // The three progress bars are checked in numeric order: first, second, third.
      ProgressBar progressBarFirst = ViewBindings.findChildViewById(rootView, id);
      if (progressBarFirst == null) {
        break missingId;
      }

      id = R.id.progress_bar_second;
      ProgressBar progressBarSecond = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSecond == null) {
        break missingId;
      }

      id = R.id.progress_bar_third;
      ProgressBar progressBarThird = ViewBindings.findChildViewById(rootView, id);
      if (progressBarThird == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Typed as EpoxyRecyclerView, so a plain RecyclerView under recycler_view fails the implicit
      // cast here.
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.secondary_layout;
      // secondary_layout has the root's class, but findChildViewById never returns the root
      // itself, so it must be a separate RelativeLayout below it.
      RelativeLayout secondaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryLayout == null) {
        break missingId;
      }

      id = R.id.text_first;
      TextView textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = R.id.text_third;
      TextView textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The view under toolbar must be the androidx Toolbar; an android.widget.Toolbar fails the
      // cast here.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.view_first;
      // view_first, view_second and view_third are plain View lookups that only confirm each id
      // exists below the root.
      View viewFirst = ViewBindings.findChildViewById(rootView, id);
      if (viewFirst == null) {
        break missingId;
      }

      id = R.id.view_second;
      View viewSecond = ViewBindings.findChildViewById(rootView, id);
      if (viewSecond == null) {
        break missingId;
      }

      id = R.id.view_third;
      // The last lookup; reaching the return below means all 45 children were found.
      View viewThird = ViewBindings.findChildViewById(rootView, id);
      if (viewThird == null) {
        break missingId;
      }

      // Arguments mirror the constructor's parameter order, with rootView and rootLayout passed as
      // the same object.
      return new LayoutRecipeDetailBinding((RelativeLayout) rootView, rootLayout, appBarLayout, collapsingToolbar, constraintLayout, constraintLayoutSecond, coordinatorLayout, frameContainer, frameFifth, frameFirst, frameFourth, frameSecond, frameSixth, frameThird, imageFirst, imageSecond, imageThird, iconTextEighth, iconTextEleventh, iconTextFifth, iconTextFirst, iconTextFourteenth, iconTextFourth, iconTextNinth, iconTextSecond, iconTextSeventh, iconTextSixth, iconTextTenth, iconTextThirteenth, iconTextThird, iconTextTwelfth, linearContent, lottieAnimation, likeButton, progressBarFirst, progressBarSecond, progressBarThird, recyclerView, secondaryLayout, textFirst, textSecond, textThird, textView, toolbar, viewFirst, viewSecond, viewThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends in the entry name of the first failed lookup, such as id/frame_fifth.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
