/*
 * Describes an Epoxy row that shows a SocialProfiles value. The setter stores the value and
 * reports the mutation, and bind passes it to the view. Equality and the hash include the value,
 * so a change in the profiles makes Epoxy rebind the row, and the two-argument bind sets the
 * profiles only when they differ from the previous model's. Detach, visibility and unbind
 * callbacks are overridden to do nothing.
 */
package com.dalnorix.icook.account.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.SocialProfiles;

public class UserPageSocialProfileViewModel_ extends EpoxyModel<UserPageSocialProfileView> implements GeneratedModel<UserPageSocialProfileView> {

    public final UserPageSocialProfileViewModel_ setId(String id) {
        super.id(id);
        return this;
    }

    /**
     * Public and may be null. A null value counts as absent in equals and hashCode, and it is
     * still passed to the view on bind.
     */
    public SocialProfiles socialProfiles;

    @Override public final void handlePostBind(UserPageSocialProfileView object, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, UserPageSocialProfileView object, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override public final void bind(UserPageSocialProfileView object) {
        object.setSocialProfiles(socialProfiles);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof UserPageSocialProfileViewModel_)) return false;
        if(!super.equals(obj)) return false;
        UserPageSocialProfileViewModel_ that = (UserPageSocialProfileViewModel_) obj;
        if (socialProfiles != null ? !socialProfiles.equals(that.socialProfiles) : that.socialProfiles != null) return false;
        return true;
    }

    @Override public final void bind(UserPageSocialProfileView object, EpoxyModel<?> epoxyModel) {
        if (!(epoxyModel instanceof UserPageSocialProfileViewModel_)) {
            object.setSocialProfiles(socialProfiles);
            return;
        }
        UserPageSocialProfileViewModel_ that = (UserPageSocialProfileViewModel_) epoxyModel;
        // Sets the profiles only when they differ by equals from the previous model's, which
        // includes a change to or from null.
        if (socialProfiles != null ? !socialProfiles.equals(that.socialProfiles) : that.socialProfiles != null) {
            object.setSocialProfiles(socialProfiles);
        }
    }

    @Override public final int getDefaultLayout() {
        return R.layout.model_user_page_social_profile_view;
    }

    @Override
    public final int hashCode() {
        int result = super.hashCode() * 28629151;
        // A null value adds 0, so it hashes the same way that equals treats it.
        return result + (socialProfiles != null ? socialProfiles.hashCode() : 0);
    }

    @Override public final int getSpanSize(int i, int position, int itemCount) {
        // Returns the total span count, so the row spans the full grid width.
        return i;
    }

    /**
     * Unlike setId, this overload returns the base EpoxyModel type, so calls chained after it
     * cannot reach this class's setters without a cast.
     */
    @Override public final EpoxyModel id(long j) {
        super.id(j);
        return this;
    }

    /**
     * Left empty, so detaching the view triggers no extra work for this row.
     */
    @Override public final void onViewDetachedFromWindow(UserPageSocialProfileView object) {
    }

    /**
     * Left empty, so visibility changes reported by Epoxy are ignored.
     */
    @Override public final void onVisibilityStateChanged(int i, UserPageSocialProfileView object) {
    }

    @Override public final void unbind(UserPageSocialProfileView view) {
    }

    @Override
    public final String toString() {
        return "UserPageSocialProfileViewModel_{"
                + "socialProfiles_SocialProfiles=" + socialProfiles
                + "}" + super.toString();
    }

    public final UserPageSocialProfileViewModel_ socialProfiles(SocialProfiles value) {
        // Reported before the assignment so Epoxy can reject the change once the model has been
        // added to a controller.
        onMutation();
        this.socialProfiles = value;
        return this;
    }
}
