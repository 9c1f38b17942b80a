/*
 * Full-width title row with a button on the right, backed by TitleView. Both the title and the
 * button text are given as string resource ids and resolved with the view's Context at bind time.
 * addTo requires both and checks the title first. The view's item click listener is never a model
 * property: full bind and unbind always clear it, and toString and hashCode treat it as a fixed
 * null. The button listener is optional, and only whether it is null counts for equality and for
 * partial rebinding.
 */
package com.dalnorix.icook.search.modelview;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

import java.util.BitSet;

public class TitleViewModel_ extends com.airbnb.epoxy.EpoxyModel<TitleView>
    implements GeneratedModel<TitleView> {
  /**
   * 4 is only the initial capacity. addTo reads bits 0 and 1, set by title and buttonTitle.
   */
  public final BitSet requiredFlags = new BitSet(4);

  /**
   * Holds the resource id from title(...) until bind resolves it into text.
   */
  public final StringAttributeData title = new StringAttributeData();
  public final StringAttributeData buttonTitle = new StringAttributeData();
  public View.OnClickListener onButtonClick;

  public TitleViewModel_() {
    super();
    onButtonClick = null;
  }

  @Override
  public void handlePostBind(TitleView prevModelView, int position) {

    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, TitleView view, int position) {

    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);

    // The title is checked before the button title, so a model missing both reports the title.
    if (!requiredFlags.get(0)) {
      throw new IllegalStateException("A value is required for setTitle");
    }
    if (!requiredFlags.get(1)) {
      throw new IllegalStateException("A value is required for setButtonTitle");
    }
  }

  @Override
  public void bind(TitleView object) {
    object.setTitle(title.toString(object.getContext()));
    object.setButtonTitle(buttonTitle.toString(object.getContext()));
    // Clearing the item listener on every full bind means a reused view never keeps one from an
    // earlier model.
    object.setOnItemClick(null);
    object.setOnButtonClick(onButtonClick);
  }

  public final TitleViewModel_ setTitleId() {
    super.id("title");
    return this;
  }

  /**
   * Only a resource id is accepted; the text is looked up through the view's Context when bound.
   */
  public TitleViewModel_ title(@StringRes int stringRes) {
    onMutation();
    requiredFlags.set(0);
    title.setValue(stringRes);
    return this;
  }

  public TitleViewModel_ buttonTitle(@StringRes int stringRes) {
    onMutation();
    requiredFlags.set(1);
    buttonTitle.setValue(stringRes);
    return this;
  }

  public TitleViewModel_ onButtonClick(@Nullable View.OnClickListener onButtonClick) {
    onMutation();
    this.onButtonClick = onButtonClick;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.layout_title_with_right_button;
  }

  @Override
  public String toString() {
    return "TitleViewModel_{"
        + "title_StringAttributeData=" + title
        + ", buttonTitle_StringAttributeData=" + buttonTitle
        + ", onItemClick_OnClickListener=null"
        + ", onButtonClick_OnClickListener=" + onButtonClick
        + "}" + super.toString();
  }

  @Override
  public void onVisibilityStateChanged(int position, TitleView object) {
  }

  @Override
  public void unbind(TitleView object) {
    // Both listeners are cleared so a recycled view holds neither.
    object.setOnItemClick(null);
    object.setOnButtonClick(null);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof TitleViewModel_)) return false;
    if (!super.equals(o)) return false;
    TitleViewModel_ that = (TitleViewModel_) o;
    if (title != null ? !title.equals(that.title) : that.title != null) return false;
    if (buttonTitle != null ? !buttonTitle.equals(that.buttonTitle) : that.buttonTitle != null)
      return false;
    // Only whether each button listener is null is compared, so different non-null listeners count
    // as equal.
    if ((onButtonClick == null) != (that.onButtonClick == null)) {
      return false;
    }
    return true;
  }

  @Override
  public void bind(TitleView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof TitleViewModel_)) {
      // A different previous class falls back to a full bind, which also clears the item listener.
      bind(object);
      return;
    }
    TitleViewModel_ that = (TitleViewModel_) previousModel;
    if (title != null ? !title.equals(that.title) : that.title != null) {
      object.setTitle(title.toString(object.getContext()));
    }
    if (buttonTitle != null ? !buttonTitle.equals(that.buttonTitle) : that.buttonTitle != null) {
      object.setButtonTitle(buttonTitle.toString(object.getContext()));
    }
    // The item listener is not touched here, because the previous TitleViewModel_ already left it
    // null.
    if ((onButtonClick == null) != (that.onButtonClick == null)) {
      object.setOnButtonClick(onButtonClick);
    }
  }

  @Override
  public int hashCode() {
    int result = super.hashCode() * 28629151;
    result = result + (title != null ? title.hashCode() : 0);
    result = 31 * result + (buttonTitle != null ? buttonTitle.hashCode() : 0);
    // the item click listener is always null and adds nothing
    result = 31 * result;
    // Example: with a super hash of 0, title hash 2, button title hash 3 and a listener: 2, then
    // 31*2+3 = 65, then 31*65 = 2015, then 31*2015+1 = 62466.
    result = 31 * result + (onButtonClick != null ? 1 : 0);
    return result;
  }

  
  @Override
  public void onViewDetachedFromWindow(TitleView object) {
  }
    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Spans every column, so the title row fills the full grid width.
        return totalSpanCount;
    }

  @Override
  public TitleViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * These overloads forward to EpoxyModel and only narrow the return type for chaining.
   */
  @Override
  public TitleViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public TitleViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public TitleViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public TitleViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public TitleViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
