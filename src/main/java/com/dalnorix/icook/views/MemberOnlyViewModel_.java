package com.dalnorix.icook.views;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;

import app.search.callbacks.SearchResultClickListener;

public class MemberOnlyViewModel_ extends EpoxyModel<MemberOnlyView> implements GeneratedModel<MemberOnlyView> {
  
  /**
   * Compared only by whether it is null. f, equals and hashCode ignore which listener instance is
   * held.
   */
  public SearchResultClickListener loginnBtn_SearchResultClickListener = null;

  @Override
  public void c(EpoxyController epoxyController) {
    epoxyController.addInternal(this);
    d(epoxyController);
  }

  @Override
  public void e(MemberOnlyView memberOnlyView) {
    memberOnlyView.setLoginnBtn(loginnBtn_SearchResultClickListener);
  }

  @Override
  public void f(MemberOnlyView memberOnlyView, EpoxyModel epoxyModel) {
    if (!(epoxyModel instanceof MemberOnlyViewModel_)) {
      e(memberOnlyView);
      return;
    }
    // Swapping one non-null listener for another leaves the view holding the earlier one. Only a
    // change between null and non-null reaches setLoginnBtn.
    MemberOnlyViewModel_ that = (MemberOnlyViewModel_) epoxyModel;
    if ((loginnBtn_SearchResultClickListener == null) != (that.loginnBtn_SearchResultClickListener == null)) {
      memberOnlyView.setLoginnBtn(loginnBtn_SearchResultClickListener);
    }
  }

  @Override
  public int h() {
    return com.dalnorix.icook.R.layout.model_member_only;
  }

  public void a(int position, MemberOnlyView object) {
    t(position,"The model was changed during the bind call.");
  }

  public void b(int position, MemberOnlyView object) {
    t(position,"The model was changed between being added to the controller and being bound.");
  }

  @Override
  public void p(MemberOnlyView object) {
  }

  public void q(int position, MemberOnlyView object) {
  }

  /**
   * The listener is the only attribute cleared here. Nothing else on the view is reset.
   */
  @Override
  public void s(View view) {
    MemberOnlyView object = (MemberOnlyView) view;
    object.setLoginnBtn(null);
  }

  public int i(int height) {
   return height;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
      if (o instanceof MemberOnlyViewModel_) {
      if (!super.equals(o)) {
        return false;
      }
      MemberOnlyViewModel_ that = (MemberOnlyViewModel_) o;
      if ((loginnBtn_SearchResultClickListener == null) != (that.loginnBtn_SearchResultClickListener == null)) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    int result = 923521 * super.hashCode();
    // Adds 1 for a listener and 0 for none, matching the null-only comparison in equals.
    result = 31 * result + (loginnBtn_SearchResultClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "MemberOnlyViewModel_{" +
        "loginnBtn_OnClickListener=" + loginnBtn_SearchResultClickListener +
        "}" + super.toString();
  }

  @Override
  public EpoxyModel k(long id) {
    super.k(id);
    return this;
  }

  /**
   * Passes the fixed literal "memberOnly" to l, so every model set up this way has the same value.
   */
  public MemberOnlyViewModel_ setMemberOnlyId() {
    super.l("memberOnly");
    return this;
  }
}
