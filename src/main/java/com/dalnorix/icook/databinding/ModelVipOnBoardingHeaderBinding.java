/*
 * Wraps the model_vip_on_boarding_header layout, a VipOnBoardingHeaderView root with one TextView,
 * in a typed binding. inflate builds the tree and calls bind, which finds text_header, casts the
 * root and builds the binding. A missing text_header stops bind with an exception naming it.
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
import com.dalnorix.icook.vip.modelview.VipOnBoardingHeaderView;

public final class ModelVipOnBoardingHeaderBinding implements ViewBinding {
  @NonNull
  private final VipOnBoardingHeaderView rootView;

  /**
   * TextView found under text_header.
   */
  @NonNull
  public final TextView textHeader;

  /**
   * Private, so every instance has passed the lookup in bind.
   */
  private ModelVipOnBoardingHeaderBinding(@NonNull VipOnBoardingHeaderView rootView, @NonNull TextView textHeader) {
    this.rootView = rootView;
    this.textHeader = textHeader;
  }

  @Override
  @NonNull
  public VipOnBoardingHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModelVipOnBoardingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModelVipOnBoardingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.model_vip_on_boarding_header, parent, false);
    // A true flag with a null parent throws NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModelVipOnBoardingHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.text_header;
      // Searches the root's children and their subtrees; the root itself is never matched.
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      return new ModelVipOnBoardingHeaderBinding((VipOnBoardingHeaderView) rootView, textHeader);
    }
    // Only text_header is checked, so this always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
