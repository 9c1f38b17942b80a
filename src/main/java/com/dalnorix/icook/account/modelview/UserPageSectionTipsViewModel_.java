/*
 * Carries one click listener for the section tips row of the user page and sets it on a
 * UserPageSectionTipsView. Against a previous model, it diffs only on whether the listener is
 * present, and it clears the listener on unbind. The row always takes the full grid width and uses
 * the fixed id "section_tips".
 */
package com.dalnorix.icook.account.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;


public class UserPageSectionTipsViewModel_ extends EpoxyModel<UserPageSectionTipsView> implements GeneratedModel<UserPageSectionTipsView> {
    public android.view.View.OnClickListener onAcknowledgeListener_OnClickListener;

    public UserPageSectionTipsViewModel_() {
        super();
    }

    public final UserPageSectionTipsViewModel_ withSectionTips() {
        super.id("section_tips");
        return this;
    }

    @Override
    public final void handlePostBind(UserPageSectionTipsView view, int position) {
        // Checks after bind that the model state still matches what was recorded when it was
        // added.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, UserPageSectionTipsView view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Registers the model for the debug state checks used in the two bind handlers.
        addWithDebugValidation(controller);
    }

    @Override
    public final void bind(UserPageSectionTipsView object) {
        object.setOnAcknowledgeListener(onAcknowledgeListener_OnClickListener);
    }

    @Override
    public final void bind(UserPageSectionTipsView view, EpoxyModel<?> previousModel) {
        // Falls back to a full bind when the previous model is of another type.
        if (!(previousModel instanceof UserPageSectionTipsViewModel_)) {
            bind(view);
            return;
        }
        UserPageSectionTipsViewModel_ that = (UserPageSectionTipsViewModel_) previousModel;
        // Only a change between null and set reaches the view; a different non-null listener is
        // not applied.
        if ((onAcknowledgeListener_OnClickListener == null) != (that.onAcknowledgeListener_OnClickListener == null)) {
            view.setOnAcknowledgeListener(onAcknowledgeListener_OnClickListener);
        }
    }

    @Override
    public final void unbind(UserPageSectionTipsView view) {
        // Clears the listener so a recycled view does not call back into this model's handler.
        view.setOnAcknowledgeListener((android.view.View.OnClickListener) null);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.model_user_page_section_tips;
    }

    @Override
    public final void onViewDetachedFromWindow(UserPageSectionTipsView view) {
    }

    @Override
    public final void onVisibilityStateChanged(int state, UserPageSectionTipsView view) {
    }

    @Override
    public final EpoxyModel id(long id) {
        // Returns the base type, so chaining this class's setter after it needs a cast.
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserPageSectionTipsViewModel_)) return false;
        if (!super.equals(o)) return false;
        UserPageSectionTipsViewModel_ that = (UserPageSectionTipsViewModel_) o;
        if ((onAcknowledgeListener_OnClickListener == null) != (that.onAcknowledgeListener_OnClickListener == null)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // No factor of 31 is used here: the result is the scaled base hash plus 1 when a listener
        // is set, e.g. h*28629151+1.
        int result = super.hashCode() * 28629151;
        result = result + (onAcknowledgeListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "UserPageSectionTipsViewModel_{" +
                "onAcknowledgeListener_OnClickListener=" + onAcknowledgeListener_OnClickListener +
                "}" + super.toString();
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes all columns, e.g. 2 of 2 in a two-column grid.
        return totalSpanCount;
    }

    public final UserPageSectionTipsViewModel_ onAcknowledgeListener(android.view.View.OnClickListener value) {
        // onMutation runs before the write so a change after adding is reported.
        onMutation();
        this.onAcknowledgeListener_OnClickListener = value;
        return this;
    }

}
