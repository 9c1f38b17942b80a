/*
 * Describes one recipe-information item for an Epoxy list and copies its state onto an
 * EditorRecipeInformationView. That state covers the cover URL, upload state and progress, name,
 * description, cook time and servings lists with their selected positions, the video status and
 * the listeners the view needs. Callers chain the setters and then add the model to an
 * EpoxyController, where addTo throws unless editorRecipeDetailVM, name, cookTimeArray and
 * servingsArray were each set. On each bind, handlePreBind checks the model is unchanged since it
 * was added, then one of the two bind methods pushes values onto the view, then handlePostBind
 * checks again and calls afterPropsSet. equals and hashCode tell Epoxy whether the item must be
 * rebound, and unbind detaches most listeners when the view is recycled.
 */
package com.dalnorix.icook.editor.modelview;

import android.view.View;
import android.widget.AdapterView;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.editor.EditorRecipeDetailVM;
import com.dalnorix.icook.editor.listener.OnRecipeDescriptionChangeListener;
import com.dalnorix.icook.editor.listener.OnRecipeNameChangeListener;

import java.util.ArrayList;
import java.util.BitSet;

/**
 * Every setter below returns this for chaining and calls onMutation before writing, so the base
 * class sees each change to the model.
 */
public class EditorRecipeInformationViewModel_ extends EpoxyModel<EditorRecipeInformationView> implements GeneratedModel<EditorRecipeInformationView> {
  /**
   * Optional properties start as null or 0 and keep that value if their setter is never called; a
   * full bind then hands exactly that null or 0 to the view.
   */
  public String coverUrl_String = null;
  /**
   * Boxed Booleans and the Integer keep null distinct from false or 0, both in equals and in what
   * the view setters receive.
   */
  public Boolean isUploading_Boolean = null;
  public Boolean isUploadFailed_Boolean = null;
  public Integer progress_Integer = null;
  public String description_String = null;
  /**
   * Plain ints default to 0 and are compared with != in equals and in the partial bind.
   */
  public int timePosition_Int = 0;
  public int servingsPosition_Int = 0;
  public int videoStatus_Int = 0;
  public View.OnFocusChangeListener onRecipeDescriptionFocusChangeListener_OnFocusChangeListener = null;
  public OnRecipeDescriptionChangeListener onRecipeDescriptionChangeListener_OnRecipeDescriptionChangeListener = null;
  /**
   * The four fields with no initializer are required: setFlags bit 10 marks editorRecipeDetailVM,
   * 11 name, 12 cookTimeArray and 13 servingsArray, and a bit is never cleared once set.
   */
  public EditorRecipeDetailVM editorRecipeDetailVM_EditorRecipeDetailVM;
  public String name_String;
  /**
   * The lists are raw ArrayList values stored by reference, so the model holds whatever list
   * object the caller passed.
   */
  public ArrayList cookTimeArray_List;
  public ArrayList servingsArray_List;
  public View.OnClickListener onCoverUploadClickListener_OnClickListener = null;
  public View.OnFocusChangeListener onRecipeNameFocusChangeListener_OnFocusChangeListener = null;
  public OnRecipeNameChangeListener onRecipeNameChangeListener_OnRecipeNameChangeListener = null;
  public View.OnClickListener onVideoUploadClickListener_OnClickListener = null;
  public View.OnClickListener onBtnDeleteVideoClickListener_OnClickListener = null;
  public View.OnClickListener onBtnUploadVideoClickListener_OnClickListener = null;
  public AdapterView.OnItemClickListener onCookTimeSelectListener_OnItemClickListener = null;
  public AdapterView.OnItemClickListener onServingsSelectListener_OnItemClickListener = null;
  // Tracks which required properties have been set.
  public final BitSet setFlags = new BitSet(22);

  @Override
  public void handlePostBind(EditorRecipeInformationView view, int position) {
    // Runs after either bind method and fails if the model was changed while binding was in
    // progress.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    // Comes after the check and after all view setters, so the view's afterPropsSet sees the full
    // set of values from this bind.
    view.afterPropsSet();
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, EditorRecipeInformationView object, int position) {
    // Reports a model altered after it was added to the controller before any of its values reach
    // the view.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void addTo(EpoxyController controller) {
    // super.addTo registers the model with the controller, and addWithDebugValidation lets Epoxy's
    // validation record it for the later pre-bind and post-bind checks.
    super.addTo(controller);
    addWithDebugValidation(controller);

    // Required values are checked in the order editorRecipeDetailVM, cookTimeArray, servingsArray,
    // name, so if several are missing only the first one is named in the IllegalStateException. A
    // setter called with null still counts as set here.
    if (!setFlags.get(10)) {
      throw new IllegalStateException("A value is required for editorRecipeDetailVM");
    }

    if (!setFlags.get(12)) {
      throw new IllegalStateException("A value is required for cookTimeArray");
    }

    if (!setFlags.get(13)) {
      throw new IllegalStateException("A value is required for servingsArray");
    }
    if (!setFlags.get(11)) {
      throw new IllegalStateException("A value is required for name");
    }
  }

  /**
   * Epoxy uses this to decide whether an item needs rebinding. Strings, Booleans and the Integer
   * are compared with equals, the ints with ==, and the listeners, the view-model and both lists
   * only by whether they are null.
   */
  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof EditorRecipeInformationViewModel_)) {
      return false;
    }
    // The base class compares its own state, such as the id, before any field here is looked at.
    if (!super.equals(o)) {
      return false;
    }

    EditorRecipeInformationViewModel_ that = (EditorRecipeInformationViewModel_) o;

    // Null-safe test: for example "a.jpg" against null is unequal, and null against null is equal.
    if ((coverUrl_String != null ? !coverUrl_String.equals(that.coverUrl_String) : that.coverUrl_String != null)) {
      return false;
    }
    if ((isUploading_Boolean != null ? !isUploading_Boolean.equals(that.isUploading_Boolean) : that.isUploading_Boolean != null)) {
      return false;
    }
    if ((isUploadFailed_Boolean != null ? !isUploadFailed_Boolean.equals(that.isUploadFailed_Boolean) : that.isUploadFailed_Boolean != null)) {
      return false;
    }
    if ((progress_Integer != null ? !progress_Integer.equals(that.progress_Integer) : that.progress_Integer != null)) {
      return false;
    }
    if ((description_String != null ? !description_String.equals(that.description_String) : that.description_String != null)) {
      return false;
    }
    if (timePosition_Int != that.timePosition_Int) {
      return false;
    }
    if (servingsPosition_Int != that.servingsPosition_Int) {
      return false;
    }
    if (videoStatus_Int != that.videoStatus_Int) {
      return false;
    }
    // From here on, fields other than name count only by nullness. Two models holding different
    // non-null listeners are therefore equal.
    if ((onRecipeDescriptionFocusChangeListener_OnFocusChangeListener == null) != (that.onRecipeDescriptionFocusChangeListener_OnFocusChangeListener == null)) {
      return false;
    }
    if ((onRecipeDescriptionChangeListener_OnRecipeDescriptionChangeListener == null) != (that.onRecipeDescriptionChangeListener_OnRecipeDescriptionChangeListener == null)) {
      return false;
    }
    if ((editorRecipeDetailVM_EditorRecipeDetailVM == null) != (that.editorRecipeDetailVM_EditorRecipeDetailVM == null)) {
      return false;
    }
    if ((name_String != null ? !name_String.equals(that.name_String) : that.name_String != null)) {
      return false;
    }
    if ((cookTimeArray_List == null) != (that.cookTimeArray_List == null)) {
      return false;
    }
    if ((servingsArray_List == null) != (that.servingsArray_List == null)) {
      return false;
    }
    if ((onCoverUploadClickListener_OnClickListener == null) != (that.onCoverUploadClickListener_OnClickListener == null)) {
      return false;
    }
    if ((onRecipeNameFocusChangeListener_OnFocusChangeListener == null) != (that.onRecipeNameFocusChangeListener_OnFocusChangeListener == null)) {
      return false;
    }
    if ((onRecipeNameChangeListener_OnRecipeNameChangeListener == null) != (that.onRecipeNameChangeListener_OnRecipeNameChangeListener == null)) {
      return false;
    }
    if ((onVideoUploadClickListener_OnClickListener == null) != (that.onVideoUploadClickListener_OnClickListener == null)) {
      return false;
    }
    if ((onBtnDeleteVideoClickListener_OnClickListener == null) != (that.onBtnDeleteVideoClickListener_OnClickListener == null)) {
      return false;
    }
    if ((onBtnUploadVideoClickListener_OnClickListener == null) != (that.onBtnUploadVideoClickListener_OnClickListener == null)) {
      return false;
    }
    if ((onCookTimeSelectListener_OnItemClickListener == null) != (that.onCookTimeSelectListener_OnItemClickListener == null)) {
      return false;
    }
    if ((onServingsSelectListener_OnItemClickListener == null) != (that.onServingsSelectListener_OnItemClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public void bind(EditorRecipeInformationView view, EpoxyModel<?> previousModel) {
    // A previous model of another type, or no previous model at all, fails instanceof, so the full
    // bind sets every property instead.
    if (!(previousModel instanceof EditorRecipeInformationViewModel_)) {
      bind(view);
      return;
    }

    EditorRecipeInformationViewModel_ that = (EditorRecipeInformationViewModel_) previousModel;

    // Each property below is pushed only when it differs from the previously bound model, using
    // the same tests as equals. The order of these checks matches the full bind, not equals.
    if ((coverUrl_String != null ? !coverUrl_String.equals(that.coverUrl_String) : that.coverUrl_String != null)) {
      view.setCoverUrl(coverUrl_String);
    }
    if ((isUploading_Boolean != null ? !isUploading_Boolean.equals(that.isUploading_Boolean) : that.isUploading_Boolean != null)) {
      view.setIsUploading(isUploading_Boolean);
    }
    if (timePosition_Int != that.timePosition_Int) {
      view.setTimePosition(timePosition_Int);
    }
    if ((onServingsSelectListener_OnItemClickListener == null) != (that.onServingsSelectListener_OnItemClickListener == null)) {
      view.setOnServingsSelectListener(onServingsSelectListener_OnItemClickListener);
    }
    // For example, progress 40 before and 55 now calls setProgress(55), while progress 40 in both
    // models skips the call.
    if ((progress_Integer != null ? !progress_Integer.equals(that.progress_Integer) : that.progress_Integer != null)) {
      view.setProgress(progress_Integer);
    }
    if ((onBtnDeleteVideoClickListener_OnClickListener == null) != (that.onBtnDeleteVideoClickListener_OnClickListener == null)) {
      view.setOnBtnDeleteVideoClickListener(onBtnDeleteVideoClickListener_OnClickListener);
    }
    if ((description_String != null ? !description_String.equals(that.description_String) : that.description_String != null)) {
      view.setDescription(description_String);
    }
    // The view-model and both lists are assigned straight to public fields of the view, and only
    // when exactly one of the old and new values is null; a different non-null object leaves the
    // view holding the one it already has.
    if ((editorRecipeDetailVM_EditorRecipeDetailVM == null) != (that.editorRecipeDetailVM_EditorRecipeDetailVM == null)) {
      view.editorRecipeDetailVM = editorRecipeDetailVM_EditorRecipeDetailVM;
    }
    if ((onBtnUploadVideoClickListener_OnClickListener == null) != (that.onBtnUploadVideoClickListener_OnClickListener == null)) {
      view.setOnBtnUploadVideoClickListener(onBtnUploadVideoClickListener_OnClickListener);
    }
    if ((onRecipeDescriptionFocusChangeListener_OnFocusChangeListener == null) != (that.onRecipeDescriptionFocusChangeListener_OnFocusChangeListener == null)) {
      view.setOnRecipeDescriptionFocusChangeListener(onRecipeDescriptionFocusChangeListener_OnFocusChangeListener);
    }
    // Changing the contents of the same list never triggers this assignment, because only nullness
    // is compared.
    if ((cookTimeArray_List == null) != (that.cookTimeArray_List == null)) {
      view.cookTimeArray = cookTimeArray_List;
    }
    if ((servingsArray_List == null) != (that.servingsArray_List == null)) {
      view.servingsArray = servingsArray_List;
    }
    if ((onCookTimeSelectListener_OnItemClickListener == null) != (that.onCookTimeSelectListener_OnItemClickListener == null)) {
      view.setOnCookTimeSelectListener(onCookTimeSelectListener_OnItemClickListener);
    }
    if ((onRecipeNameChangeListener_OnRecipeNameChangeListener == null) != (that.onRecipeNameChangeListener_OnRecipeNameChangeListener == null)) {
      view.setOnRecipeNameChangeListener(onRecipeNameChangeListener_OnRecipeNameChangeListener);
    }
    if ((onCoverUploadClickListener_OnClickListener == null) != (that.onCoverUploadClickListener_OnClickListener == null)) {
      view.setOnCoverUploadClickListener(onCoverUploadClickListener_OnClickListener);
    }
    if ((onRecipeNameFocusChangeListener_OnFocusChangeListener == null) != (that.onRecipeNameFocusChangeListener_OnFocusChangeListener == null)) {
      view.setOnRecipeNameFocusChangeListener(onRecipeNameFocusChangeListener_OnFocusChangeListener);
    }
    if (videoStatus_Int != that.videoStatus_Int) {
      view.setVideoStatus(videoStatus_Int);
    }
    if ((onRecipeDescriptionChangeListener_OnRecipeDescriptionChangeListener == null) != (that.onRecipeDescriptionChangeListener_OnRecipeDescriptionChangeListener == null)) {
      view.setOnRecipeDescriptionChangeListener(onRecipeDescriptionChangeListener_OnRecipeDescriptionChangeListener);
    }
    // The name goes into a public view field rather than through a setter, and is compared with
    // equals, so "Soup" then "Stew" assigns the new name.
    if ((name_String != null ? !name_String.equals(that.name_String) : that.name_String != null)) {
      view.name = name_String;
    }
    if ((isUploadFailed_Boolean != null ? !isUploadFailed_Boolean.equals(that.isUploadFailed_Boolean) : that.isUploadFailed_Boolean != null)) {
      view.setIsUploadFailed(isUploadFailed_Boolean);
    }
    // A change of servingsPosition from 0 to 2, for example, calls setServingsPosition(2),
    // whatever the servings list holds.
    if (servingsPosition_Int != that.servingsPosition_Int) {
      view.setServingsPosition(servingsPosition_Int);
    }
    if ((onVideoUploadClickListener_OnClickListener == null) != (that.onVideoUploadClickListener_OnClickListener == null)) {
      view.setOnVideoUploadClickListener(onVideoUploadClickListener_OnClickListener);
    }
  }

  @Override
  public int getDefaultLayout() {
    // Epoxy inflates this layout to create the view that the bind methods receive.
    return R.layout.model_editor_recipe_information;
  }

  @Override
  public final int hashCode() {
    // The base hash, which covers EpoxyModel's own state, is scaled by a fixed multiplier before
    // the fields are added.
    int result = super.hashCode() * 28629151;
    // Fields are folded in the same order as in equals, so equal models hash equally. Each step is
    // 31 * result plus the field's hash, with 0 for null and 1 for a set listener, list or
    // view-model. Swapping one non-null listener for another therefore leaves the hash unchanged.
    result = result + (coverUrl_String != null ? coverUrl_String.hashCode() : 0);
    result = 31 * result + (isUploading_Boolean != null ? isUploading_Boolean.hashCode() : 0);
    result = 31 * result + (isUploadFailed_Boolean != null ? isUploadFailed_Boolean.hashCode() : 0);
    result = 31 * result + (progress_Integer != null ? progress_Integer.hashCode() : 0);
    result = 31 * result + (description_String != null ? description_String.hashCode() : 0);
    result = 31 * result + timePosition_Int;
    result = 31 * result + servingsPosition_Int;
    result = 31 * result + videoStatus_Int;
    result = 31 * result + (onRecipeDescriptionFocusChangeListener_OnFocusChangeListener != null ? 1 : 0);
    result = 31 * result + (onRecipeDescriptionChangeListener_OnRecipeDescriptionChangeListener != null ? 1 : 0);
    result = 31 * result + (editorRecipeDetailVM_EditorRecipeDetailVM != null ? 1 : 0);
    result = 31 * result + (name_String != null ? name_String.hashCode() : 0);
    result = 31 * result + (cookTimeArray_List != null ? 1 : 0);
    result = 31 * result + (servingsArray_List != null ? 1 : 0);
    result = 31 * result + (onCoverUploadClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (onRecipeNameFocusChangeListener_OnFocusChangeListener != null ? 1 : 0);
    result = 31 * result + (onRecipeNameChangeListener_OnRecipeNameChangeListener != null ? 1 : 0);
    result = 31 * result + (onVideoUploadClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (onBtnDeleteVideoClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (onBtnUploadVideoClickListener_OnClickListener != null ? 1 : 0);
    result = 31 * result + (onCookTimeSelectListener_OnItemClickListener != null ? 1 : 0);
    result = 31 * result + (onServingsSelectListener_OnItemClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public int getSpanSize(int i, int position, int itemCount) {
    // Returns its first argument unchanged; under Epoxy's signature that is the total span count,
    // so in a grid this item fills a whole row.
    return i;
  }

  @Override
  public EpoxyModel<EditorRecipeInformationView> id(long id) {
    // Returns this so callers can keep chaining, but the declared type is the base model, so a
    // chain continuing past id sees only EpoxyModel methods.
    super.id(id);
    return this;
  }

  /**
   * Visibility changes are ignored for this item.
   */
  @Override
  public void onVisibilityStateChanged(int state, EditorRecipeInformationView object) {
  }

  @Override
  public void unbind(EditorRecipeInformationView informationView) {
    // Runs when the view is recycled. It sets the cover, video, delete-video and upload-video
    // click listeners, the name focus and change listeners and both item-select listeners to null,
    // so the reused view stops calling back into this model's handlers.
    informationView.setOnCoverUploadClickListener(null);
    informationView.setOnRecipeNameFocusChangeListener(null);
    informationView.setOnRecipeNameChangeListener(null);
    informationView.setOnVideoUploadClickListener(null);
    informationView.setOnBtnDeleteVideoClickListener(null);
    informationView.setOnBtnUploadVideoClickListener(null);
    informationView.setOnCookTimeSelectListener(null);
    informationView.setOnServingsSelectListener(null);
  }

  @Override
  public final String toString() {
    // Lists every property by its field name and appends the base model's string.
    return "EditorRecipeInformationViewModel_{"
        + "coverUrl_String=" + coverUrl_String
        + ", isUploading_Boolean=" + isUploading_Boolean
        + ", isUploadFailed_Boolean=" + isUploadFailed_Boolean
        + ", progress_Integer=" + progress_Integer
        + ", description_String=" + description_String
        + ", timePosition_Int=" + timePosition_Int
        + ", servingsPosition_Int=" + servingsPosition_Int
        + ", videoStatus_Int=" + videoStatus_Int
        + ", onRecipeDescriptionFocusChangeListener_OnFocusChangeListener=" + onRecipeDescriptionFocusChangeListener_OnFocusChangeListener
        + ", onRecipeDescriptionChangeListener_OnRecipeDescriptionChangeListener=" + onRecipeDescriptionChangeListener_OnRecipeDescriptionChangeListener
        + ", editorRecipeDetailVM_EditorRecipeDetailVM=" + editorRecipeDetailVM_EditorRecipeDetailVM
        + ", name_String=" + name_String
        + ", cookTimeArray_List=" + cookTimeArray_List
        + ", servingsArray_List=" + servingsArray_List
        + ", onCoverUploadClickListener_OnClickListener=" + onCoverUploadClickListener_OnClickListener
        + ", onRecipeNameFocusChangeListener_OnFocusChangeListener=" + onRecipeNameFocusChangeListener_OnFocusChangeListener
        + ", onRecipeNameChangeListener_OnRecipeNameChangeListener=" + onRecipeNameChangeListener_OnRecipeNameChangeListener
        + ", onVideoUploadClickListener_OnClickListener=" + onVideoUploadClickListener_OnClickListener
        + ", onBtnDeleteVideoClickListener_OnClickListener=" + onBtnDeleteVideoClickListener_OnClickListener
        + ", onBtnUploadVideoClickListener_OnClickListener=" + onBtnUploadVideoClickListener_OnClickListener
        + ", onCookTimeSelectListener_OnItemClickListener=" + onCookTimeSelectListener_OnItemClickListener
        + ", onServingsSelectListener_OnItemClickListener=" + onServingsSelectListener_OnItemClickListener
        + "}"
        + super.toString();
  }

  @Override
  public final void bind(EditorRecipeInformationView view) {
    // Full bind used on first bind and when the previous model is of another type. It pushes all
    // 22 properties, nulls and zeros included, so no value from a previously shown item is left on
    // the view.
    view.setCoverUrl(coverUrl_String);
    view.setIsUploading(isUploading_Boolean);
    view.setTimePosition(timePosition_Int);
    view.setOnServingsSelectListener(onServingsSelectListener_OnItemClickListener);
    view.setProgress(progress_Integer);
    view.setOnBtnDeleteVideoClickListener(onBtnDeleteVideoClickListener_OnClickListener);
    view.setDescription(description_String);
    // The view-model, both lists and the name are assigned to public view fields without a setter
    // call, so any reaction to them happens only where the view's own code reads them.
    view.editorRecipeDetailVM = editorRecipeDetailVM_EditorRecipeDetailVM;
    view.setOnBtnUploadVideoClickListener(onBtnUploadVideoClickListener_OnClickListener);
    view.setOnRecipeDescriptionFocusChangeListener(onRecipeDescriptionFocusChangeListener_OnFocusChangeListener);
    view.cookTimeArray = cookTimeArray_List;
    view.servingsArray = servingsArray_List;
    view.setOnCookTimeSelectListener(onCookTimeSelectListener_OnItemClickListener);
    view.setOnRecipeNameChangeListener(onRecipeNameChangeListener_OnRecipeNameChangeListener);
    view.setOnCoverUploadClickListener(onCoverUploadClickListener_OnClickListener);
    view.setOnRecipeNameFocusChangeListener(onRecipeNameFocusChangeListener_OnFocusChangeListener);
    view.setVideoStatus(videoStatus_Int);
    view.setOnRecipeDescriptionChangeListener(onRecipeDescriptionChangeListener_OnRecipeDescriptionChangeListener);
    view.name = name_String;
    view.setIsUploadFailed(isUploadFailed_Boolean);
    view.setServingsPosition(servingsPosition_Int);
    view.setOnVideoUploadClickListener(onVideoUploadClickListener_OnClickListener);
  }

  public final EditorRecipeInformationViewModel_ setInformation() {
    // The fixed string id gives this item the same identity on every rebuild. That lets Epoxy
    // match it to the previous model and take the partial bind path, but it also means a
    // controller can hold only one such item.
    super.id("information");
    return this;
  }

  public EditorRecipeInformationViewModel_ editorRecipeDetailVM(EditorRecipeDetailVM editorRecipeDetailVM) {
    // Marks required bit 10 before onMutation and the write; the bit stays set even if the
    // argument is null.
    setFlags.set(10);
    onMutation();
    this.editorRecipeDetailVM_EditorRecipeDetailVM = editorRecipeDetailVM;
    return this;
  }

  public EditorRecipeInformationViewModel_ coverUrl(String coverUrl) {
    // Optional setters only call onMutation and store the value; the last call before addTo wins.
    onMutation();
    this.coverUrl_String = coverUrl;
    return this;
  }

  public EditorRecipeInformationViewModel_ isUploading(Boolean isUploading) {
    onMutation();
    this.isUploading_Boolean = isUploading;
    return this;
  }

  /**
   * Passing null is distinct from false, both in equals and in what setIsUploadFailed receives.
   */
  public EditorRecipeInformationViewModel_ isUploadFailed(Boolean isUploadFailed) {
    onMutation();
    this.isUploadFailed_Boolean = isUploadFailed;
    return this;
  }

  public EditorRecipeInformationViewModel_ name(String name) {
    // Sets required bit 11. A null name still satisfies addTo, and equals then matches it only
    // against another null name.
    setFlags.set(11);
    onMutation();
    this.name_String = name;
    return this;
  }

  public EditorRecipeInformationViewModel_ description(String description) {
    onMutation();
    this.description_String = description;
    return this;
  }

  /**
   * The int is passed to setVideoStatus unchanged, and its default of 0 is what the view receives
   * if this setter is never called.
   */
  public EditorRecipeInformationViewModel_ videoStatus(int videoStatus) {
    onMutation();
    this.videoStatus_Int = videoStatus;
    return this;
  }

  public EditorRecipeInformationViewModel_ cookTimeArray(ArrayList cookTimeArray) {
    // Sets required bit 12. The list is kept by reference and compared only by nullness, so
    // replacing it with another non-null list does not make the model unequal.
    setFlags.set(12);
    onMutation();
    this.cookTimeArray_List = cookTimeArray;
    return this;
  }

  public EditorRecipeInformationViewModel_ timePosition(int timePosition) {
    onMutation();
    this.timePosition_Int = timePosition;
    return this;
  }

  public EditorRecipeInformationViewModel_ servingsArray(ArrayList servingsArray) {
    // Sets required bit 13, with the same by-reference and nullness-only rules as cookTimeArray.
    setFlags.set(13);
    onMutation();
    this.servingsArray_List = servingsArray;
    return this;
  }

  /**
   * Stored as given; no check ties it to the size of servingsArray.
   */
  public EditorRecipeInformationViewModel_ servingsPosition(int servingsPosition) {
    onMutation();
    this.servingsPosition_Int = servingsPosition;
    return this;
  }

  /**
   * Null and 0 are kept apart, so clearing progress with null still counts as a change against 0.
   */
  public EditorRecipeInformationViewModel_ progress(Integer progress) {
    onMutation();
    this.progress_Integer = progress;
    return this;
  }

  public EditorRecipeInformationViewModel_ onCoverUploadClickListener(View.OnClickListener onCoverUploadClickListener) {
    // The listener setters all follow one rule: a listener is compared only by nullness. Replacing
    // one non-null listener with another changes neither equals nor hashCode, and the partial bind
    // does not pass it to an already bound view.
    onMutation();
    this.onCoverUploadClickListener_OnClickListener = onCoverUploadClickListener;
    return this;
  }

  public EditorRecipeInformationViewModel_ onRecipeNameFocusChangeListener(View.OnFocusChangeListener onRecipeNameFocusChangeListener) {
    onMutation();
    this.onRecipeNameFocusChangeListener_OnFocusChangeListener = onRecipeNameFocusChangeListener;
    return this;
  }

  public EditorRecipeInformationViewModel_ onRecipeNameChangeListener(OnRecipeNameChangeListener onRecipeNameChangeListener) {
    onMutation();
    this.onRecipeNameChangeListener_OnRecipeNameChangeListener = onRecipeNameChangeListener;
    return this;
  }

  public EditorRecipeInformationViewModel_ onRecipeDescriptionFocusChangeListener(View.OnFocusChangeListener onRecipeDescriptionFocusChangeListener) {
    onMutation();
    this.onRecipeDescriptionFocusChangeListener_OnFocusChangeListener = onRecipeDescriptionFocusChangeListener;
    return this;
  }

  public EditorRecipeInformationViewModel_ onRecipeDescriptionChangeListener(OnRecipeDescriptionChangeListener onRecipeDescriptionChangeListener) {
    onMutation();
    this.onRecipeDescriptionChangeListener_OnRecipeDescriptionChangeListener = onRecipeDescriptionChangeListener;
    return this;
  }

  public EditorRecipeInformationViewModel_ onVideoUploadClickListener(View.OnClickListener onVideoUploadClickListener) {
    onMutation();
    this.onVideoUploadClickListener_OnClickListener = onVideoUploadClickListener;
    return this;
  }

  public EditorRecipeInformationViewModel_ onBtnDeleteVideoClickListener(View.OnClickListener onBtnDeleteVideoClickListener) {
    onMutation();
    this.onBtnDeleteVideoClickListener_OnClickListener = onBtnDeleteVideoClickListener;
    return this;
  }

  public EditorRecipeInformationViewModel_ onBtnUploadVideoClickListener(View.OnClickListener onBtnUploadVideoClickListener) {
    onMutation();
    this.onBtnUploadVideoClickListener_OnClickListener = onBtnUploadVideoClickListener;
    return this;
  }

  public EditorRecipeInformationViewModel_ onCookTimeSelectListener(AdapterView.OnItemClickListener onCookTimeSelectListener) {
    onMutation();
    this.onCookTimeSelectListener_OnItemClickListener = onCookTimeSelectListener;
    return this;
  }

  public EditorRecipeInformationViewModel_ onServingsSelectListener(AdapterView.OnItemClickListener onServingsSelectListener) {
    onMutation();
    this.onServingsSelectListener_OnItemClickListener = onServingsSelectListener;
    return this;
  }
}
