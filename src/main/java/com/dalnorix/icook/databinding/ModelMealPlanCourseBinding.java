/*
 * Binds a meal plan course layout, whose root is a MealPlanCourseView, to fields for its more
 * button, cover and play images, author and title texts, two icon text feature counters and a
 * badge view. Both inflate overloads build the view tree and then call bind, which is also the
 * entry point for a view inflated elsewhere. bind resolves the eight children by id in a fixed
 * order. It creates the holder only if all are found, so every public field is non-null once
 * construction succeeds.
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
import com.dalnorix.icook.meal.modelview.MealPlanCourseView;
import com.dalnorix.icook.views.CustomDraweeView;
import com.dalnorix.icook.views.IconTextView;

public final class ModelMealPlanCourseBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as the MealPlanCourseView type.
   */
  @NonNull
  private final MealPlanCourseView rootView;

  /**
   * Typed as a plain TextView; the layout may hold any TextView subclass under this id.
   */
  @NonNull
  public final TextView btnMore;

  @NonNull
  public final CustomDraweeView imgCover;

  @NonNull
  public final CustomDraweeView imgPlay;

  @NonNull
  public final TextView textAuthor;

  @NonNull
  public final IconTextView textFeaturesDish;

  @NonNull
  public final IconTextView textFeaturesFavorite;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final View vipBadge;

  private ModelMealPlanCourseBinding(@NonNull MealPlanCourseView rootView, @NonNull TextView btnMore, @NonNull CustomDraweeView imgCover, @NonNull CustomDraweeView imgPlay, @NonNull TextView textAuthor, @NonNull IconTextView textFeaturesDish, @NonNull IconTextView textFeaturesFavorite, @NonNull TextView textTitle, @NonNull View vipBadge) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.imgCover = imgCover;
    this.imgPlay = imgPlay;
    this.textAuthor = textAuthor;
    this.textFeaturesDish = textFeaturesDish;
    this.textFeaturesFavorite = textFeaturesFavorite;
    this.textTitle = textTitle;
    this.vipBadge = vipBadge;
  }

  @Override
  @NonNull
  public MealPlanCourseView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelMealPlanCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent and without attaching, so the caller decides where
    // the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelMealPlanCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params because attach is always false here.
    // The addView below then attaches when asked, and needs a non-null parent in that case.
    View root = inflater.inflate(R.layout.model_meal_plan_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelMealPlanCourseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step assigns id, then looks up the view; on the first null the break leaves this block
    // with id still set, skipping the constructor.
    missingId: {
      id = R.id.btn_more;
      TextView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.img_cover;
      CustomDraweeView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_play;
      CustomDraweeView imgPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlay == null) {
        break missingId;
      }

      id = R.id.text_author;
      TextView textAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textAuthor == null) {
        break missingId;
      }

      id = R.id.text_features_dish;
      IconTextView textFeaturesDish = ViewBindings.findChildViewById(rootView, id);
      if (textFeaturesDish == null) {
        break missingId;
      }

      id = R.id.text_features_favorite;
      IconTextView textFeaturesFavorite = ViewBindings.findChildViewById(rootView, id);
      if (textFeaturesFavorite == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // vipBadge is required like every other child even though it is held only as a View.
      id = R.id.vip_badge;
      View vipBadge = ViewBindings.findChildViewById(rootView, id);
      if (vipBadge == null) {
        break missingId;
      }

      // The root cast requires a MealPlanCourseView; another root type makes bind throw
      // ClassCastException even though all eight children were found.
      return new ModelMealPlanCourseBinding((MealPlanCourseView) rootView, btnMore, imgCover, imgPlay, textAuthor, textFeaturesDish, textFeaturesFavorite, textTitle, vipBadge);
    }
    // Example: with every child present except vip_badge, all seven earlier lookups pass, id ends
    // as R.id.vip_badge, and the message reads "Missing required view with ID: " followed by that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
