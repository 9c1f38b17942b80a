/*
 * Epoxy model for a one-line action row whose text, text size, text colour, background colour and
 * click listener are pushed into the view on bind. Fluent setters call onMutation and then record
 * each value; the builder interface's setKey, setTitle and setClickCallback forward to id,
 * actionContent and action, while its icon, background-resource and aspect-ratio setters throw.
 * Equality, hashing and the partial bind all cover the same fields, so on a reused view only the
 * properties that differ from the previously bound model are set again.
 */
package com.dalnorix.icook.vip.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

public class SubscriptionSimpleActionViewModel_ extends EpoxyModel<SubscriptionSimpleActionView> implements GeneratedModel<SubscriptionSimpleActionView>, SubscriptionSimpleActionViewModelBuilder {

    /**
     * These three are boxed so that null can stand for unset; a full bind hands them to the view
     * as they are, null included.
     */
    public Integer textColor = null;

    public Integer backgroundColor = null;

    public Float textSize = null;

    /**
     * Holds either literal text or a string resource id, resolved against the view's Context only
     * when bound, so equality compares the stored value rather than the resolved text.
     */
    public final StringAttributeData actionContent = new StringAttributeData(0);

    /**
     * Compared only as set or unset: equals and hashCode never look at which listener it is.
     */
    public View.OnClickListener action = null;

    @Override
    public void handlePostBind(SubscriptionSimpleActionView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, SubscriptionSimpleActionView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.subscription_simple_action_view;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Keys the row by a string; each row in one controller needs a different key, since Epoxy
     * rejects duplicate ids.
     */
    public final SubscriptionSimpleActionViewModel_ withKey(java.lang.String key) {
        super.id(key);
        return this;
    }

    @Override
    public final EpoxyModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SubscriptionSimpleActionViewModel_)) return false;
        if (!super.equals(o)) return false;
        SubscriptionSimpleActionViewModel_ that = (SubscriptionSimpleActionViewModel_) o;
        if ((textColor != null ? !textColor.equals(that.textColor) : that.textColor != null)) {
            return false;
        }
        if ((backgroundColor != null ? !backgroundColor.equals(that.backgroundColor) : that.backgroundColor != null)) {
            return false;
        }
        if ((textSize != null ? !textSize.equals(that.textSize) : that.textSize != null)) {
            return false;
        }
        if ((actionContent != null ? !actionContent.equals(that.actionContent) : that.actionContent != null)) {
            return false;
        }
        // Two different non-null listeners compare equal here, so replacing one callback with
        // another does not by itself mark the model changed.
        if ((action == null) != (that.action == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        // Each step adds a field's hash and multiplies by 31, with 0 for a null field; for
        // example, a base hash of 1 and a textColor of 5 give 31 * (28629151 + 5) = 887503836
        // after this step, and larger values wrap as int arithmetic.
        result = 31 * (result + (textColor != null ? textColor.hashCode() : 0));
        result = 31 * (result + (backgroundColor != null ? backgroundColor.hashCode() : 0));
        result = 31 * (result + (textSize != null ? textSize.hashCode() : 0));
        result = 31 * (result + (actionContent != null ? actionContent.hashCode() : 0));
        // The listener adds only 1 or 0, matching equals, which checks only whether it is set.
        result += action != null ? 1 : 0;
        return result;
    }

    @Override
    public final String toString() {
        return "SubscriptionSimpleActionViewModel_{" +
                "textColor_Integer=" + textColor +
                ", backgroundColor_Integer=" + backgroundColor +
                ", textSize_Float=" + textSize +
                ", actionContent_StringAttributeData=" + actionContent +
                ", action_OnClickListener=" + action +
                "}" + super.toString();
    }

    @Override
    public final void bind(final SubscriptionSimpleActionView object) {
        // A full bind sets every property, so a recycled view keeps nothing from the model it
        // showed before.
        object.setBackgroundColor(backgroundColor);
        object.setAction(action);
        object.setTextColor(textColor);
        // The text is resolved here with the view's Context, which is why a resource id can be
        // stored before any Context is at hand.
        object.setActionContent(actionContent.toString(object.getContext()));
        object.setTextSize(textSize);
    }

    @Override
    public final void bind(final SubscriptionSimpleActionView object, EpoxyModel previousModel) {
        // Without a previous model of this type there is nothing to diff against, so every
        // property is set.
        if (!(previousModel instanceof SubscriptionSimpleActionViewModel_)) {
            bind(object);
            return;
        }
        SubscriptionSimpleActionViewModel_ that = (SubscriptionSimpleActionViewModel_) previousModel;
        if ((backgroundColor != null ? !backgroundColor.equals(that.backgroundColor) : that.backgroundColor != null)) {
            object.setBackgroundColor(backgroundColor);
        }
        // The listener is pushed again only when it changes between set and unset; one non-null
        // listener replacing another does not reach the view on this path.
        if ((action == null) != (that.action == null)) {
            object.setAction(action);
        }
        if ((textColor != null ? !textColor.equals(that.textColor) : that.textColor != null)) {
            object.setTextColor(textColor);
        }
        if ((actionContent != null ? !actionContent.equals(that.actionContent) : that.actionContent != null)) {
            object.setActionContent(actionContent.toString(object.getContext()));
        }
        if ((textSize != null ? !textSize.equals(that.textSize) : that.textSize != null)) {
            object.setTextSize(textSize);
        }
    }

    @Override
    public void unbind(SubscriptionSimpleActionView object) {
        // Clears the listener when the view is released, so a recycled view does not keep calling
        // this model's callback.
        object.setAction(null);
    }

        public final void p(SubscriptionSimpleActionView object) {
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, SubscriptionSimpleActionView object) {
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // The row spans the full width of a grid.
        return totalSpanCount;
    }

    public SubscriptionSimpleActionViewModel_ textColor(Integer textColor) {
        // Every setter calls onMutation before writing, which lets Epoxy's debug validation catch
        // a change made after the model was added to a controller.
        onMutation();
        this.textColor = textColor;
        return this;
    }

    public SubscriptionSimpleActionViewModel_ backgroundColor(Integer backgroundColor) {
        onMutation();
        this.backgroundColor = backgroundColor;
        return this;
    }

    public SubscriptionSimpleActionViewModel_ textSize(Float textSize) {
        onMutation();
        this.textSize = textSize;
        return this;
    }

    public SubscriptionSimpleActionViewModel_ actionContent(CharSequence actionContent) {
        onMutation();
        // Stores literal text; the int overload below stores a resource id instead, and both forms
        // are resolved in bind.
        this.actionContent.setValue(actionContent);
        return this;
    }

    public SubscriptionSimpleActionViewModel_ actionContent(@androidx.annotation.StringRes int stringRes) {
        onMutation();
        this.actionContent.setValue(stringRes);
        return this;
    }

    public SubscriptionSimpleActionViewModel_ action(View.OnClickListener action) {
        onMutation();
        this.action = action;
        return this;
    }

    @Override
    public SubscriptionSimpleActionViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public SubscriptionSimpleActionViewModel_ setKey(CharSequence key) {
        // Same as id(key), so a key set through the builder interface replaces any earlier id.
        return id(key);
    }

    @Override
    public SubscriptionSimpleActionViewModel_ setTitle(CharSequence title) {
        // The builder's title is this row's action text.
        return actionContent(title);
    }

    @Override
    public SubscriptionSimpleActionViewModel_ setClickCallback(View.OnClickListener clickCallback) {
        return action(clickCallback);
    }

    /** The view is one line of text: it has no icon, picture background or aspect ratio. */
    @Override
    public SubscriptionSimpleActionViewModel_ setIcon(Integer icon) {
        throw new UnsupportedOperationException("SubscriptionSimpleActionView has no icon");
    }

    @Override
    public SubscriptionSimpleActionViewModel_ setIconRes(int iconRes) {
        throw new UnsupportedOperationException("SubscriptionSimpleActionView has no icon");
    }

    @Override
    public SubscriptionSimpleActionViewModel_ setBackgroundRes(Integer backgroundRes) {
        throw new UnsupportedOperationException("SubscriptionSimpleActionView takes a background colour");
    }

    @Override
    public SubscriptionSimpleActionViewModel_ setAspectRatio(Float aspectRatio) {
        throw new UnsupportedOperationException("SubscriptionSimpleActionView has no aspect ratio");
    }
}
