/*
 * Describes one full-width list row with four counts (recipes, dishes, followers, following), a
 * flag for whether the counts are visible, and a click listener per count, and pushes them onto a
 * UserPageMetadataView. Setters record each value after onMutation, and the controller takes the
 * model through addTo. bind then copies the values to the view, either all at once or, given a
 * previous model of this type, only the ones that changed. Equality and hashing cover the counts,
 * the flag and whether each listener is set, which is what the diff in bind relies on; unbind
 * clears the listeners when the view is recycled.
 */
package com.dalnorix.icook.account.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.Objects;


public class UserPageMetadataViewModel_ extends EpoxyModel<UserPageMetadataView> implements GeneratedModel<UserPageMetadataView> {
    /**
     * Counts default to 0 and the flag to false, so a model bound without calling their setters
     * shows zeros with the flag off.
     */
    public boolean countVisibility_Boolean;
    public int recipeMetadata_Int;
    public int dishMetadata_Int;
    public int followerMetadata_Int;
    public int followingMetadata_Int;
    /**
     * Listeners count in equality only by being null or not, so replacing one non-null listener
     * with another leaves the model equal to what it was.
     */
    public android.view.View.OnClickListener onRecipeClickListener_OnClickListener;
    public android.view.View.OnClickListener onDishClickListener_OnClickListener;
    public android.view.View.OnClickListener onFollowerClickListener_OnClickListener;
    public android.view.View.OnClickListener onFollowingClickListener_OnClickListener;

    public UserPageMetadataViewModel_() {
        super();
    }

    /**
     * Every model built this way gets the same id "metadata", so the library treats any two of
     * them as the same item.
     */
    public final UserPageMetadataViewModel_ withMetadata() {
        super.id("metadata");
        return this;
    }

    @Override
    public final void handlePostBind(UserPageMetadataView view, int position) {
        // Runs after bind and compares the model's current state with the state recorded when it
        // was added, so a setter called while binding is reported with this message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, UserPageMetadataView view, int position) {
        // Runs the same check before binding, catching changes made after addTo but before the
        // view is bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        // super.addTo hands the model to the controller, and addWithDebugValidation then registers
        // it for the state checks in handlePreBind and handlePostBind.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void bind(UserPageMetadataView object) {
        // A full bind sets every value, null listeners included, so a recycled view keeps nothing
        // from the model it showed before.
        object.setFollowerMetadata(followerMetadata_Int);
        object.setCountVisibility(countVisibility_Boolean);
        object.setOnDishClickListener(onDishClickListener_OnClickListener);
        object.setOnFollowerClickListener(onFollowerClickListener_OnClickListener);
        object.setRecipeMetadata(recipeMetadata_Int);
        object.setFollowingMetadata(followingMetadata_Int);
        object.setDishMetadata(dishMetadata_Int);
        object.setOnFollowingClickListener(onFollowingClickListener_OnClickListener);
        object.setOnRecipeClickListener(onRecipeClickListener_OnClickListener);
    }

    @Override
    public final void bind(UserPageMetadataView view, EpoxyModel<?> previousModel) {
        // A previous model of another type gives nothing to diff against, so everything goes
        // through the full bind.
        if (!(previousModel instanceof UserPageMetadataViewModel_)) {
            bind(view);
            return;
        }
        UserPageMetadataViewModel_ that = (UserPageMetadataViewModel_) previousModel;
        // Objects.equals boxes the primitives but gives the same answer as ==; e.g. a follower
        // count of 12 before and 13 now calls setFollowerMetadata(13), while 12 and 12 skips the
        // call.
        if (!Objects.equals(this.followerMetadata_Int, that.followerMetadata_Int)) {
            view.setFollowerMetadata(followerMetadata_Int);
        }
        if (!Objects.equals(this.countVisibility_Boolean, that.countVisibility_Boolean)) {
            view.setCountVisibility(countVisibility_Boolean);
        }
        // Only a change between null and non-null triggers a set; if both models hold different
        // non-null listeners, the view keeps the earlier one.
        if ((onDishClickListener_OnClickListener == null) != (that.onDishClickListener_OnClickListener == null)) {
            view.setOnDishClickListener(onDishClickListener_OnClickListener);
        }
        if ((onFollowerClickListener_OnClickListener == null) != (that.onFollowerClickListener_OnClickListener == null)) {
            view.setOnFollowerClickListener(onFollowerClickListener_OnClickListener);
        }
        if (!Objects.equals(this.recipeMetadata_Int, that.recipeMetadata_Int)) {
            view.setRecipeMetadata(recipeMetadata_Int);
        }
        if (!Objects.equals(this.followingMetadata_Int, that.followingMetadata_Int)) {
            view.setFollowingMetadata(followingMetadata_Int);
        }
        if (!Objects.equals(this.dishMetadata_Int, that.dishMetadata_Int)) {
            view.setDishMetadata(dishMetadata_Int);
        }
        if ((onFollowingClickListener_OnClickListener == null) != (that.onFollowingClickListener_OnClickListener == null)) {
            view.setOnFollowingClickListener(onFollowingClickListener_OnClickListener);
        }
        if ((onRecipeClickListener_OnClickListener == null) != (that.onRecipeClickListener_OnClickListener == null)) {
            view.setOnRecipeClickListener(onRecipeClickListener_OnClickListener);
        }
    }

    @Override
    public final void unbind(UserPageMetadataView view) {
        // Only the listeners are cleared; the counts and the flag stay on the view until the next
        // bind overwrites them.
        view.setOnRecipeClickListener((android.view.View.OnClickListener) null);
        view.setOnDishClickListener((android.view.View.OnClickListener) null);
        view.setOnFollowerClickListener((android.view.View.OnClickListener) null);
        view.setOnFollowingClickListener((android.view.View.OnClickListener) null);
    }

    @Override
    public final int getDefaultLayout() {
        // Layout inflated for this row when no other layout is chosen.
        return R.layout.model_user_page_metadata_view;
    }

    /**
     * Left empty: detaching the view and visibility changes have no effect on this row.
     */
    @Override
    public final void onViewDetachedFromWindow(UserPageMetadataView view) {
    }

    @Override
    public final void onVisibilityStateChanged(int state, UserPageMetadataView view) {
    }

    @Override
    public final EpoxyModel id(long id) {
        // Sets a numeric id in place of "metadata"; the return type is the base EpoxyModel, so
        // chaining this class's setters after it needs a cast.
        super.id(id);
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserPageMetadataViewModel_)) return false;
        // super.equals compares base-model state such as the id before the fields here are
        // checked.
        if (!super.equals(o)) return false;
        UserPageMetadataViewModel_ that = (UserPageMetadataViewModel_) o;
        if (this.countVisibility_Boolean != that.countVisibility_Boolean) return false;
        if (this.recipeMetadata_Int != that.recipeMetadata_Int) return false;
        if (this.dishMetadata_Int != that.dishMetadata_Int) return false;
        if (this.followerMetadata_Int != that.followerMetadata_Int) return false;
        if (this.followingMetadata_Int != that.followingMetadata_Int) return false;
        // Listeners compare by presence only, which matches hashCode, so equal models also hash
        // the same.
        if ((onRecipeClickListener_OnClickListener == null) != (that.onRecipeClickListener_OnClickListener == null)) {
            return false;
        }
        if ((onDishClickListener_OnClickListener == null) != (that.onDishClickListener_OnClickListener == null)) {
            return false;
        }
        if ((onFollowerClickListener_OnClickListener == null) != (that.onFollowerClickListener_OnClickListener == null)) {
            return false;
        }
        if ((onFollowingClickListener_OnClickListener == null) != (that.onFollowingClickListener_OnClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Scales the base hash by a constant, then folds in each field with 31; e.g. with the flag
        // true and a base hash h the first step gives h*28629151+1, then each count multiplies by
        // 31 and adds its value, wrapping on int overflow.
        int result = super.hashCode() * 28629151 + (countVisibility_Boolean ? 1 : 0);
        result = 31 * result + recipeMetadata_Int;
        result = 31 * result + dishMetadata_Int;
        result = 31 * result + followerMetadata_Int;
        result = 31 * result + followingMetadata_Int;
        result = 31 * result + (onRecipeClickListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (onDishClickListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (onFollowerClickListener_OnClickListener != null ? 1 : 0);
        result = 31 * result + (onFollowingClickListener_OnClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public final String toString() {
        // Lists every field, printing listeners through their own toString, then appends the base
        // model's text.
        return "UserPageMetadataViewModel_{" +
                "countVisibility_Boolean=" + countVisibility_Boolean +
                ", recipeMetadata_Int=" + recipeMetadata_Int +
                ", dishMetadata_Int=" + dishMetadata_Int +
                ", followerMetadata_Int=" + followerMetadata_Int +
                ", followingMetadata_Int=" + followingMetadata_Int +
                ", onRecipeClickListener_OnClickListener=" + onRecipeClickListener_OnClickListener +
                ", onDishClickListener_OnClickListener=" + onDishClickListener_OnClickListener +
                ", onFollowerClickListener_OnClickListener=" + onFollowerClickListener_OnClickListener +
                ", onFollowingClickListener_OnClickListener=" + onFollowingClickListener_OnClickListener +
                "}" + super.toString();
    }

    @Override
    public final int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Takes the whole span count, so in a 3-column grid this row spans 3 and sits alone on its
        // line.
        return totalSpanCount;
    }

    public final UserPageMetadataViewModel_ countVisibility(boolean value) {
        // onMutation runs before the write, so a change to a model that is already added is
        // reported before the field changes.
        onMutation();
        this.countVisibility_Boolean = value;
        return this;
    }

    public final UserPageMetadataViewModel_ recipeMetadata(int value) {
        onMutation();
        this.recipeMetadata_Int = value;
        return this;
    }

    public final UserPageMetadataViewModel_ dishMetadata(int value) {
        onMutation();
        this.dishMetadata_Int = value;
        return this;
    }

    public final UserPageMetadataViewModel_ followerMetadata(int value) {
        onMutation();
        this.followerMetadata_Int = value;
        return this;
    }

    public final UserPageMetadataViewModel_ followingMetadata(int value) {
        onMutation();
        this.followingMetadata_Int = value;
        return this;
    }

    /**
     * The listener setters follow the same pattern; passing null here makes a later bind clear the
     * view's listener.
     */
    public final UserPageMetadataViewModel_ onRecipeClickListener(android.view.View.OnClickListener value) {
        onMutation();
        this.onRecipeClickListener_OnClickListener = value;
        return this;
    }

    public final UserPageMetadataViewModel_ onDishClickListener(android.view.View.OnClickListener value) {
        onMutation();
        this.onDishClickListener_OnClickListener = value;
        return this;
    }

    public final UserPageMetadataViewModel_ onFollowerClickListener(android.view.View.OnClickListener value) {
        onMutation();
        this.onFollowerClickListener_OnClickListener = value;
        return this;
    }

    public final UserPageMetadataViewModel_ onFollowingClickListener(android.view.View.OnClickListener value) {
        onMutation();
        this.onFollowingClickListener_OnClickListener = value;
        return this;
    }

}
