/*
 * Full-width row model that shows a filter summary string in a SearchFilterSummaryView. The text
 * must be supplied through summary(...), which rejects null and sets the required bit that addTo
 * checks. The row is usually given its fixed id with setFilterSummaryId(). At bind time Epoxy
 * passes in the previously bound model, and only a changed summary is pushed to the view. The id
 * overloads all forward to EpoxyModel and return this model so calls can be chained.
 */
package com.dalnorix.icook.search.modelview;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.BitSet;

public class SearchFilterSummaryViewModel_ extends com.airbnb.epoxy.EpoxyModel<SearchFilterSummaryView>
    implements GeneratedModel<SearchFilterSummaryView> {
  /**
   * Only summary(...) sets bit 0.
   */
  public final BitSet requiredFlags = new BitSet(1);

  public String summary;

  public SearchFilterSummaryViewModel_() {
    super();
  }

  @Override
  public void handlePostBind(SearchFilterSummaryView prevModelView, int position) {

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SearchFilterSummaryView view, int position) {

    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);

    // This is reached only after super.addTo and the debug registration, so the exception surfaces
    // while adding, not while binding.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setSummary");
    }
  }

  @Override
  public void bind(SearchFilterSummaryView object) {
    object.setSummary(summary);
  }

  public final SearchFilterSummaryViewModel_ setFilterSummaryId() {
    super.id("filterSummary");
    return this;
  }

  public final SearchFilterSummaryViewModel_ summary(String summary) {
    // Rejecting null here means summary is never null once addTo passes, so the null branches in
    // equals, hashCode and bind matter only for a model that never had a summary set.
    if (summary == null) {
      throw new IllegalArgumentException("summary cannot be null");
    }
    requiredFlags.set(0);
    // onMutation runs before the assignment, so if Epoxy rejects the change the field keeps its
    // old value.
    onMutation();
    this.summary = summary;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_search_filter_summary_view;
  }

  @Override
  public String toString() {
    return "SearchFilterSummaryViewModel_{"
        + "summary_String=" + summary
        + "}" + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int position, SearchFilterSummaryView object) {
  }

  @Override
  public void unbind(SearchFilterSummaryView object) {
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchFilterSummaryViewModel_)) return false;
    // super.equals covers the state held in EpoxyModel itself; only summary is compared below.
    if (!super.equals(o)) return false;
    SearchFilterSummaryViewModel_ that = (SearchFilterSummaryViewModel_) o;
    if (summary != null ? !summary.equals(that.summary) : that.summary != null) {
      return false;
    }
    return true;
  }

  @Override
  public void bind(SearchFilterSummaryView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof SearchFilterSummaryViewModel_)) {
      object.setSummary(summary);
      return;
    }
    SearchFilterSummaryViewModel_ that = (SearchFilterSummaryViewModel_) previousModel;
    // An equal summary leaves the view untouched, and only a differing one is written.
    if (summary != null ? !summary.equals(that.summary) : that.summary != null) {
      object.setSummary(summary);
    }
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() * 28629151;
    result = result + (summary != null ? summary.hashCode() : 0);
    return result;
  }

  
  @Override
  public void onViewDetachedFromWindow(SearchFilterSummaryView object) {
  }
  @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans every column, so the summary takes a full row in a grid.
        return totalSpanCount;
    }

  @Override
  public SearchFilterSummaryViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Each id overload only narrows the return type to this model so that chained calls keep its own
   * setters.
   */
  @Override
  public SearchFilterSummaryViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SearchFilterSummaryViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SearchFilterSummaryViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SearchFilterSummaryViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SearchFilterSummaryViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
