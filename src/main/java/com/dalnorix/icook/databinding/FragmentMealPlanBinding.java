/*
 * Binds the meal-plan layout to twelve typed view references: two lists, two swipe-refresh
 * containers, a calendar view, a frame container and six text views. Both inflate methods inflate
 * R.layout.fragment_meal_plan and pass its root to bind. bind looks up every child by ID in a
 * fixed sequence and stops at the first missing one. The holder is therefore built only when all
 * twelve views exist under the root. After construction, the root and every field are final and
 * non-null, and they all belong to one view tree.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalnorix.icook.R;
import com.kizitonwose.calendarview.CalendarView;

/**
 * Holds the twelve required child views of the meal-plan layout alongside the root LinearLayout,
 * so callers reach each view through a typed field.
 */
public final class FragmentMealPlanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Distinct from mealPlanRecyclerView below; each field is bound to its own ID, so the two lists
   * are separate views.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound to swipe_refresh_layout, separately from layoutSwipeRefresh, which uses the
   * layout_swipe_refresh ID.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A CalendarView from the imported com.kizitonwose.calendarview package. bind requires it, like
   * every other field, so its absence from the layout makes bind throw.
   */
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView monthTitle;

  @NonNull
  public final TextView btnPrevMonth;

  @NonNull
  public final TextView btnNextMonth;

  @NonNull
  public final TextView btnMonthPrevious;

  @NonNull
  public final TextView btnMonthNext;

  @NonNull
  public final RecyclerView mealPlanRecyclerView;

  @NonNull
  public final SwipeRefreshLayout layoutSwipeRefresh;

  @NonNull
  public final TextView textYearMonth;

  /**
   * Parameter order matches the order of the lookups in bind. Adding a view means changing the
   * field list, this signature and the final call in bind together.
   */
  public FragmentMealPlanBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull CalendarView calendarView, @NonNull FrameLayout contentLayout, @NonNull TextView monthTitle, @NonNull TextView btnPrevMonth, @NonNull TextView btnNextMonth, @NonNull TextView btnMonthPrevious, @NonNull TextView btnMonthNext, @NonNull RecyclerView mealPlanRecyclerView, @NonNull SwipeRefreshLayout layoutSwipeRefresh, @NonNull TextView textYearMonth) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.calendarView = calendarView;
    this.contentLayout = contentLayout;
    this.monthTitle = monthTitle;
    this.btnPrevMonth = btnPrevMonth;
    this.btnNextMonth = btnNextMonth;
    this.btnMonthPrevious = btnMonthPrevious;
    this.btnMonthNext = btnMonthNext;
    this.mealPlanRecyclerView = mealPlanRecyclerView;
    this.layoutSwipeRefresh = layoutSwipeRefresh;
    this.textYearMonth = textYearMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than the parent;
    // bind depends on that. The parent, when given, only shapes layout params before the optional
    // addView.
    View root = inflater.inflate(R.layout.fragment_meal_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is overwritten before each of the twelve lookups, so on a break it names the failing one.
    // For example, if calendar_view is missing, recycler_view and swipe_refresh_layout are found,
    // calendar_view returns null, and the nine lookups after it never run.
    missingId: {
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

      id = R.id.calendar_view;
      // Cast to CalendarView on assignment. A view of another class under calendar_view throws
      // ClassCastException rather than being reported as missing.
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.month_title;
      TextView monthTitle = ViewBindings.findChildViewById(rootView, id);
      if (monthTitle == null) {
        break missingId;
      }

      id = R.id.btn_prev_month;
      TextView btnPrevMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevMonth == null) {
        break missingId;
      }

      id = R.id.btn_next_month;
      TextView btnNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnNextMonth == null) {
        break missingId;
      }

      id = R.id.btn_month_previous;
      TextView btnMonthPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthPrevious == null) {
        break missingId;
      }

      id = R.id.btn_month_next;
      TextView btnMonthNext = ViewBindings.findChildViewById(rootView, id);
      if (btnMonthNext == null) {
        break missingId;
      }

      id = R.id.meal_plan_recycler_view;
      RecyclerView mealPlanRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanRecyclerView == null) {
        break missingId;
      }

      id = R.id.layout_swipe_refresh;
      // Typed as SwipeRefreshLayout. Any element under layout_swipe_refresh must be that class or
      // a subclass for the assignment cast to pass.
      SwipeRefreshLayout layoutSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (layoutSwipeRefresh == null) {
        break missingId;
      }

      id = R.id.text_year_month;
      TextView textYearMonth = ViewBindings.findChildViewById(rootView, id);
      if (textYearMonth == null) {
        break missingId;
      }

      // Runs only after all twelve lookups return non-null. The root cast to LinearLayout fails
      // with ClassCastException if the layout's top element is another type.
      return new FragmentMealPlanBinding((LinearLayout) rootView, recyclerView, swipeRefreshLayout, calendarView, contentLayout, monthTitle, btnPrevMonth, btnNextMonth, btnMonthPrevious, btnMonthNext, mealPlanRecyclerView, layoutSwipeRefresh, textYearMonth);
    }
    // Reports only the first missing ID found. Several missing views are discovered one at a time,
    // each on a later call after the previous one has been added.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
