package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dalnorix.icook.R;
import com.dalnorix.icook.account.modelview.UserPageSectionItemDishView;

public final class ModelUserPageSectionItemDishBinding implements ViewBinding {
  @NonNull
  private final UserPageSectionItemDishView rootView;

  private ModelUserPageSectionItemDishBinding(@NonNull UserPageSectionItemDishView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UserPageSectionItemDishView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelUserPageSectionItemDishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelUserPageSectionItemDishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_user_page_section_item_dish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelUserPageSectionItemDishBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ModelUserPageSectionItemDishBinding((UserPageSectionItemDishView) rootView);
  }
}
