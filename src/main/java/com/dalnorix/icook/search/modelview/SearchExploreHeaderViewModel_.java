/*
 * Describes one full-width header row in an Epoxy list that shows a single title string on
 * SearchExploreHeaderView. A controller sets the text with title(...), usually gives the row its
 * fixed id with setExploreHeaderId(), and then adds it. addTo refuses a model whose title was
 * never set. When a view is reused, the two-argument bind compares against the previously bound
 * model and calls setTitle only if the text differs. The pre- and post-bind hooks check that the
 * model was not changed after being added.
 */
package com.dalnorix.icook.search.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.BitSet;

public class SearchExploreHeaderViewModel_ extends com.airbnb.epoxy.EpoxyModel<SearchExploreHeaderView>
    implements GeneratedModel<SearchExploreHeaderView> {
  /**
   * Bit 0 records that title(...) was called, and addTo reads only this bit.
   */
  public final BitSet requiredFlags = new BitSet(1);

  public String title;

  public SearchExploreHeaderViewModel_() {
    super();
  }

  @Override
  public void handlePostBind(SearchExploreHeaderView prevModelView, int position) {

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SearchExploreHeaderView view, int position) {

    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);

    // This check runs after the model has already been registered with the controller, so a
    // missing title fails when the model is added, not later when it is bound.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  public void bind(SearchExploreHeaderView object) {
    object.setTitle(title);
  }

  public final SearchExploreHeaderViewModel_ setExploreHeaderId() {
    // Every instance gets the same string id, so the header keeps one identity across controller
    // rebuilds.
    super.id("explore_header");
    return this;
  }

  @Override
  public int getDefaultLayout() {
    return R.layout.model_search_explore_header_view;
  }

  @Override
  public final String toString() {
    return "SearchExploreHeaderViewModel_{"
        + "title_String=" + title
        + "}" + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int position, SearchExploreHeaderView object) {
  }

  @Override
  public void unbind(SearchExploreHeaderView object) {
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchExploreHeaderViewModel_)) return false;
    if (!super.equals(o)) return false;
    SearchExploreHeaderViewModel_ that = (SearchExploreHeaderViewModel_) o;
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    return true;
  }

  @Override
  public void bind(SearchExploreHeaderView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof SearchExploreHeaderViewModel_)) {
      object.setTitle(title);
      return;
    }
    SearchExploreHeaderViewModel_ that = (SearchExploreHeaderViewModel_) previousModel;
    // The comparison handles null, so the title is set again only when the text really changed,
    // including a change to or from null.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      object.setTitle(title);
    }
  }

  @Override
  public final int hashCode() {
    // Example: a super hash of 1 and title "a" (hash 97) give 28629151 + 97 = 28629248; int
    // overflow just wraps.
    int result = super.hashCode() * 28629151;
    result = result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public SearchExploreHeaderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void onViewDetachedFromWindow(SearchExploreHeaderView object) {
  }
  @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Returning the whole span count makes the header fill a full grid row, e.g. 2 of 2 spans.
        return totalSpanCount;
    }

    public SearchExploreHeaderViewModel_ title(String title) {
        requiredFlags.set(0);
        onMutation();
        this.title = title;
        return this;
    }

    public SearchExploreHeaderViewModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeCallback) {
        super.spanSizeOverride(spanSizeCallback);
        return this;
    }
}
