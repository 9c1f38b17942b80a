/*
 * Binds the calendar_day_layout views: a LinearLayout root holding a day label and two hint
 * images. Callers either inflate a new copy, optionally attached to a parent, or bind a root they
 * already have; both paths end in bind, which fails at the first of the three children it cannot
 * find.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;

public final class CalendarDayLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDay;

  @NonNull
  public final ImageView plannerHint;

  @NonNull
  public final ImageView calendarSelectedHint;

  public CalendarDayLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView textDay, @NonNull ImageView plannerHint, @NonNull ImageView calendarSelectedHint) {
    this.rootView = rootView;
    this.textDay = textDay;
    this.plannerHint = plannerHint;
    this.calendarSelectedHint = calendarSelectedHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarDayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarDayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.calendar_day_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarDayLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Children are searched in the order day text, planner hint, selected hint; the first null
    // result ends the block with id still set to its ID, which the exception below turns into a
    // resource name.
    missingId: {
      id = R.id.text_day;
      TextView textDay = ViewBindings.findChildViewById(rootView, id);
      if (textDay == null) {
        break missingId;
      }

      id = R.id.planner_hint;
      ImageView plannerHint = ViewBindings.findChildViewById(rootView, id);
      if (plannerHint == null) {
        break missingId;
      }

      id = R.id.calendar_selected_hint;
      ImageView calendarSelectedHint = ViewBindings.findChildViewById(rootView, id);
      if (calendarSelectedHint == null) {
        break missingId;
      }

      return new CalendarDayLayoutBinding((LinearLayout) rootView, textDay, plannerHint, calendarSelectedHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
