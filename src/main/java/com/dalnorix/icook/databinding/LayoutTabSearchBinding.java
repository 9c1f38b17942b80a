/*
 * Binds the search tab layout, layout_tab_search, to a holder of twenty-six required child views
 * plus its LinearLayout root. The views include search inputs, navigation and filter buttons,
 * content frames, five TagContainerLayout groups and their section headers. inflate creates the
 * tree and calls bind. bind checks every id in one fixed sequence and returns a holder only if all
 * of them resolve; otherwise it throws at the first gap. The field order, the constructor
 * parameter order and the arguments in bind all have to stay aligned.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.dalnorix.icook.dish.view.TagContainerLayout;

public final class LayoutTabSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first six fields are EditText references; the layout must place an EditText or subclass
   * under each of their ids, or bind fails on the cast.
   */
  @NonNull
  public final EditText editIngredientSearch;

  @NonNull
  public final EditText editRecipeSearch;

  /**
   * backButton and btnBack are separate fields bound to different ids, back_button and btn_back,
   * and both are required.
   */
  @NonNull
  public final TextView backButton;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final EditText textInputIngredient;

  @NonNull
  public final EditText textInputExcludedIngredient;

  @NonNull
  public final TextView recipeCountText;

  @NonNull
  public final TextView clearHistoryView;

  /**
   * The four FrameLayout fields are typed as plain containers, so what they hold is decided
   * elsewhere, not by this class.
   */
  @NonNull
  public final FrameLayout layoutAdvanceFilter;

  @NonNull
  public final FrameLayout layoutMainContent;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnAdvanceFilter;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout simpleFragment;

  /**
   * TagContainerLayout is an app view class, and all five of these fields require that type or a
   * subclass under their ids.
   */
  @NonNull
  public final TagContainerLayout layoutTagContainerVegetarian;

  @NonNull
  public final TagContainerLayout layoutTagContainerVideoPriority;

  @NonNull
  public final TagContainerLayout layoutTagContainerCookingTime;

  @NonNull
  public final TagContainerLayout layoutTagContainerCookingMethod;

  @NonNull
  public final TagContainerLayout layoutTagContainerCookingTool;

  @NonNull
  public final TextView btnFilterShowResult;

  @NonNull
  public final TextView btnFilterClear;

  /**
   * Five header TextViews; one exists for excluded ingredients, but none is declared for the
   * vegetarian tag group.
   */
  @NonNull
  public final TextView headerCookingTime;

  @NonNull
  public final TextView headerVideoPriority;

  @NonNull
  public final TextView headerExcludedIngredient;

  @NonNull
  public final TextView headerCookingTool;

  @NonNull
  public final TextView headerCookingMethod;

  /**
   * Twenty-seven parameters with long runs of identical types. A misordered pair of TextViews or
   * FrameLayouts would compile and silently bind one view to the other's field.
   */
  public LayoutTabSearchBinding(@NonNull LinearLayout rootView, @NonNull EditText editIngredientSearch, @NonNull EditText editRecipeSearch, @NonNull TextView backButton, @NonNull EditText editSearch, @NonNull EditText textInputIngredient, @NonNull EditText textInputExcludedIngredient, @NonNull TextView recipeCountText, @NonNull TextView clearHistoryView, @NonNull FrameLayout layoutAdvanceFilter, @NonNull FrameLayout layoutMainContent, @NonNull TextView btnBack, @NonNull TextView btnAdvanceFilter, @NonNull FrameLayout contentFrame, @NonNull FrameLayout simpleFragment, @NonNull TagContainerLayout layoutTagContainerVegetarian, @NonNull TagContainerLayout layoutTagContainerVideoPriority, @NonNull TagContainerLayout layoutTagContainerCookingTime, @NonNull TagContainerLayout layoutTagContainerCookingMethod, @NonNull TagContainerLayout layoutTagContainerCookingTool, @NonNull TextView btnFilterShowResult, @NonNull TextView btnFilterClear, @NonNull TextView headerCookingTime, @NonNull TextView headerVideoPriority, @NonNull TextView headerExcludedIngredient, @NonNull TextView headerCookingTool, @NonNull TextView headerCookingMethod) {
    this.rootView = rootView;
    this.editIngredientSearch = editIngredientSearch;
    this.editRecipeSearch = editRecipeSearch;
    this.backButton = backButton;
    this.editSearch = editSearch;
    this.textInputIngredient = textInputIngredient;
    this.textInputExcludedIngredient = textInputExcludedIngredient;
    this.recipeCountText = recipeCountText;
    this.clearHistoryView = clearHistoryView;
    this.layoutAdvanceFilter = layoutAdvanceFilter;
    this.layoutMainContent = layoutMainContent;
    this.btnBack = btnBack;
    this.btnAdvanceFilter = btnAdvanceFilter;
    this.contentFrame = contentFrame;
    this.simpleFragment = simpleFragment;
    this.layoutTagContainerVegetarian = layoutTagContainerVegetarian;
    this.layoutTagContainerVideoPriority = layoutTagContainerVideoPriority;
    this.layoutTagContainerCookingTime = layoutTagContainerCookingTime;
    this.layoutTagContainerCookingMethod = layoutTagContainerCookingMethod;
    this.layoutTagContainerCookingTool = layoutTagContainerCookingTool;
    this.btnFilterShowResult = btnFilterShowResult;
    this.btnFilterClear = btnFilterClear;
    this.headerCookingTime = headerCookingTime;
    this.headerVideoPriority = headerVideoPriority;
    this.headerExcludedIngredient = headerExcludedIngredient;
    this.headerCookingTool = headerCookingTool;
    this.headerCookingMethod = headerCookingMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received and cast, not a lookup result.
    return rootView;
  }

  @NonNull
  public static LayoutTabSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the result detached; the caller adds getRoot() to a parent if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as this layout's root instead of the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.layout_tab_search, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run top to bottom and stop at the first null. When several views are missing, only
    // the earliest in this sequence is reported.
    missingId: {
      id = R.id.edit_ingredient_search;
      EditText editIngredientSearch = ViewBindings.findChildViewById(rootView, id);
      if (editIngredientSearch == null) {
        break missingId;
      }

      id = R.id.edit_recipe_search;
      EditText editRecipeSearch = ViewBindings.findChildViewById(rootView, id);
      if (editRecipeSearch == null) {
        break missingId;
      }

      // Example of that ordering: if both back_button and btn_back were absent, the error names
      // back_button, because it is checked third and btn_back eleventh.
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.text_input_ingredient;
      EditText textInputIngredient = ViewBindings.findChildViewById(rootView, id);
      if (textInputIngredient == null) {
        break missingId;
      }

      id = R.id.text_input_excluded_ingredient;
      EditText textInputExcludedIngredient = ViewBindings.findChildViewById(rootView, id);
      if (textInputExcludedIngredient == null) {
        break missingId;
      }

      id = R.id.recipe_count_text;
      TextView recipeCountText = ViewBindings.findChildViewById(rootView, id);
      if (recipeCountText == null) {
        break missingId;
      }

      id = R.id.clear_history_view;
      TextView clearHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (clearHistoryView == null) {
        break missingId;
      }

      // Both filter and main content frames must exist at the same time; bind cannot return if the
      // layout omits either one.
      id = R.id.layout_advance_filter;
      FrameLayout layoutAdvanceFilter = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdvanceFilter == null) {
        break missingId;
      }

      id = R.id.layout_main_content;
      FrameLayout layoutMainContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutMainContent == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_advance_filter;
      TextView btnAdvanceFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnAdvanceFilter == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.simple_fragment;
      FrameLayout simpleFragment = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragment == null) {
        break missingId;
      }

      // A view under any of these five ids that is not a TagContainerLayout throws
      // ClassCastException at the assignment, before the null check runs.
      id = R.id.layout_tag_container_vegetarian;
      TagContainerLayout layoutTagContainerVegetarian = ViewBindings.findChildViewById(rootView, id);
      if (layoutTagContainerVegetarian == null) {
        break missingId;
      }

      id = R.id.layout_tag_container_video_priority;
      TagContainerLayout layoutTagContainerVideoPriority = ViewBindings.findChildViewById(rootView, id);
      if (layoutTagContainerVideoPriority == null) {
        break missingId;
      }

      id = R.id.layout_tag_container_cooking_time;
      TagContainerLayout layoutTagContainerCookingTime = ViewBindings.findChildViewById(rootView, id);
      if (layoutTagContainerCookingTime == null) {
        break missingId;
      }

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

      // Filter action buttons are bound as TextViews, so click handling is set through the
      // ordinary View API by whoever uses this holder.
      id = R.id.btn_filter_show_result;
      TextView btnFilterShowResult = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterShowResult == null) {
        break missingId;
      }

      id = R.id.btn_filter_clear;
      TextView btnFilterClear = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterClear == null) {
        break missingId;
      }

      // The five header lookups close the sequence; reaching the return below means all twenty-six
      // ids resolved.
      id = R.id.header_cooking_time;
      TextView headerCookingTime = ViewBindings.findChildViewById(rootView, id);
      if (headerCookingTime == null) {
        break missingId;
      }

      id = R.id.header_video_priority;
      TextView headerVideoPriority = ViewBindings.findChildViewById(rootView, id);
      if (headerVideoPriority == null) {
        break missingId;
      }

      id = R.id.header_excluded_ingredient;
      TextView headerExcludedIngredient = ViewBindings.findChildViewById(rootView, id);
      if (headerExcludedIngredient == null) {
        break missingId;
      }

      id = R.id.header_cooking_tool;
      TextView headerCookingTool = ViewBindings.findChildViewById(rootView, id);
      if (headerCookingTool == null) {
        break missingId;
      }

      id = R.id.header_cooking_method;
      TextView headerCookingMethod = ViewBindings.findChildViewById(rootView, id);
      if (headerCookingMethod == null) {
        break missingId;
      }

      // Argument positions mirror the constructor's parameter list, so the rootView cast here is
      // the only conversion; everything else is passed as found.
      return new LayoutTabSearchBinding((LinearLayout) rootView, editIngredientSearch, editRecipeSearch, backButton, editSearch, textInputIngredient, textInputExcludedIngredient, recipeCountText, clearHistoryView, layoutAdvanceFilter, layoutMainContent, btnBack, btnAdvanceFilter, contentFrame, simpleFragment, layoutTagContainerVegetarian, layoutTagContainerVideoPriority, layoutTagContainerCookingTime, layoutTagContainerCookingMethod, layoutTagContainerCookingTool, btnFilterShowResult, btnFilterClear, headerCookingTime, headerVideoPriority, headerExcludedIngredient, headerCookingTool, headerCookingMethod);
    }
    // getResourceName converts the failing int id back into its package:type/name form, for
    // example "<package>:id/header_cooking_method" if that last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch it cannot tell it apart from other
    // null errors by type; the message text identifies the view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
