package com.dalnorix.icook.views;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

import app.note.NoteListClickListener;

/**
 * Binds a trial-button listener and three strings onto VIPLandingView.
 */
public class VIPLandingViewModel_ extends EpoxyModel<VIPLandingView> implements GeneratedModel<VIPLandingView> {
  
  /**
   * Compared only by null-ness in f, equals and hashCode. Replacing one non-null listener with
   * another neither changes equality nor reaches the view through f.
   */
  public NoteListClickListener trialButtonListener_NoteListClickListener;
  
  /**
   * None of the string fields has an initializer. All three must be non-null before e runs, since
   * e calls c on each without a null check.
   */
  public StringAttributeData action_StringAttributeData;
  
  public StringAttributeData title_StringAttributeData;
  
  public StringAttributeData description_StringAttributeData;

  @Override
  public void c(EpoxyController epoxyController) {
    epoxyController.addInternal(this);
    d(epoxyController);
  }


  
  @Override
  public void e(VIPLandingView vIPLandingView) {
    vIPLandingView.setTrialButtonListener(trialButtonListener_NoteListClickListener);
    vIPLandingView.setAction(action_StringAttributeData.c(vIPLandingView.getContext()));
    vIPLandingView.setTitle(title_StringAttributeData.c(vIPLandingView.getContext()));
    vIPLandingView.setDescription(description_StringAttributeData.c(vIPLandingView.getContext()));
  }

  @Override
  public void f(VIPLandingView vIPLandingView, EpoxyModel epoxyModel) {
    if (!(epoxyModel instanceof VIPLandingViewModel_)) {
      e(vIPLandingView);
      return;
    }
    // Each string is rebound only when it differs from the previous model. A null field here whose
    // previous value was non-null throws when c is called on it.
    VIPLandingViewModel_ that = (VIPLandingViewModel_) epoxyModel;
    if ((trialButtonListener_NoteListClickListener == null) != (that.trialButtonListener_NoteListClickListener == null)) {
      vIPLandingView.setTrialButtonListener(trialButtonListener_NoteListClickListener);
    }
    if (action_StringAttributeData != null ? !action_StringAttributeData.equals(that.action_StringAttributeData) : that.action_StringAttributeData != null) {
      vIPLandingView.setAction(action_StringAttributeData.c(vIPLandingView.getContext()));
    }
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
      vIPLandingView.setTitle(title_StringAttributeData.c(vIPLandingView.getContext()));
    }
    if (description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null) {
      vIPLandingView.setDescription(description_StringAttributeData.c(vIPLandingView.getContext()));
    }
  }

  @Override
  public int h() {
    return com.dalnorix.icook.R.layout.layout_vip_landing_view;
  }

  public void a(int position, VIPLandingView object) {
    t(position,"The model was changed during the bind call.");
  }

  public void b(int position, VIPLandingView object) {
    t(position,"The model was changed between being added to the controller and being bound.");
  }

  @Override
  public void p(VIPLandingView object) {
  }

  public void q(int position, VIPLandingView object) {
  }

  /**
   * Only the listener is cleared. The strings stay on the view until the next bind.
   */
  @Override
  public void s(View view) {
    VIPLandingView object = (VIPLandingView) view;
    object.setTrialButtonListener(null);
  }

  public int i(int height) {
   return height;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
      if (o instanceof VIPLandingViewModel_) {
      if (!super.equals(o)) {
        return false;
      }
      VIPLandingViewModel_ that = (VIPLandingViewModel_) o;
      if ((trialButtonListener_NoteListClickListener == null) != (that.trialButtonListener_NoteListClickListener == null)) {
        return false;
      }
      if (action_StringAttributeData != null ? !action_StringAttributeData.equals(that.action_StringAttributeData) : that.action_StringAttributeData != null) {
        return false;
      }
      if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
        return false;
      }
      if (description_StringAttributeData != null ? !description_StringAttributeData.equals(that.description_StringAttributeData) : that.description_StringAttributeData != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  /**
   * The hash order (title, description, action, listener) differs from the equals order. Both
   * cover the same four fields, so equal models still hash equal.
   */
  @Override
  public int hashCode() {
    int result = 923521 * super.hashCode();
    result = 31 * result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    result = 31 * result + (description_StringAttributeData != null ? description_StringAttributeData.hashCode() : 0);
    result = 31 * result + (action_StringAttributeData != null ? action_StringAttributeData.hashCode() : 0);
    result = 31 * result + (trialButtonListener_NoteListClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "VIPLandingViewModel_{" +
        "title_StringAttributeData=" + title_StringAttributeData +
        ", description_StringAttributeData=" + description_StringAttributeData +
        ", action_StringAttributeData=" + action_StringAttributeData +
        ", trialButtonListener_OnClickListener=" + trialButtonListener_NoteListClickListener +
        "}" + super.toString();
  }

  @Override
  public EpoxyModel k(long id) {
    super.k(id);
    return this;
  }

  /**
   * Passes the fixed literal "vipGating" to l, so every model set up this way has the same value.
   */
  public VIPLandingViewModel_ setVipGatingId() {
    super.l("vipGating");
    return this;
  }
}
