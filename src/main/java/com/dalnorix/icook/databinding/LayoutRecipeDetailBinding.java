package com.dalnorix.icook.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;
import com.dalnorix.icook.views.LikeButton;

/**
 * Exposes 46 views, including the root as rootLayout. All fields are final and set once by the
 * constructor.
 */
public final class LayoutRecipeDetailBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The two ConstraintLayout arguments are far apart, at the 25th and 35th positions.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayoutSecond;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * frameContainer is the 39th argument, not grouped with frameFirst to frameSixth, though all
   * seven are FrameLayout.
   */
  @NonNull
  public final FrameLayout frameContainer;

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
   * These three image views are adjacent arguments, 22nd to 24th, in suffix order.
   */
  @NonNull
  public final CustomDraweeView imageFirst;

  @NonNull
  public final CustomDraweeView imageSecond;

  @NonNull
  public final CustomDraweeView imageThird;

  /**
   * Fields run alphabetically, so Eighth comes before Eleventh and First. Use the constructor for
   * the numbered order.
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

  @NonNull
  public final LikeButton likeButton;

  /**
   * The three progress bars are adjacent arguments, 32nd to 34th, so their order is easy to swap
   * unnoticed.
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
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout secondaryLayout;

  /**
   * textFirst to textThird are the 40th to 42nd arguments, well apart from textView, the 31st. All
   * four are TextView.
   */
  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * viewFirst to viewThird are the last three arguments and share the plain View type.
   */
  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewSecond;

  @NonNull
  public final View viewThird;

  /**
   * Arguments are positional and ordered differently from the fields: iconTextFirst is the 2nd
   * argument, iconTextSixth the 12th, frameFirst the 8th and frameSecond the 26th. With 14
   * IconTextView, 7 FrameLayout and 4 TextView parameters, swapping two of one type compiles and
   * silently binds the wrong view, so callers must follow this signature exactly.
   */
  public LayoutRecipeDetailBinding(@NonNull RelativeLayout rootLayout,
      @NonNull IconTextView iconTextFirst, @NonNull LikeButton likeButton,
      @NonNull IconTextView iconTextSecond, @NonNull IconTextView iconTextThird,
      @NonNull IconTextView iconTextFourth, @NonNull IconTextView iconTextFifth,
      @NonNull FrameLayout frameFirst, @NonNull LinearLayout linearContent,
      @NonNull LottieAnimationView lottieAnimation, @NonNull AppBarLayout appBarLayout,
      @NonNull IconTextView iconTextSixth, @NonNull IconTextView iconTextSeventh,
      @NonNull IconTextView iconTextEighth, @NonNull IconTextView iconTextNinth,
      @NonNull IconTextView iconTextTenth, @NonNull IconTextView iconTextEleventh,
      @NonNull IconTextView iconTextTwelfth, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull RelativeLayout secondaryLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull CustomDraweeView imageFirst, @NonNull CustomDraweeView imageSecond,
      @NonNull CustomDraweeView imageThird, @NonNull ConstraintLayout constraintLayout,
      @NonNull FrameLayout frameSecond, @NonNull FrameLayout frameThird,
      @NonNull FrameLayout frameFourth, @NonNull FrameLayout frameFifth,
      @NonNull FrameLayout frameSixth, @NonNull TextView textView,
      @NonNull ProgressBar progressBarFirst, @NonNull ProgressBar progressBarSecond,
      @NonNull ProgressBar progressBarThird, @NonNull ConstraintLayout constraintLayoutSecond,
      @NonNull IconTextView iconTextThirteenth, @NonNull IconTextView iconTextFourteenth,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull FrameLayout frameContainer,
      @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird,
      @NonNull Toolbar toolbar, @NonNull View viewFirst, @NonNull View viewSecond,
      @NonNull View viewThird) {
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
    this.rootLayout = rootLayout;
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
}
