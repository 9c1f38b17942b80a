/*
 * Binds layout_meal_plan_dish_hint, a LinearLayout root holding an EpoxyRecyclerView. The root is
 * kept both as rootView and as rootLayout, which are the same object. bind's one lookup is
 * recycler_view, and if it is absent bind throws a NullPointerException naming it.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.dalnorix.icook.R;

public final class LayoutMealPlanDishHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, filled by the cast in bind.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  public LayoutMealPlanDishHintBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout, @NonNull EpoxyRecyclerView recyclerView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMealPlanDishHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMealPlanDishHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params only; attachment follows when requested.
    View root = inflater.inflate(R.layout.layout_meal_plan_dish_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMealPlanDishHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Cast first, so a root that is not a LinearLayout throws ClassCastException before the
      // lookup.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.recycler_view;
      // The only lookup; on null, id still holds recycler_view for the message.
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is cast again here, giving the same object as rootLayout.
      return new LayoutMealPlanDishHintBinding((LinearLayout) rootView, rootLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
