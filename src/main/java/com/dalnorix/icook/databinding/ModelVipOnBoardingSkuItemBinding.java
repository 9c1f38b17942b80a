package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalnorix.icook.R;
import com.dalnorix.icook.vip.modelview.VipOnBoardingSkuItemView;

public final class ModelVipOnBoardingSkuItemBinding implements ViewBinding {
  @NonNull
  private final VipOnBoardingSkuItemView rootView;

  @NonNull
  public final ConstraintLayout layoutSkuInfo;

  private ModelVipOnBoardingSkuItemBinding(@NonNull VipOnBoardingSkuItemView rootView, @NonNull ConstraintLayout layoutSkuInfo) {
    this.rootView = rootView;
    this.layoutSkuInfo = layoutSkuInfo;
  }

  @Override
  @NonNull
  public VipOnBoardingSkuItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelVipOnBoardingSkuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVipOnBoardingSkuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_vip_on_boarding_sku_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVipOnBoardingSkuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.layout_sku_info;
      ConstraintLayout layoutSkuInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkuInfo == null) {
        break missingId;
      }

      return new ModelVipOnBoardingSkuItemBinding((VipOnBoardingSkuItemView) rootView, layoutSkuInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
