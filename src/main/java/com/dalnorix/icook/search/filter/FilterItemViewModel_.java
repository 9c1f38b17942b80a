/*
 * Describes one selectable option in the search filter list, shown by FilterItemView with a title
 * from a string resource, VIP and trial flags, a click listener, and selected and activated
 * states. Setters store values behind Epoxy's mutation check; buttonText and itemClicked write the
 * same fields as title and onItemClick. The full bind writes every attribute, while the diffing
 * bind always refreshes selected and activated and writes the rest only when they differ from the
 * previous model. unbind removes the click listener, and each row spans the full grid width.
 */
package com.dalnorix.icook.search.filter;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

public class FilterItemViewModel_ extends EpoxyModel<FilterItemView> implements GeneratedModel<FilterItemView> {
    public boolean isTrial_Boolean;
    public boolean isVipFeature_Boolean;
    /**
     * Supplied through onItemClick or its alias itemClicked; unbind sets the view's listener back
     * to null.
     */
    public View.OnClickListener onFilterItemClick_OnClickListener;
    /**
     * Holds the title as a string resource id until bind turns it into text with the view's
     * context.
     */
    public StringAttributeData title_StringAttributeData = new StringAttributeData();
    /**
     * Drives the view's selected state; the default false leaves the option unchosen.
     */
    public boolean isSelected_Boolean;
    public boolean isActiveFilter_Boolean;

    @Override
    public final void handlePostBind(FilterItemView o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public final void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, FilterItemView o, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public final void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public final void bind(FilterItemView filterItemView) {
        // Full bind writes all six attributes, resolving the title text against the view's
        // context.
        filterItemView.setIsVipFeature(this.isVipFeature_Boolean);
        filterItemView.setIsTrial(this.isTrial_Boolean);
        filterItemView.setTitle(this.title_StringAttributeData.toString(filterItemView.getContext()));
        filterItemView.setOnClickListener(this.onFilterItemClick_OnClickListener);
        filterItemView.setSelected(this.isSelected_Boolean);
        filterItemView.setActivated(this.isActiveFilter_Boolean);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterItemViewModel_) || !super.equals(obj)) {
            return false;
        }
        FilterItemViewModel_ filterItemViewModel_ = (FilterItemViewModel_) obj;
        StringAttributeData stringAttributeData = this.title_StringAttributeData;
        // Title compared with StringAttributeData.equals; a null title on this side matches only a
        // null title on the other.
        if (stringAttributeData == null ? filterItemViewModel_.title_StringAttributeData != null : !stringAttributeData.equals(filterItemViewModel_.title_StringAttributeData)) {
            return false;
        }
        // All four flags must match; the listener counts only by whether it is set.
        return this.isSelected_Boolean == filterItemViewModel_.isSelected_Boolean && this.isActiveFilter_Boolean == filterItemViewModel_.isActiveFilter_Boolean && this.isVipFeature_Boolean == filterItemViewModel_.isVipFeature_Boolean && this.isTrial_Boolean == filterItemViewModel_.isTrial_Boolean && (this.onFilterItemClick_OnClickListener == null) == (filterItemViewModel_.onFilterItemClick_OnClickListener == null);
    }

    @Override
    public final void bind(FilterItemView filterItemView, EpoxyModel<?> epoxyModel) {
        // Selected and activated are written before any comparison, so they refresh on every bind
        // whatever the previous model was.
        filterItemView.setSelected(this.isSelected_Boolean);
        filterItemView.setActivated(this.isActiveFilter_Boolean);
        // A previous model of another type gives no diff, so the remaining four attributes are all
        // written.
        if (!(epoxyModel instanceof FilterItemViewModel_)) {
            filterItemView.setIsVipFeature(this.isVipFeature_Boolean);
            filterItemView.setIsTrial(this.isTrial_Boolean);
            filterItemView.setTitle(this.title_StringAttributeData.toString(filterItemView.getContext()));
            filterItemView.setOnClickListener(this.onFilterItemClick_OnClickListener);
            return;
        }
        FilterItemViewModel_ filterItemViewModel_ = (FilterItemViewModel_) epoxyModel;
        StringAttributeData stringAttributeData = this.title_StringAttributeData;
        StringAttributeData stringAttributeData2 = filterItemViewModel_.title_StringAttributeData;
        boolean z = this.isVipFeature_Boolean;
        if (z != filterItemViewModel_.isVipFeature_Boolean) {
            filterItemView.setIsVipFeature(z);
        }
        boolean z2 = this.isTrial_Boolean;
        if (z2 != filterItemViewModel_.isTrial_Boolean) {
            filterItemView.setIsTrial(z2);
        }
        // Resets the title when exactly one side is null or both are set but unequal; for example,
        // a change from one string resource to another reaches setTitle.
        if ((stringAttributeData != null) != (stringAttributeData2 != null) || (stringAttributeData != null && !stringAttributeData.equals(stringAttributeData2))) {
            filterItemView.setTitle(this.title_StringAttributeData.toString(filterItemView.getContext()));
        }
        // For example, going from no listener to one calls setOnClickListener, while going from
        // one listener to another leaves the old listener on the view.
        if ((this.onFilterItemClick_OnClickListener == null) != (filterItemViewModel_.onFilterItemClick_OnClickListener == null)) {
            filterItemView.setOnClickListener(this.onFilterItemClick_OnClickListener);
        }
    }

    @Override
    public final int getDefaultLayout() {
        return R.layout.layout_filter_item;
    }

    @Override
    public final int hashCode() {
        int i;
        // Starts from the base hash times 31^5, then folds in isVipFeature, isTrial, the title's
        // hash and whether a listener is set; isSelected and isActiveFilter do not enter it. With
        // VIP true and trial false, the first two steps give (h·31^5 + 1)·31 + 0.
        int hashCode = super.hashCode() * 28629151;
        int i2 = 0;
        if (this.isVipFeature_Boolean) {
            i = 1;
        } else {
            i = 0;
        }
        int i3 = (hashCode + i) * 31;
        if (this.isTrial_Boolean) {
            i2 = 1;
        }
        int i4 = (i3 + i2) * 31;
        StringAttributeData stringAttributeData = this.title_StringAttributeData;
        return ((i4 + (stringAttributeData != null ? stringAttributeData.hashCode() : 0)) * 31) + (this.onFilterItemClick_OnClickListener != null ? 1 : 0);
    }

    @Override
    public final int getSpanSize(int i, int position, int itemCount) {
        // The first argument is the total span count, so each filter option fills a full grid row.
        return i;
    }

    @Override
    public final FilterItemViewModel_ id(long j) {
        // Typed return so the filter setters can follow id(long) in a chain.
        super.id(j);
        return this;
    }

    @Override
    public final void onViewAttachedToWindow(FilterItemView o) {
    }

    @Override
    public final void onVisibilityStateChanged(int position, FilterItemView o) {
    }

    @Override
    public final void unbind(FilterItemView view) {
        // Drops the listener so the recycled view no longer holds or fires this model's click
        // handler.
        view.setOnClickListener(null);
    }

    @Override
    public final String toString() {
        return "FilterItemViewModel_{isVipFeature_Boolean=" + this.isVipFeature_Boolean + ", isTrial_Boolean=" + this.isTrial_Boolean + ", title_StringAttributeData=" + this.title_StringAttributeData + ", onFilterItemClick_OnClickListener=" + this.onFilterItemClick_OnClickListener + "}" + super.toString();
    }

    public final FilterItemViewModel_ title(@androidx.annotation.StringRes int stringRes) {
        // Mutation check first; the resource id is stored now and turned into text only when the
        // view is bound.
        onMutation();
        this.title_StringAttributeData.setValue(stringRes);
        return this;
    }

    public final FilterItemViewModel_ isVipFeature(boolean isVipFeature) {
        onMutation();
        this.isVipFeature_Boolean = isVipFeature;
        return this;
    }

    public final FilterItemViewModel_ isTrial(boolean isTrial) {
        onMutation();
        this.isTrial_Boolean = isTrial;
        return this;
    }

    public final FilterItemViewModel_ onItemClick(View.OnClickListener onItemClick) {
        onMutation();
        this.onFilterItemClick_OnClickListener = onItemClick;
        return this;
    }

    /** The option's label: the same attribute as title. */
    public final FilterItemViewModel_ buttonText(@androidx.annotation.StringRes int stringRes) {
        return title(stringRes);
    }

    /** The row's click: the same attribute as onItemClick. */
    public final FilterItemViewModel_ itemClicked(View.OnClickListener itemClicked) {
        return onItemClick(itemClicked);
    }

    /** The option that is chosen now (the view's selected state). */
    public final FilterItemViewModel_ isSelected(boolean isSelected) {
        onMutation();
        this.isSelected_Boolean = isSelected;
        return this;
    }

    /** A filter that narrows the search now (the view's activated state). */
    public final FilterItemViewModel_ isActiveFilter(boolean isActiveFilter) {
        onMutation();
        this.isActiveFilter_Boolean = isActiveFilter;
        return this;
    }

    public final FilterItemViewModel_ id(String key) {
        // Typed return so setters can be chained after id(String).
        super.id(key);
        return this;
    }
}
