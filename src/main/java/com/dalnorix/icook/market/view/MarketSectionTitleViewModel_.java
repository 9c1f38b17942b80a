/*
 * Describes a full-width section header that shows a title, a subtitle and a background colour
 * resource through MarketSectionTitleView. Title and subtitle are held as StringAttributeData,
 * which accepts either a CharSequence or a string resource id and turns it into text using the
 * view's Context at bind time. No value is required, so addTo adds the model without any checks.
 * An unset colour stays 0. The diff bind re-applies each of the three values only when it differs
 * from the previous model, and unbind has nothing to release.
 */
package com.dalnorix.icook.market.view;

import android.view.View;

import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

public class MarketSectionTitleViewModel_ extends EpoxyModel<MarketSectionTitleView> implements GeneratedModel<MarketSectionTitleView> {
  /**
   * Stays 0 until a setter runs, and that value is passed to the view as is.
   */
  public int backgroundColorResId_Int = 0;
  /**
   * Created once and changed in place by setValue, so setters alter the contents rather than
   * replacing these final fields.
   */
  public final StringAttributeData title_StringAttributeData = new StringAttributeData(0);
  public final StringAttributeData subTitle_StringAttributeData = new StringAttributeData(0);

  @Override
  public void handlePostBind(MarketSectionTitleView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, MarketSectionTitleView view, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void bind(MarketSectionTitleView view) {
    view.setBackgroundColorResId(backgroundColorResId_Int);
    // Text is resolved here with the view's Context, so a resource id stored on the model becomes
    // a string only at bind time.
    view.setSubTitle(subTitle_StringAttributeData.toString(view.getContext()));
    view.setTitle(title_StringAttributeData.toString(view.getContext()));
  }

  @Override
  public void bind(MarketSectionTitleView view, EpoxyModel previousModel) {
    if (!(previousModel instanceof MarketSectionTitleViewModel_)) {
      bind(view);
      return;
    }
    MarketSectionTitleViewModel_ that = (MarketSectionTitleViewModel_) previousModel;
    // A plain int compare, so any change of colour id, including a change back to 0, is
    // re-applied.
    if (backgroundColorResId_Int != that.backgroundColorResId_Int) {
      view.setBackgroundColorResId(backgroundColorResId_Int);
    }

    // Because both fields are final and always initialized, the decision comes down to
    // StringAttributeData.equals against the previous model's data.
    if ((subTitle_StringAttributeData == null) != (that.subTitle_StringAttributeData == null)
        || (subTitle_StringAttributeData != null && !subTitle_StringAttributeData.equals(that.subTitle_StringAttributeData))) {
      // The subtitle is re-resolved against the current Context, not copied from the previous
      // model.
      view.setSubTitle(subTitle_StringAttributeData.toString(view.getContext()));
    }

    if ((title_StringAttributeData == null) != (that.title_StringAttributeData == null)
        || (title_StringAttributeData != null && !title_StringAttributeData.equals(that.title_StringAttributeData))) {
      view.setTitle(title_StringAttributeData.toString(view.getContext()));
    }

  }


  /**
   * Same effect as backgroundColorResId(int). Both call onMutation before writing.
   */
  public MarketSectionTitleViewModel_ setBackgroundColorResId(int backgroundColorResId) {
    onMutation();
    this.backgroundColorResId_Int = backgroundColorResId;
    return this;
  }

  /**
   * Stores a string resource id for the title. titleResId(int) forwards here, so the two behave
   * the same.
   */
  public MarketSectionTitleViewModel_ setTitleResId(
      @StringRes
      int stringRes) {
    onMutation();
    this.title_StringAttributeData.setValue(stringRes);
    return this;
  }

  /**
   * Stores a plain String. subTitle(CharSequence) writes the same StringAttributeData, so
   * whichever setter runs last decides the subtitle.
   */
  public MarketSectionTitleViewModel_ setSubTitle(String subTitle) {
    onMutation();
    this.subTitle_StringAttributeData.setValue(subTitle);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.market_setction_title_layout;
  }

  @Override
  public int getSpanSize(int spanCount, int position, int itemCount) {
    return spanCount;
  }


  @Override
  public void unbind(MarketSectionTitleView view) {
  }

  @Override
  public MarketSectionTitleViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  public MarketSectionTitleViewModel_ idString(String id) {
    super.id(id);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof MarketSectionTitleViewModel_)) return false;
    if (!super.equals(o)) return false;
    MarketSectionTitleViewModel_ that = (MarketSectionTitleViewModel_) o;
    if (backgroundColorResId_Int != that.backgroundColorResId_Int) {
      return false;
    }
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
      return false;
    }
    if (subTitle_StringAttributeData != null ? !subTitle_StringAttributeData.equals(that.subTitle_StringAttributeData) : that.subTitle_StringAttributeData != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // The colour id goes in as a raw int, then each text holder's hash is folded in with a factor
    // of 31, in field order.
    result = 28629151 * result + backgroundColorResId_Int;
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (subTitle_StringAttributeData != null ? subTitle_StringAttributeData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MarketSectionTitleViewModel_{" +
        "backgroundColorResId_Int=" + backgroundColorResId_Int +
        ", title_StringAttributeData=" + title_StringAttributeData +
        ", subTitle_StringAttributeData=" + subTitle_StringAttributeData +
        "}" + super.toString();
  }

  @Override
  public MarketSectionTitleViewModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  public MarketSectionTitleViewModel_ backgroundColorResId(int backgroundColorResId) {
    onMutation();
    this.backgroundColorResId_Int = backgroundColorResId;
    return this;
  }

  public MarketSectionTitleViewModel_ titleResId(@StringRes int stringRes) {
    return setTitleResId(stringRes);
  }

  /**
   * Title text and a title resource id share one StringAttributeData, so the most recent of
   * title(...) or setTitleResId(...) wins.
   */
  public MarketSectionTitleViewModel_ title(CharSequence title) {
    onMutation();
    this.title_StringAttributeData.setValue(title);
    return this;
  }

  public MarketSectionTitleViewModel_ subTitle(CharSequence subTitle) {
    onMutation();
    this.subTitle_StringAttributeData.setValue(subTitle);
    return this;
  }

  /**
   * Resource-id form of the subtitle. It is resolved to text only when bind passes the view's
   * Context.
   */
  public MarketSectionTitleViewModel_ subTitle(@StringRes int stringRes) {
    onMutation();
    this.subTitle_StringAttributeData.setValue(stringRes);
    return this;
  }
}
