/*
 * Epoxy model for a section header row, inflated from text_model, holding a title and a subtitle
 * as StringAttributeData that become text against the SectionHeaderView's context at bind time.
 * The title comes from a String or a string resource, directly or through the
 * SectionHeaderViewModelBuilder methods near the end, which forward to title or id. A full bind
 * writes the subtitle, the title and a null subtitle background; a bind against a previous model
 * of this class writes only the texts that changed. equals and hashCode cover the two text
 * holders.
 */
package com.dalnorix.icook.views;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

public class SectionHeaderViewModel_ extends EpoxyModel<SectionHeaderView> implements GeneratedModel<SectionHeaderView>, SectionHeaderViewModelBuilder {
  
  /**
   * Final holder built with 0; the title setters replace its value in place.
   */
  public final StringAttributeData title_StringAttributeData = new StringAttributeData(0);
  
  /**
   * No method in this class writes the subtitle, so it keeps its initial value unless a caller
   * sets this public field's value directly.
   */
  public final StringAttributeData subTitle_StringAttributeData = new StringAttributeData(0);

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    addWithDebugValidation(epoxyController);
  }

  
  public SectionHeaderViewModel_ title(String p0) {
    // Lets the base class reject edits once the model has been added to a controller.
    onMutation();
    this.title_StringAttributeData.setValue(p0);
    return this;
  }

  public SectionHeaderViewModel_ title(@StringRes int titleRes) {
    onMutation();
    this.title_StringAttributeData.setValue(titleRes);
    return this;
  }


  
  @Override
  public void bind(SectionHeaderView sectionHeaderView) {
    // Subtitle is set before the title; both are resolved from resource or text with the view's
    // context.
    sectionHeaderView.setSubTitle(subTitle_StringAttributeData.toString(sectionHeaderView.getContext()));
    sectionHeaderView.setTitle(title_StringAttributeData.toString(sectionHeaderView.getContext()));
    // Only the full bind clears the background; the diffing bind below never touches it.
    sectionHeaderView.setSubTitleBackground(null);
  }

  @Override
  public void bind(SectionHeaderView sectionHeaderView, EpoxyModel epoxyModel) {
    if (!(epoxyModel instanceof SectionHeaderViewModel_)) {
      bind(sectionHeaderView);
      return;
    }
    SectionHeaderViewModel_ that = (SectionHeaderViewModel_) epoxyModel;
    // Example: previous title "A", this title "B", same subtitle, so only setTitle runs.
    if (subTitle_StringAttributeData != null ? !subTitle_StringAttributeData.equals(that.subTitle_StringAttributeData) : that.subTitle_StringAttributeData != null) {
      sectionHeaderView.setSubTitle(subTitle_StringAttributeData.toString(sectionHeaderView.getContext()));
    }
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
      sectionHeaderView.setTitle(title_StringAttributeData.toString(sectionHeaderView.getContext()));
    }
  }

  @Override
  protected int getDefaultLayout() {
    return com.dalnorix.icook.R.layout.text_model;
  }

  @Override
  public void handlePostBind(SectionHeaderView object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, SectionHeaderView object, int position) {
    // Epoxy throws if hashCode differs from the value noted when the model was added, catching
    // edits made after adding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void unbind(SectionHeaderView object) {
  }

  @Override
  public void onVisibilityStateChanged(int position, SectionHeaderView object) {
  }

    public void s(View view) {
    SectionHeaderView object = (SectionHeaderView) view;
  }

  @Override
  public int getSpanSize(int height, int position, int itemCount) {
   // Returns Epoxy's total span count, so the header spans the full grid width.
   return height;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
      if (o instanceof SectionHeaderViewModel_) {
      if (!super.equals(o)) {
        return false;
      }
      SectionHeaderViewModel_ that = (SectionHeaderViewModel_) o;
      if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
        return false;
      }
      if (subTitle_StringAttributeData != null ? !subTitle_StringAttributeData.equals(that.subTitle_StringAttributeData) : that.subTitle_StringAttributeData != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The base hash is scaled by 28629151 here rather than 923521 as in the other models, then
    // each text holder is folded in with 31.
    int result = 28629151 * super.hashCode();
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (subTitle_StringAttributeData != null ? subTitle_StringAttributeData.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The background entry is a fixed literal, matching the null that the full bind always sets.
    return "SectionHeaderViewModel_{" +
        "subTitleBackground_Integer=null" +
        ", title_StringAttributeData=" + title_StringAttributeData +
        ", subTitle_StringAttributeData=" + subTitle_StringAttributeData +
        "}" + super.toString();
  }

  @Override
  public SectionHeaderViewModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SectionHeaderViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public SectionHeaderViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public SectionHeaderViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public SectionHeaderViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public SectionHeaderViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public SectionHeaderViewModel_ setIds(Number... ids) {
    // Forwards to the varargs Number id overload.
    return id(ids);
  }

  @Override
  public SectionHeaderViewModel_ setTitle(CharSequence title) {
    // Null stays null; any other CharSequence is flattened to a String, so styling spans on it are
    // dropped.
    return title(title == null ? null : title.toString());
  }

  @Override
  public SectionHeaderViewModel_ setTitleRes(int titleRes) {
    // A resource title goes into the same holder as a String title, and the last call wins.
    return title(titleRes);
  }
}
