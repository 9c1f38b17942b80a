/*
 * Epoxy model for an empty-state row built from the recycler_image_empty_view_generic layout,
 * whose only settable data are a message and an optional text color for a GenericImageEmptyView.
 * Each setter calls onMutation first; the message is stored as a string resource or as text and is
 * resolved against the view's context only at bind time. A rebind against a previous model of this
 * class touches only the fields that differ, and equals and hashCode compare those same two
 * fields. emptyViewId gives every model it is called on the same fixed id.
 */
package com.dalnorix.icook.views;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;

public class GenericImageEmptyViewModel_ extends EpoxyModel<GenericImageEmptyView> implements GeneratedModel<GenericImageEmptyView> {

    /**
     * Color resource id or null; it has no initializer, so it starts null and is passed to the
     * view as is.
     */
    public Integer textColor;

    /**
     * Final, so the setters change its content, never the reference; bind reads whatever value was
     * set last.
     */
    public final StringAttributeData message = new StringAttributeData();

    public GenericImageEmptyViewModel_ emptyViewId() {
        // Every model using this gets the same id, so adding two of them in one controller build
        // gives duplicate ids.
        super.id("emptyView");
        return this;
    }

    public GenericImageEmptyViewModel_ message(@StringRes int stringRes) {
        // Lets the base class reject edits once the model has been added to a controller.
        onMutation();
        message.setValue(stringRes);
        return this;
    }

    public GenericImageEmptyViewModel_ message(@Nullable CharSequence message) {
        onMutation();
        // this.message is needed because the parameter shadows the field of the same name.
        this.message.setValue(message);
        return this;
    }

    public GenericImageEmptyViewModel_ textColor(@Nullable @ColorRes Integer textColor) {
        onMutation();
        this.textColor = textColor;
        return this;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public void bind(GenericImageEmptyView genericEmptyView) {
        genericEmptyView.setTextColor(textColor);
        // The stored resource or text becomes a string here, using the view's context.
        genericEmptyView.setMessage(message.toString(genericEmptyView.getContext()));
    }

    @Override
    public void bind(GenericImageEmptyView genericEmptyView, EpoxyModel epoxyModel) {
        if (!(epoxyModel instanceof GenericImageEmptyViewModel_)) {
            bind(genericEmptyView);
            return;
        }
        GenericImageEmptyViewModel_ that = (GenericImageEmptyViewModel_) epoxyModel;
        // Null-safe test: null against null is unchanged and skipped; 3 against 4 calls
        // setTextColor(3).
        if (textColor != null ? !textColor.equals(that.textColor) : that.textColor != null) {
            genericEmptyView.setTextColor(textColor);
        }
        // message is final and never null, so this reduces to the holder's equals.
        if (message != null ? !message.equals(that.message) : that.message != null) {
            genericEmptyView.setMessage(message.toString(genericEmptyView.getContext()));
        }
    }

    @Override
    protected int getDefaultLayout() {
        return com.dalnorix.icook.R.layout.recycler_image_empty_view_generic;
    }

    @Override
  public void handlePostBind(GenericImageEmptyView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // getClass throws NullPointerException on a null view, so a missing view fails at this
        // point.
        object.getClass();
    }

    @Override
  public void handlePreBind(EpoxyViewHolder holder, GenericImageEmptyView object, int position) {
        // Epoxy throws if hashCode differs from the value noted when the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(GenericImageEmptyView object) {
    }

    @Override
  public void onVisibilityStateChanged(int position, GenericImageEmptyView object) {
    }

        public void s(View view) {
        GenericImageEmptyView object = (GenericImageEmptyView) view;
    }

    @Override
  public int getSpanSize(int height, int position, int itemCount) {
        // Returns Epoxy's total span count, so the row spans the full grid width.
        return height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof GenericImageEmptyViewModel_) {
            if (!super.equals(o)) {
                return false;
            }
            GenericImageEmptyViewModel_ that = (GenericImageEmptyViewModel_) o;
            if (textColor != null ? !textColor.equals(that.textColor) : that.textColor != null) {
                return false;
            }
            if (message != null ? !message.equals(that.message) : that.message != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = 923521 * super.hashCode();
        // A null color contributes 0; with base hash h, no color and message hash m the result is
        // 31*(31*923521*h) + m.
        result = 31 * result + (textColor != null ? textColor.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "GenericImageEmptyViewModel_{" +
                "textColor_Integer=" + textColor +
                ", message_StringAttributeData=" + message +
                "}" + super.toString();
    }

    @Override
    public GenericImageEmptyViewModel_ id(long id) {
        super.id(id);
        return this;
    }

  @Override
  public GenericImageEmptyViewModel_ id(@Nullable Number... ids) {
    super.id(ids);
    return this;
  }

  @Override
  public GenericImageEmptyViewModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public GenericImageEmptyViewModel_ id(@Nullable CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public GenericImageEmptyViewModel_ id(@Nullable CharSequence key, @Nullable CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public GenericImageEmptyViewModel_ id(@Nullable CharSequence key, long id) {
    super.id(key, id);
    return this;
  }
}
