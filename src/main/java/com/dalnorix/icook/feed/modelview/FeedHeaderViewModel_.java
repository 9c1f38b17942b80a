/*
 * Holds a title, given as a string resource, and an optional click listener for a feed section
 * header, and applies them to a FeedHeaderView on bind. title() must be called before addTo, or
 * addTo throws. The title is turned into text with the view's context only at bind time. Equality
 * and hashing count the listener only by null-ness, so the debug checks in handlePreBind and
 * handlePostBind see a listener swap as no change.
 */
package com.dalnorix.icook.feed.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

import java.util.BitSet;

public class FeedHeaderViewModel_ extends EpoxyModel<FeedHeaderView> implements GeneratedModel<FeedHeaderView> {
  // Bit 0 marks that the required title has been assigned.
  public final BitSet flags = new BitSet(2);
  /**
   * Final and created here, so title() only replaces its value and the field itself is never
   * reassigned.
   */
  public final StringAttributeData title = new StringAttributeData();
  public View.OnClickListener moreClick = null;

  @Override
  public FeedHeaderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The key goes straight to super.id, and the model is returned so calls can be chained.
   */
  public final FeedHeaderViewModel_ id(String key) {
    super.id(key);
    return this;
  }

  /**
   * The argument is a string resource id, kept unresolved until bind.
   */
  public FeedHeaderViewModel_ title(int stringRes) {
    onMutation();
    flags.set(0);
    // setValue overwrites any earlier value, so a second call keeps only the last resource id.
    title.setValue(stringRes);
    return this;
  }

  public FeedHeaderViewModel_ moreClick(View.OnClickListener moreClick) {
    onMutation();
    this.moreClick = moreClick;
    return this;
  }

  @Override
  public final void handlePostBind(FeedHeaderView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(EpoxyViewHolder holder, FeedHeaderView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void bind(FeedHeaderView view) {
    view.setMoreClick(moreClick);
    // The resource is turned into text here because the view supplies the Context needed to look
    // it up.
    view.setTitle(title.toString(view.getContext()));
  }

  @Override
  public final void bind(FeedHeaderView view, EpoxyModel previousModel) {
    if (!(previousModel instanceof FeedHeaderViewModel_)) {
      bind(view);
      return;
    }
    FeedHeaderViewModel_ that = (FeedHeaderViewModel_) previousModel;
    if ((moreClick == null) != (that.moreClick == null)) {
      view.setMoreClick(moreClick);
    }
    // Title data is compared by value, so rebinding with the same resource id skips setTitle and
    // the string lookup.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      view.setTitle(title.toString(view.getContext()));
    }
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
    // Unlike moreClick, the title has no default, which is why bit 0 must be set before the model
    // can be added.
    if (!flags.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.model_feed_header;
  }

  @Override
  public final void onVisibilityStateChanged(int state, FeedHeaderView object) {
  }

  @Override
  public final void unbind(FeedHeaderView view) {
    // Only the listener is dropped on unbind; the title text stays on the view.
    view.setMoreClick(null);
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FeedHeaderViewModel_)) return false;
    if (!super.equals(o)) return false;

    FeedHeaderViewModel_ that = (FeedHeaderViewModel_) o;

    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if ((moreClick == null) != (that.moreClick == null)) return false;

    return true;
  }

  @Override
  public final int hashCode() {
    // 28629151 is 31^5
    int result = super.hashCode() * 28629151;
    result = result + (title != null ? title.hashCode() : 0);
    // Example: with super.hashCode() of 1, a title hash of 0 and a listener set, this gives 31
    // times 28629151 plus 1, which is 887503682.
    result = 31 * result + (moreClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "FeedHeaderViewModel_{" +
        "title_StringAttributeData=" + title +
        ", moreClick_OnClickListener=" + moreClick +
        "}" + super.toString();
  }

  @Override
  public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
    // Returning the full span count makes the header span the whole width of a grid.
    return totalSpanCount;
  }

}
