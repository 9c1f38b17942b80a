/*
 * Full-width suggestion row that shows a title and passes taps to an optional click listener on
 * SuggestionView. title(...) takes a CharSequence, keeps it in a StringAttributeData, and resolves
 * it with the view's Context at bind time; addTo requires that title was set. Partial rebinding
 * compares the title by value but the listener only by whether it is null. unbind clears the
 * listener so a recycled view does not keep it.
 */
package com.dalnorix.icook.search.modelview;


import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

import java.util.BitSet;

public class SuggestionViewModel_ extends com.airbnb.epoxy.EpoxyModel<SuggestionView>
    implements GeneratedModel<SuggestionView> {
  /**
   * addTo reads only bit 0, which title(...) sets.
   */
  public final BitSet requiredFlags = new BitSet(2);

  public final StringAttributeData title = new StringAttributeData();
  public View.OnClickListener onItemClick;

  public SuggestionViewModel_() {
    super();
    // Starting with no listener means the model can be added without onItemClick ever being
    // called.
    onItemClick = null;
  }

  @Override
  public final void handlePostBind(SuggestionView prevModelView, int position) {

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, SuggestionView view, int position) {

    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public final void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);

    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
  }

  @Override
  public final void bind(SuggestionView object) {
    // The title is resolved with the bound view's Context here, not at the time it is set.
    object.setTitle(title.toString(object.getContext()));
    object.setOnItemClick(onItemClick);
  }

  public final SuggestionViewModel_ title(CharSequence title) {
    onMutation();
    requiredFlags.set(0);
    this.title.setValue(title);
    return this;
  }

  public final SuggestionViewModel_ onItemClick(View.OnClickListener onItemClick) {
    onMutation();
    this.onItemClick = onItemClick;
    return this;
  }

  public final SuggestionViewModel_ setSuggestionId(String suggestionId) {
    // The suggestion string becomes the Epoxy id, so two suggestions given the same string count
    // as the same item.
    super.id(suggestionId);
    return this;
  }

  @Override
  public final int getDefaultLayout() {
    return R.layout.layout_search_suggestion_view;
  }

  @Override
  public final String toString() {
    return "SuggestionViewModel_{"
        + "title_StringAttributeData=" + title
        + ", onItemClick_OnClickListener=" + onItemClick
        + "}" + super.toString();
  }

  @Override
  public final void onVisibilityStateChanged(int position, SuggestionView object) {
  }

  @Override
  public final void unbind(SuggestionView object) {
    // Clearing the listener stops a recycled view from running this model's listener for a later
    // item.
    object.setOnItemClick(null);
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof SuggestionViewModel_)) return false;
    if (!super.equals(o)) return false;
    SuggestionViewModel_ that = (SuggestionViewModel_) o;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    // Listeners are compared only by whether they are null, so two models holding different
    // non-null listeners are equal.
    if ((onItemClick == null) != (that.onItemClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public final void bind(SuggestionView object, EpoxyModel<?> previousModel) {
    if (!(previousModel instanceof SuggestionViewModel_)) {
      object.setTitle(title.toString(object.getContext()));
      object.setOnItemClick(onItemClick);
      return;
    }
    SuggestionViewModel_ that = (SuggestionViewModel_) previousModel;
    if (title != null ? !title.equals(that.title) : that.title != null) {
      object.setTitle(title.toString(object.getContext()));
    }
    // The listener is set again only when it switches between null and non-null; swapping one
    // non-null listener for another does not reach this call.
    if ((onItemClick == null) != (that.onItemClick == null)) {
      object.setOnItemClick(onItemClick);
    }
  }

  @Override
  public final int hashCode() {
    int result = super.hashCode() * 28629151;
    result = result + (title != null ? title.hashCode() : 0);
    // Example: with a super hash of 0, a title hash of 5 and a listener, the result is 31 * 5 + 1
    // = 156; with no listener it is 155.
    result = 31 * result + (onItemClick != null ? 1 : 0);
    return result;
  }

  @Override
  public final SuggestionViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public final void onViewAttachedToWindow(SuggestionView object) {
  }
    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }
}
