package com.dalnorix.icook.search.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.BitSet;

/**
 * Model for SearchFilterSummaryView. The summary must be set through setSummary before c runs.
 */
public class SearchFilterSummaryViewModel_ extends com.airbnb.epoxy.EpoxyModel<SearchFilterSummaryView>
    implements GeneratedModel<SearchFilterSummaryView> {
  public final BitSet requiredFlags = new BitSet(1);

  public String summary;

  public SearchFilterSummaryViewModel_() {
    super();
  }

  @Override
  public final void a(int position, SearchFilterSummaryView prevModelView) {

    t(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, SearchFilterSummaryView view) {

    t(position,  "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);

    // Only setSummary sets bit 0. Without it this throws after addInternal and d have already run.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setSummary");
    }
  }

  @Override
  public final void e(SearchFilterSummaryView object) {
    object.setSummary(summary);
  }

  public final SearchFilterSummaryViewModel_ setFilterSummaryId() {
    // The string is fixed, so every instance passes the same value to l.
    super.l("filterSummary");
    return this;
  }

  public final SearchFilterSummaryViewModel_ setSummary(String summary) {
    // Null is rejected before anything changes, so a failed call leaves the flag and the field as
    // they were.
    if (summary == null) {
      throw new IllegalArgumentException("summary cannot be null");
    }
    // Any non-null value sets the flag, an empty string included.
    requiredFlags.set(0);
    o();
    this.summary = summary;
    return this;
  }

  @Override
  public final int h() {
    return R.layout.model_search_filter_summary_view;
  }

  @Override
  public final String toString() {
    return "SearchFilterSummaryViewModel_{"
        + "summary_String=" + summary
        + "}" + super.toString();
  }

  @Override
  public final void q(int position, SearchFilterSummaryView object) {
  }

  @Override
  public final void s(View object) {
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchFilterSummaryViewModel_)) return false;
    if (!super.equals(o)) return false;
    SearchFilterSummaryViewModel_ that = (SearchFilterSummaryViewModel_) o;
    if (summary != null ? !summary.equals(that.summary) : that.summary != null) {
      return false;
    }
    return true;
  }

  @Override
  public final void f(SearchFilterSummaryView object, EpoxyModel previousModel) {
    // A previous model of another class always gets the summary. One of this class pushes it only
    // when the text differs.
    if (!(previousModel instanceof SearchFilterSummaryViewModel_)) {
      object.setSummary(summary);
      return;
    }
    SearchFilterSummaryViewModel_ that = (SearchFilterSummaryViewModel_) previousModel;
    if (summary != null ? !summary.equals(that.summary) : that.summary != null) {
      object.setSummary(summary);
    }
  }

  @Override
  public final int hashCode() {
    // With super.hashCode() 1 and summary "a" (hash 97), the result is 28629248.
    int result = super.hashCode() * 28629151;
    result = result + (summary != null ? summary.hashCode() : 0);
    return result;
  }

  @Override
  public final EpoxyModel k(long id) {
    super.k(id);
    return this;
  }

  @Override
  public final void p(SearchFilterSummaryView object) {
  }
  @Override
    public final int i(int totalSpanCount) {
        return totalSpanCount;
    }
}
