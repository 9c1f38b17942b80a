package com.dalnorix.icook.search.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.BitSet;

/**
 * Model for SearchExploreHeaderView with one title string. h picks the layout and i hands back the
 * full span total.
 */
public class SearchExploreHeaderViewModel_ extends com.airbnb.epoxy.EpoxyModel<SearchExploreHeaderView>
    implements GeneratedModel<SearchExploreHeaderView> {
  public final BitSet requiredFlags = new BitSet(1);

  public String title;

  public SearchExploreHeaderViewModel_() {
    super();
  }

  @Override
  public final void a(int position, SearchExploreHeaderView prevModelView) {

    t(position, "The model was changed during the bind call.");
  }

  @Override
  public final void b(int position, SearchExploreHeaderView view) {

    t(position,  "The model was changed between being added to the controller and being bound.");
  }

  @Override
  public final void c(EpoxyController controller) {
    controller.addInternal(this);
    d(controller);

    // c has already called addInternal and d before this check, so the exception comes after the
    // add. Nothing in this class sets bit 0. It stays false unless something sets it on the public
    // requiredFlags.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  public final void e(SearchExploreHeaderView object) {
    object.setTitle(title);
  }

  /**
   * The string is fixed, so every instance passes the same value to l.
   */
  public final SearchExploreHeaderViewModel_ setExploreHeaderId() {
    super.l("explore_header");
    return this;
  }

  @Override
  public final int h() {
    return R.layout.model_search_explore_header_view;
  }

  @Override
  public final String toString() {
    return "SearchExploreHeaderViewModel_{"
        + "title_String=" + title
        + "}" + super.toString();
  }

  @Override
  public final void q(int position, SearchExploreHeaderView object) {
  }

  @Override
  public final void s(View object) {
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SearchExploreHeaderViewModel_)) return false;
    if (!super.equals(o)) return false;
    SearchExploreHeaderViewModel_ that = (SearchExploreHeaderViewModel_) o;
    // Two null titles count as equal. A null and a non-null title never do.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    return true;
  }

  @Override
  public final void f(SearchExploreHeaderView object, EpoxyModel previousModel) {
    // A previous model of another class gets the title unconditionally. One of this class pushes
    // it only when it differs.
    if (!(previousModel instanceof SearchExploreHeaderViewModel_)) {
      object.setTitle(title);
      return;
    }
    SearchExploreHeaderViewModel_ that = (SearchExploreHeaderViewModel_) previousModel;
    if (title != null ? !title.equals(that.title) : that.title != null) {
      object.setTitle(title);
    }
  }

  @Override
  public final int hashCode() {
    // With super.hashCode() 2 and a null title, the result is 57258302. A title adds its String
    // hash, and int overflow wraps.
    int result = super.hashCode() * 28629151;
    result = result + (title != null ? title.hashCode() : 0);
    return result;
  }

  @Override
  public final EpoxyModel k(long id) {
    super.k(id);
    return this;
  }

  @Override
  public final void p(SearchExploreHeaderView object) {
  }
  @Override
    public final int i(int totalSpanCount) {
        // Takes every span it is given, so 3 in gives 3 out.
        return totalSpanCount;
    }
}
