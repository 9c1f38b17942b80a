/*
 * Binds the advanced search filter screen, whose root is a RelativeLayout, to typed fields for its
 * buttons, section headers, tag containers, text inputs, the range seek bar with chart and the
 * toolbar. inflate builds the tree and passes it to bind. bind resolves each required child in a
 * fixed order inside a labeled block and hands them to the private constructor. The first child
 * that cannot be found ends the lookups and is reported by resource name in a
 * NullPointerException. One field, contentFrame, is not part of that checked sequence; the
 * constructor resolves it itself with findViewById.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalnorix.icook.R;
import com.dalnorix.icook.dish.view.TagContainerLayout;
import com.dalnorix.icook.views.CustomRangeSeekBarWithChart;

/**
 * Construction goes through bind only, because the constructor is private.
 */
public final class FragmentSearchAdvanceFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnClear;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnShowResult;

  /**
   * Holds the same object as rootView; bind obtains it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView headerCookingMethod;

  @NonNull
  public final TextView headerCookingTool;

  @NonNull
  public final TextView headerExcludedIngredient;

  @NonNull
  public final TextView headerStepCountRange;

  @NonNull
  public final ConstraintLayout layoutSubmit;

  @NonNull
  public final TagContainerLayout layoutTagContainerCookingMethod;

  @NonNull
  public final TagContainerLayout layoutTagContainerCookingTool;

  @NonNull
  public final TextInputLayout layoutTextInputExcludedIngredient;

  @NonNull
  public final TextInputLayout layoutTextInputStepCountMax;

  @NonNull
  public final TextInputLayout layoutTextInputStepCountMin;

  @NonNull
  public final ConstraintLayout layoutTextInputStepCountRange;

  @NonNull
  public final CustomRangeSeekBarWithChart rangeSeekBarWithChart;

  @NonNull
  public final TextInputEditText textInputExcludedIngredient;

  @NonNull
  public final TextInputEditText textInputStepCountMax;

  @NonNull
  public final TextInputEditText textInputStepCountMin;

  @NonNull
  public final TextView textRange;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Unlike the other views, this one is not passed in by bind but found in the constructor, so
   * bind's missing-view check does not cover it.
   */
  @NonNull
  public final LinearLayout contentFrame;

  /**
   * Parameters follow the order of the lookups in bind; every view field except contentFrame comes
   * from there.
   */
  private FragmentSearchAdvanceFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnClear, @NonNull TextView btnClose, @NonNull TextView btnShowResult,
      @NonNull RelativeLayout rootLayout, @NonNull TextView headerCookingMethod,
      @NonNull TextView headerCookingTool, @NonNull TextView headerExcludedIngredient,
      @NonNull TextView headerStepCountRange, @NonNull ConstraintLayout layoutSubmit,
      @NonNull TagContainerLayout layoutTagContainerCookingMethod,
      @NonNull TagContainerLayout layoutTagContainerCookingTool,
      @NonNull TextInputLayout layoutTextInputExcludedIngredient,
      @NonNull TextInputLayout layoutTextInputStepCountMax,
      @NonNull TextInputLayout layoutTextInputStepCountMin,
      @NonNull ConstraintLayout layoutTextInputStepCountRange,
      @NonNull CustomRangeSeekBarWithChart rangeSeekBarWithChart,
      @NonNull TextInputEditText textInputExcludedIngredient,
      @NonNull TextInputEditText textInputStepCountMax,
      @NonNull TextInputEditText textInputStepCountMin, @NonNull TextView textRange,
      @NonNull TextView textTitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnClose = btnClose;
    this.btnShowResult = btnShowResult;
    this.rootLayout = rootLayout;
    this.headerCookingMethod = headerCookingMethod;
    this.headerCookingTool = headerCookingTool;
    this.headerExcludedIngredient = headerExcludedIngredient;
    this.headerStepCountRange = headerStepCountRange;
    this.layoutSubmit = layoutSubmit;
    this.layoutTagContainerCookingMethod = layoutTagContainerCookingMethod;
    this.layoutTagContainerCookingTool = layoutTagContainerCookingTool;
    this.layoutTextInputExcludedIngredient = layoutTextInputExcludedIngredient;
    this.layoutTextInputStepCountMax = layoutTextInputStepCountMax;
    this.layoutTextInputStepCountMin = layoutTextInputStepCountMin;
    this.layoutTextInputStepCountRange = layoutTextInputStepCountRange;
    this.rangeSeekBarWithChart = rangeSeekBarWithChart;
    this.textInputExcludedIngredient = textInputExcludedIngredient;
    this.textInputStepCountMax = textInputStepCountMax;
    this.textInputStepCountMin = textInputStepCountMin;
    this.textRange = textRange;
    this.textTitle = textTitle;
    this.toolbar = toolbar;
    // findViewById searches the whole tree under the root, the root included, for
    // R.id.content_frame and stores whatever it returns.
    this.contentFrame = rootView.findViewById(R.id.content_frame);
  }

  /**
   * Returns the RelativeLayout given to the constructor, the same instance as rootLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAdvanceFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAdvanceFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attachment happens only through addView below;
    // attachToParent true with a null parent would fail there.
    View root = inflater.inflate(R.layout.fragment_search_advance_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can wrap a tree inflated by means other than inflate, as long as it holds every required id
   * and its root is a RelativeLayout.
   */
  @NonNull
  public static FragmentSearchAdvanceFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned before every lookup so that, on break, it names the first absent view; later
    // lookups are skipped, so only one missing view is reported even if several are absent.
    missingId: {
      id = R.id.btn_clear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_show_result;
      TextView btnShowResult = ViewBindings.findChildViewById(rootView, id);
      if (btnShowResult == null) {
        break missingId;
      }

      // The root itself becomes rootLayout; this cast runs after the three button lookups, so a
      // root that is not a RelativeLayout passes those checks and then throws ClassCastException
      // here rather than the missing-view exception.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.header_cooking_method;
      TextView headerCookingMethod = ViewBindings.findChildViewById(rootView, id);
      if (headerCookingMethod == null) {
        break missingId;
      }

      id = R.id.header_cooking_tool;
      TextView headerCookingTool = ViewBindings.findChildViewById(rootView, id);
      if (headerCookingTool == null) {
        break missingId;
      }

      id = R.id.header_excluded_ingredient;
      TextView headerExcludedIngredient = ViewBindings.findChildViewById(rootView, id);
      if (headerExcludedIngredient == null) {
        break missingId;
      }

      id = R.id.header_step_count_range;
      TextView headerStepCountRange = ViewBindings.findChildViewById(rootView, id);
      if (headerStepCountRange == null) {
        break missingId;
      }

      id = R.id.layout_submit;
      ConstraintLayout layoutSubmit = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubmit == null) {
        break missingId;
      }

      // Custom views are matched by id only; findChildViewById returns them typed by the local
      // variable, so an id bound to a different class fails with ClassCastException at this
      // assignment.
      id = R.id.layout_tag_container_cooking_method;
      TagContainerLayout layoutTagContainerCookingMethod = ViewBindings.findChildViewById(rootView, id);
      if (layoutTagContainerCookingMethod == null) {
        break missingId;
      }

      id = R.id.layout_tag_container_cooking_tool;
      TagContainerLayout layoutTagContainerCookingTool = ViewBindings.findChildViewById(rootView, id);
      if (layoutTagContainerCookingTool == null) {
        break missingId;
      }

      id = R.id.layout_text_input_excluded_ingredient;
      TextInputLayout layoutTextInputExcludedIngredient = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextInputExcludedIngredient == null) {
        break missingId;
      }

      id = R.id.layout_text_input_step_count_max;
      TextInputLayout layoutTextInputStepCountMax = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextInputStepCountMax == null) {
        break missingId;
      }

      id = R.id.layout_text_input_step_count_min;
      TextInputLayout layoutTextInputStepCountMin = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextInputStepCountMin == null) {
        break missingId;
      }

      id = R.id.layout_text_input_step_count_range;
      ConstraintLayout layoutTextInputStepCountRange = ViewBindings.findChildViewById(rootView, id);
      if (layoutTextInputStepCountRange == null) {
        break missingId;
      }

      // Example: if every view up to layout_text_input_step_count_range exists but
      // range_seek_bar_with_chart does not, id holds R.id.range_seek_bar_with_chart at the break
      // and the message ends with that entry's resource name.
      id = R.id.range_seek_bar_with_chart;
      CustomRangeSeekBarWithChart rangeSeekBarWithChart = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBarWithChart == null) {
        break missingId;
      }

      id = R.id.text_input_excluded_ingredient;
      TextInputEditText textInputExcludedIngredient = ViewBindings.findChildViewById(rootView, id);
      if (textInputExcludedIngredient == null) {
        break missingId;
      }

      id = R.id.text_input_step_count_max;
      TextInputEditText textInputStepCountMax = ViewBindings.findChildViewById(rootView, id);
      if (textInputStepCountMax == null) {
        break missingId;
      }

      id = R.id.text_input_step_count_min;
      TextInputEditText textInputStepCountMin = ViewBindings.findChildViewById(rootView, id);
      if (textInputStepCountMin == null) {
        break missingId;
      }

      id = R.id.text_range;
      TextView textRange = ViewBindings.findChildViewById(rootView, id);
      if (textRange == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // toolbar is the last required lookup; passing it means all twenty-one children searched for
      // here were found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object that rootLayout already holds.
      return new FragmentSearchAdvanceFilterBinding((RelativeLayout) rootView, btnClear, btnClose,
          btnShowResult, rootLayout, headerCookingMethod, headerCookingTool,
          headerExcludedIngredient, headerStepCountRange, layoutSubmit,
          layoutTagContainerCookingMethod, layoutTagContainerCookingTool,
          layoutTextInputExcludedIngredient, layoutTextInputStepCountMax,
          layoutTextInputStepCountMin, layoutTextInputStepCountRange, rangeSeekBarWithChart,
          textInputExcludedIngredient, textInputStepCountMax, textInputStepCountMin, textRange,
          textTitle, toolbar);
    }
    // Reached only through a break; getResourceName converts the stored id into a readable name
    // and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException rather than returning null, so callers never receive a partly
    // bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
