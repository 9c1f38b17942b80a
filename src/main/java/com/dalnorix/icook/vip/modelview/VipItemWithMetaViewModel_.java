/*
 * Epoxy model for a full-width row showing a title, a content text and a flag for whether the
 * content is shown. Title and content are each held as literal text or as a string resource id and
 * resolved with the view's Context at bind time. The partial bind compares them and the flag with
 * the previous model and sets only what changed. The view's item click listener never receives a
 * value from this model, because both bind and unbind set it to null. The builder interface's key
 * and title setters forward here, while its icon and check-mark setters throw.
 */
package com.dalnorix.icook.vip.modelview;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

public class VipItemWithMetaViewModel_ extends EpoxyModel<VipItemWithMetaView> implements GeneratedModel<VipItemWithMetaView>, VipItemWithMetaViewModelBuilder {

    /**
     * Compared in equals and pushed in bind but left out of hashCode, so two models that differ
     * only in this flag share a hash while still being unequal.
     */
    public boolean isShownContent = false;

    /**
     * Both text holders are final, so setters change their value, never the reference, and each
     * starts empty.
     */
    public final StringAttributeData title = new StringAttributeData(0);

    public final StringAttributeData content = new StringAttributeData(0);

    @Override
    public void handlePostBind(VipItemWithMetaView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, VipItemWithMetaView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.vip_item_subscription_with_meta;
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Keys the row by a string; each row needs its own key, since Epoxy rejects duplicate ids in
     * one controller.
     */
    public final VipItemWithMetaViewModel_ withKey(java.lang.String key) {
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
        if (!(o instanceof VipItemWithMetaViewModel_)) return false;
        if (!super.equals(o)) return false;
        VipItemWithMetaViewModel_ that = (VipItemWithMetaViewModel_) o;
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            return false;
        }
        if ((content != null ? !content.equals(that.content) : that.content != null)) {
            return false;
        }
        // The flag takes part in equality, so toggling it alone marks the model changed and brings
        // a rebind.
        if (isShownContent != that.isShownContent) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // 28629151 == 31^5
        int result = super.hashCode() * 28629151;
        // Title and content are folded in as 31 * (running + field hash) with int wrap-around; if
        // the base hash were 1 and both text hashes 0, the result would be 31 * 31 * 28629151,
        // which wraps to 1742810335.
        result = 31 * (result + (title != null ? title.hashCode() : 0));
        result = 31 * (result + (content != null ? content.hashCode() : 0));
        return result;
    }

    @Override
    public final String toString() {
        return "VipItemWithMetaViewModel_{" +
                "isShownContent_Boolean=" + isShownContent +
                ", title_StringAttributeData=" + title +
                ", content_StringAttributeData=" + content +
                ", onItemClick_OnClickListener=" + null +
                "}" + super.toString();
    }

    @Override
    public final void bind(final VipItemWithMetaView object) {
        // A full bind resolves both texts with the view's Context and resets the click listener to
        // null, so the row never carries a listener from a previous model.
        object.setContent(content.toString(object.getContext()));
        object.setTitle(title.toString(object.getContext()));
        object.setOnItemClick(null);
        object.setIsShownContent(isShownContent);
    }

    @Override
    public final void bind(final VipItemWithMetaView object, EpoxyModel previousModel) {
        if (!(previousModel instanceof VipItemWithMetaViewModel_)) {
            // With no previous model of this type to compare against, everything is set, including
            // the listener reset.
            bind(object);
            return;
        }
        VipItemWithMetaViewModel_ that = (VipItemWithMetaViewModel_) previousModel;
        // Against a previous model of this type, only fields that differ are resolved and set; the
        // listener is not touched on this path.
        if ((content != null ? !content.equals(that.content) : that.content != null)) {
            object.setContent(content.toString(object.getContext()));
        }
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            object.setTitle(title.toString(object.getContext()));
        }
        if (isShownContent != that.isShownContent) {
            object.setIsShownContent(isShownContent);
        }
    }

    @Override
    public void unbind(VipItemWithMetaView object) {
        // Clears the listener as the view is released, as the full bind also does.
        object.setOnItemClick(null);
    }

        public final void p(VipItemWithMetaView object) {
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, VipItemWithMetaView object) {
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    public VipItemWithMetaViewModel_ isShownContent(boolean isShownContent) {
        // onMutation runs before each write so that Epoxy's debug validation can catch changes
        // made after the model was added.
        onMutation();
        this.isShownContent = isShownContent;
        return this;
    }

    public VipItemWithMetaViewModel_ title(CharSequence title) {
        onMutation();
        this.title.setValue(title);
        return this;
    }

    /**
     * Stores a string resource id, which is resolved only when the row is bound.
     */
    public VipItemWithMetaViewModel_ title(@androidx.annotation.StringRes int stringRes) {
        onMutation();
        this.title.setValue(stringRes);
        return this;
    }

    public VipItemWithMetaViewModel_ content(CharSequence content) {
        onMutation();
        this.content.setValue(content);
        return this;
    }

    public VipItemWithMetaViewModel_ content(@androidx.annotation.StringRes int stringRes) {
        onMutation();
        this.content.setValue(stringRes);
        return this;
    }

    @Override
    public VipItemWithMetaViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public VipItemWithMetaViewModel_ setKey(CharSequence key) {
        // Forwards to id(key), the same as keying through the CharSequence overload.
        return id(key);
    }

    @Override
    public VipItemWithMetaViewModel_ setTitle(CharSequence title) {
        return title(title);
    }

    @Override
    public VipItemWithMetaViewModel_ setTitleRes(int titleRes) {
        // The builder's resource title goes to the int overload, so it is resolved at bind time
        // just like a literal title.
        return title(titleRes);
    }

    /** The row is a title and its content, with no icon or check mark. */
    @Override
    public VipItemWithMetaViewModel_ setIconRes(int iconRes) {
        throw new UnsupportedOperationException("VipItemWithMetaView has no icon");
    }

    @Override
    public VipItemWithMetaViewModel_ setChecked(boolean checked) {
        throw new UnsupportedOperationException("VipItemWithMetaView has no check mark");
    }
}
