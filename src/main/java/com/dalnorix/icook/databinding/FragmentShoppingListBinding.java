package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.lottie.LottieAnimationView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.editor.view.EditorIngredientQuantityKeyboard;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentShoppingListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout layoutInputField;

  @NonNull
  public final FrameLayout layoutActions;

  @NonNull
  public final EditText editTextIngredientName;

  @NonNull
  public final TextView buttonAddIngredient;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CheckBox radioButtonFirstFilter;

  @NonNull
  public final RadioButton radioButtonSecondFilter;

  @NonNull
  public final TextView buttonShowInputField;

  @NonNull
  public final TextInputLayout textInputLayoutIngredientName;

  @NonNull
  public final TextView buttonCloseInputField;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final LottieAnimationView animationShoppingSuccess;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final EditorIngredientQuantityKeyboard keyboard;

  @NonNull
  public final RecyclerView shoppingListRecyclerView;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  @NonNull
  public final RadioButton radioSortByRecipe;

  @NonNull
  public final RadioButton radioSortByIngredient;

  @NonNull
  public final TextView btnAddIngredient;

  @NonNull
  public final FrameLayout rootLayout;

  public FragmentShoppingListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layoutInputField, @NonNull FrameLayout layoutActions, @NonNull EditText editTextIngredientName, @NonNull TextView buttonAddIngredient, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull CheckBox radioButtonFirstFilter, @NonNull RadioButton radioButtonSecondFilter, @NonNull TextView buttonShowInputField, @NonNull TextInputLayout textInputLayoutIngredientName, @NonNull TextView buttonCloseInputField, @NonNull ProgressBar progressBar, @NonNull FrameLayout layoutContent, @NonNull LottieAnimationView animationShoppingSuccess, @NonNull TextView btnBack, @NonNull EditorIngredientQuantityKeyboard keyboard, @NonNull RecyclerView shoppingListRecyclerView, @NonNull SwipeRefreshLayout layoutSwipeRefresh, @NonNull RadioButton radioSortByRecipe, @NonNull RadioButton radioSortByIngredient, @NonNull TextView btnAddIngredient, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.layoutInputField = layoutInputField;
    this.layoutActions = layoutActions;
    this.editTextIngredientName = editTextIngredientName;
    this.buttonAddIngredient = buttonAddIngredient;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.radioButtonFirstFilter = radioButtonFirstFilter;
    this.radioButtonSecondFilter = radioButtonSecondFilter;
    this.buttonShowInputField = buttonShowInputField;
    this.textInputLayoutIngredientName = textInputLayoutIngredientName;
    this.buttonCloseInputField = buttonCloseInputField;
    this.progressBar = progressBar;
    this.layoutContent = layoutContent;
    this.animationShoppingSuccess = animationShoppingSuccess;
    this.btnBack = btnBack;
    this.keyboard = keyboard;
    this.shoppingListRecyclerView = shoppingListRecyclerView;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.radioSortByRecipe = radioSortByRecipe;
    this.radioSortByIngredient = radioSortByIngredient;
    this.btnAddIngredient = btnAddIngredient;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shopping_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.layout_input_field;
      FrameLayout layoutInputField = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputField == null) {
        break missingId;
      }

      id = R.id.layout_actions;
      FrameLayout layoutActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutActions == null) {
        break missingId;
      }

      id = R.id.edit_text_ingredient_name;
      EditText editTextIngredientName = ViewBindings.findChildViewById(rootView, id);
      if (editTextIngredientName == null) {
        break missingId;
      }

      id = R.id.button_add_ingredient;
      TextView buttonAddIngredient = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddIngredient == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.radio_button_first_filter;
      CheckBox radioButtonFirstFilter = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonFirstFilter == null) {
        break missingId;
      }

      id = R.id.radio_button_second_filter;
      RadioButton radioButtonSecondFilter = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonSecondFilter == null) {
        break missingId;
      }

      id = R.id.button_show_input_field;
      TextView buttonShowInputField = ViewBindings.findChildViewById(rootView, id);
      if (buttonShowInputField == null) {
        break missingId;
      }

      id = R.id.text_input_layout_ingredient_name;
      TextInputLayout textInputLayoutIngredientName = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayoutIngredientName == null) {
        break missingId;
      }

      id = R.id.button_close_input_field;
      TextView buttonCloseInputField = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseInputField == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.layout_content;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.animation_shopping_success;
      LottieAnimationView animationShoppingSuccess = ViewBindings.findChildViewById(rootView, id);
      if (animationShoppingSuccess == null) {
        break missingId;
      }

      id = R.id.btn_back;
      TextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.keyboard;
      EditorIngredientQuantityKeyboard keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.shopping_list_recycler_view;
      RecyclerView shoppingListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shoppingListRecyclerView == null) {
        break missingId;
      }

      id = R.id.layout_swipe_refresh;
      SwipeRefreshLayout layoutSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.radio_sort_by_recipe;
      RadioButton radioSortByRecipe = ViewBindings.findChildViewById(rootView, id);
      if (radioSortByRecipe == null) {
        break missingId;
      }

      id = R.id.radio_sort_by_ingredient;
      RadioButton radioSortByIngredient = ViewBindings.findChildViewById(rootView, id);
      if (radioSortByIngredient == null) {
        break missingId;
      }

      id = R.id.btn_add_ingredient;
      TextView btnAddIngredient = ViewBindings.findChildViewById(rootView, id);
      if (btnAddIngredient == null) {
        break missingId;
      }

      id = R.id.root_layout;
      FrameLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      return new FragmentShoppingListBinding((LinearLayout) rootView, layoutInputField, layoutActions, editTextIngredientName, buttonAddIngredient, recyclerView, swipeRefreshLayout, radioButtonFirstFilter, radioButtonSecondFilter, buttonShowInputField, textInputLayoutIngredientName, buttonCloseInputField, progressBar, layoutContent, animationShoppingSuccess, btnBack, keyboard, shoppingListRecyclerView, layoutSwipeRefresh, radioSortByRecipe, radioSortByIngredient, btnAddIngredient, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
