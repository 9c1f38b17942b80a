/*
 * Gives typed, final access to the views of the search-entry layout, so callers need no id lookups
 * of their own. Both inflate overloads build the tree from the layout resource and hand its root
 * to bind. Callers that already have an inflated tree can call bind directly. bind resolves
 * fifteen ids in a fixed order and either returns an instance whose public fields are all set or
 * throws naming the first id it could not find. The root itself must be a ConstraintLayout and is
 * reachable both through getRoot and through the rootLayout field.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;

/**
 * The constructor is private, so bind is the only way an instance is created, and every field is
 * checked before construction.
 */
public final class LayoutSearchEntryBinding implements ViewBinding {
  /**
   * Held privately for getRoot, which narrows the ViewBinding return type to ConstraintLayout; it
   * is the same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adFragment;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnSearch;

  /**
   * Not found by id: bind fills it by casting the root view itself, so it always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText editTextKeywordAuthor;

  @NonNull
  public final EditText editTextKeywordIngredient;

  @NonNull
  public final EditText editTextKeywordRecipe;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout layoutSearchAuthor;

  @NonNull
  public final ConstraintLayout layoutSearchKeyword;

  @NonNull
  public final ConstraintLayout layoutSearchRecipe;

  @NonNull
  public final LinearLayout nestedScrollView;

  @NonNull
  public final FrameLayout simpleFragment;

  @NonNull
  public final TextView tabAuthor;

  @NonNull
  public final TextView tabRecipe;

  /**
   * Arguments are positional and several share a type, so the call at the end of bind must keep
   * this exact order; swapping two EditText or TextView arguments would still compile but wire
   * fields to the wrong views.
   */
  private LayoutSearchEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adFragment, @NonNull TextView btnClose, @NonNull TextView btnSearch,
      @NonNull ConstraintLayout rootLayout, @NonNull View divider,
      @NonNull EditText editTextKeywordAuthor, @NonNull EditText editTextKeywordIngredient,
      @NonNull EditText editTextKeywordRecipe, @NonNull Guideline guideline,
      @NonNull ConstraintLayout layoutSearchAuthor, @NonNull ConstraintLayout layoutSearchKeyword,
      @NonNull ConstraintLayout layoutSearchRecipe, @NonNull LinearLayout nestedScrollView,
      @NonNull FrameLayout simpleFragment, @NonNull TextView tabAuthor,
      @NonNull TextView tabRecipe) {
    this.rootView = rootView;
    this.adFragment = adFragment;
    this.btnClose = btnClose;
    this.btnSearch = btnSearch;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.editTextKeywordAuthor = editTextKeywordAuthor;
    this.editTextKeywordIngredient = editTextKeywordIngredient;
    this.editTextKeywordRecipe = editTextKeywordRecipe;
    this.guideline = guideline;
    this.layoutSearchAuthor = layoutSearchAuthor;
    this.layoutSearchKeyword = layoutSearchKeyword;
    this.layoutSearchRecipe = layoutSearchRecipe;
    this.nestedScrollView = nestedScrollView;
    this.simpleFragment = simpleFragment;
    this.tabAuthor = tabAuthor;
    this.tabRecipe = tabRecipe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; LayoutInflater uses a non-null parent only to build
    // matching layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.layout_search_entry, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; the root is added as the parent's last
      // child.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup result is cast to the type of the variable it is assigned to, so a view that has
   * the right id but the wrong class throws ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public static LayoutSearchEntryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ids are checked in the order written, so when several views are missing only the first one
    // below is reported.
    missingId: {
      id = R.id.ad_fragment;
      FrameLayout adFragment = ViewBindings.findChildViewById(rootView, id);
      if (adFragment == null) {
        break missingId;
      }

      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_search;
      TextView btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      // This cast leaves id unchanged; a root that is not a ConstraintLayout throws
      // ClassCastException here, before divider and the later ids are checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.edit_text_keyword_author;
      EditText editTextKeywordAuthor = ViewBindings.findChildViewById(rootView, id);
      if (editTextKeywordAuthor == null) {
        break missingId;
      }

      id = R.id.edit_text_keyword_ingredient;
      EditText editTextKeywordIngredient = ViewBindings.findChildViewById(rootView, id);
      if (editTextKeywordIngredient == null) {
        break missingId;
      }

      id = R.id.edit_text_keyword_recipe;
      EditText editTextKeywordRecipe = ViewBindings.findChildViewById(rootView, id);
      if (editTextKeywordRecipe == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layout_search_author;
      ConstraintLayout layoutSearchAuthor = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchAuthor == null) {
        break missingId;
      }

      id = R.id.layout_search_keyword;
      ConstraintLayout layoutSearchKeyword = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchKeyword == null) {
        break missingId;
      }

      id = R.id.layout_search_recipe;
      ConstraintLayout layoutSearchRecipe = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchRecipe == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      LinearLayout nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.simple_fragment;
      FrameLayout simpleFragment = ViewBindings.findChildViewById(rootView, id);
      if (simpleFragment == null) {
        break missingId;
      }

      id = R.id.tab_author;
      TextView tabAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tabAuthor == null) {
        break missingId;
      }

      id = R.id.tab_recipe;
      TextView tabRecipe = ViewBindings.findChildViewById(rootView, id);
      if (tabRecipe == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView and rootLayout in the new
      // instance are the same object.
      return new LayoutSearchEntryBinding((ConstraintLayout) rootView, adFragment, btnClose,
          btnSearch, rootLayout, divider, editTextKeywordAuthor, editTextKeywordIngredient,
          editTextKeywordRecipe, guideline, layoutSearchAuthor, layoutSearchKeyword,
          layoutSearchRecipe, nestedScrollView, simpleFragment, tabAuthor, tabRecipe);
    }
    // getResourceName turns the numeric id into a package:type/entry name; if only the close
    // button is missing, id still holds R.id.btn_close and the message ends with id/btn_close.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
