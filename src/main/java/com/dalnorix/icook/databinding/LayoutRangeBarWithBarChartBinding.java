/*
 * Binds the range bar layout, a ConstraintLayout root holding an MPAndroidChart BarChart and a
 * custom range seek bar, to typed fields. bind looks up the chart first and then the seek bar, and
 * throws a NullPointerException naming the first one missing.
 */
package com.dalnorix.icook.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.BarChart;
import com.dalnorix.icook.R;
import com.dalnorix.icook.views.CustomRangeSeekBar;

/**
 * Holds the views of the range bar with bar chart layout.
 */
public final class LayoutRangeBarWithBarChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BarChart chart;

  @NonNull
  public final CustomRangeSeekBar rangeSeekBar;

  /**
   * Called only from bind, after both children were found non-null.
   */
  private LayoutRangeBarWithBarChartBinding(@NonNull ConstraintLayout rootView,
      @NonNull BarChart chart, @NonNull CustomRangeSeekBar rangeSeekBar) {
    this.rootView = rootView;
    this.chart = chart;
    this.rangeSeekBar = rangeSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRangeBarWithBarChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRangeBarWithBarChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since the view is attached through addView
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.layout_range_bar_with_bar_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRangeBarWithBarChartBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is assigned ahead of each lookup; if chart is present but range_seek_bar is not, the
    // break leaves id equal to R.id.range_seek_bar for the message.
    missingId: {
      id = R.id.chart;
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.range_seek_bar;
      CustomRangeSeekBar rangeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rangeSeekBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after both lookups, so a different root
      // type throws ClassCastException.
      return new LayoutRangeBarWithBarChartBinding((ConstraintLayout) rootView, chart,
          rangeSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
