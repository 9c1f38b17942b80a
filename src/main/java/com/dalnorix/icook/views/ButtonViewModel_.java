/*
 * Epoxy list model for a button row. The setters store the title and click callback and report
 * each change through onMutation, and bind copies the stored values onto a ButtonView. When a view
 * is rebound from an earlier ButtonViewModel_, only the attributes that differ are written again.
 * equals and hashCode cover the same attributes so Epoxy's diffing can tell whether the row
 * changed. The pre-bind and post-bind hooks check that no setter ran after the model was added or
 * while it was being bound.
 */
package com.dalnorix.icook.views;

import android.view.View;

import androidx.annotation.Nullable;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

public class ButtonViewModel_ extends EpoxyModel<ButtonView> implements GeneratedModel<ButtonView>, ButtonViewModelBuilder {
    private OnModelBoundListener<ButtonViewModel_, ButtonView> boundListener;
    private Integer icon = null;
    /**
     * Kept as StringAttributeData so the text becomes a String only at bind time, using the view's
     * Context; the field itself starts non-null, holding a null value.
     */
    private StringAttributeData title = new StringAttributeData(null);
    private View.OnClickListener clickCallback = null;

    @Override
    public void onVisibilityStateChanged(int visibilityState, ButtonView object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.button_model;
    }

    @Override
    public ButtonViewModel_ setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Grid span sizing goes to the base model's spanSizeOverride, and returning this keeps the
        // chain typed to this class.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public ButtonViewModel_ setTitle(CharSequence title) {
        // onMutation runs before the value changes, so Epoxy can flag a change made after the
        // model was added to a controller.
        onMutation();
        this.title.setValue(title);
        return this;
    }

    @Override
    public void unbind(ButtonView object) {
        super.unbind(object);
        // Clearing the listener on unbind stops a recycled view from firing this model's callback.
        object.setClickCallback(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ButtonViewModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ButtonViewModel_ that = (ButtonViewModel_) o;
        // Listeners are compared only by whether they are set, so two models with different
        // non-null callbacks still compare equal.
        if ((this.boundListener == null) != (that.boundListener == null)) {
            return false;
        }
        Integer num = this.icon;
        if (num == null ? that.icon != null : !num.equals(that.icon)) {
            return false;
        }
        StringAttributeData stringAttributeData = this.title;
        if (stringAttributeData == null ? that.title != null : !stringAttributeData.equals(that.title)) {
            return false;
        }
        if ((this.clickCallback == null) != (that.clickCallback == null)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the same attributes that equals compares, counting each listener as 1 if set and 0
     * if not. For example, with super.hashCode() 0, no bound listener, a null icon, a title hash t
     * and a click callback set, the steps give 0, then 0, then t, then 31t, and the result is 31t
     * + 1, with int overflow wrapping.
     */
    @Override
    public int hashCode() {
        // 923521 == 31^4
        int hashCode = ((super.hashCode() * 31) + (this.boundListener != null ? 1 : 0)) * 923521;
        int i = 0;
        Integer num = this.icon;
        int hashCode2 = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        StringAttributeData stringAttributeData = this.title;
        int hashCode3 = hashCode2 + (stringAttributeData != null ? stringAttributeData.hashCode() : 0);
        int i2 = hashCode3 * 31;
        if (this.clickCallback != null) {
            i = 1;
        }
        return i2 + i;
    }

    @Override
    public void bind(ButtonView object) {
        super.bind(object);
        object.setIcon(this.icon);
        object.setClickCallback(this.clickCallback);
        object.setTitle(this.title.toString(object.getContext()));
    }

    @Override
    public void bind(ButtonView object, EpoxyModel previousModel) {
        ButtonViewModel_ buttonViewModel_ = this;
        // If the previous model held by this view was not a ButtonViewModel_, nothing can be
        // diffed, so a full bind runs instead.
        if (!(previousModel instanceof ButtonViewModel_)) {
            bind(object);
            return;
        }
        ButtonViewModel_ that = (ButtonViewModel_) previousModel;
        super.bind(object);
        Integer num = buttonViewModel_.icon;
        if (num == null ? that.icon != null : !num.equals(that.icon)) {
            object.setIcon(buttonViewModel_.icon);
        }
        // As in equals, the callback is applied again only when it switches between set and unset,
        // not when one non-null listener replaces another.
        if ((buttonViewModel_.clickCallback == null) != (that.clickCallback == null)) {
            object.setClickCallback(buttonViewModel_.clickCallback);
        }
        StringAttributeData stringAttributeData = buttonViewModel_.title;
        if (stringAttributeData == null ? that.title != null : !stringAttributeData.equals(that.title)) {
            object.setTitle(buttonViewModel_.title.toString(object.getContext()));
        }
    }

    @Override
    public String toString() {
        return "ButtonViewModel_{icon_Integer=" + this.icon + ", title_StringAttributeData=" + this.title + ", clickCallback_OnClickListener=" + this.clickCallback + "}" + super.toString();
    }

    @Override
    public ButtonViewModel_ setClickCallback(View.OnClickListener clickCallback) {
        onMutation();
        this.clickCallback = clickCallback;
        return this;
    }

    @Override
    public void handlePostBind(ButtonView object, int position) {
        OnModelBoundListener<ButtonViewModel_, ButtonView> onModelBoundListener = this.boundListener;
        if (onModelBoundListener != null) {
            onModelBoundListener.onModelBound(this, object, position);
        }
        // This runs after the bound listener, so a setter called from that listener during binding
        // is reported here.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ButtonView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ButtonViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EpoxyModel id(CharSequence key) {
        // Routes through setKey so both key-based id paths end in the same super.id(key) call and
        // return this model.
        return setKey(key);
    }

    @Override
    public ButtonViewModel_ setKey(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void onVisibilityChanged(float x2, float y2, int width, int height, ButtonView object) {
        super.onVisibilityChanged(x2, y2, width, height, object);
    }

  @Override
  public ButtonViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public ButtonViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public ButtonViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public ButtonViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
