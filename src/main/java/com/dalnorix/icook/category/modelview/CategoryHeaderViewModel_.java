/*
 * Epoxy model for a category header view whose only content is a title. The title is stored as
 * string attribute data, set through headerTitle or the builder's title method, and resolved
 * against the view's context when it is bound. addTo fails unless a title was set, and a rebind
 * pushes the title only when it differs from the previous model's.
 */
package com.dalnorix.icook.category.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;

import java.util.BitSet;

public class CategoryHeaderViewModel_ extends EpoxyModel<CategoryHeaderView> implements GeneratedModel<CategoryHeaderView>, CategoryHeaderViewModelBuilder {
    /**
     * Bit 0 records that a title was set, and addTo throws without it.
     */
    public final BitSet requiredFlags = new BitSet(1);
    /**
     * The field is final and created here, so each model owns one holder whose value is replaced
     * rather than the field itself.
     */
    public final StringAttributeData headerTitle = new StringAttributeData();

    @Override
    public final void handlePostBind(CategoryHeaderView obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public final void handlePreBind(EpoxyViewHolder holder, CategoryHeaderView obj, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public final void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        if (!requiredFlags.get(0)) {
            throw new IllegalStateException("A value is required for setHeaderTitle");
        }
    }

    @Override
    public final void bind(CategoryHeaderView obj) {
        // The title is resolved with the view's context each time it is bound.
        obj.setHeaderTitle(headerTitle.toString(obj.getContext()));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof com.dalnorix.icook.category.modelview.CategoryHeaderViewModel_)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        CategoryHeaderViewModel_ categoryHeaderViewModel_ = (CategoryHeaderViewModel_)obj;
        // Models compare by title content through StringAttributeData.equals, so two models with
        // the same text and the same base-model state are equal.
        if (headerTitle != null) {
            if (!headerTitle.equals(categoryHeaderViewModel_.headerTitle)) {
                return false;
            }
        } else if (categoryHeaderViewModel_.headerTitle != null) {
            return false;
        }
        return true;
    }

    @Override
    public final void bind(CategoryHeaderView obj, EpoxyModel epoxyModel) {
        // A previous model of another type always gets the title set, while one of this type gets
        // it set only when the titles differ.
        if (!(epoxyModel instanceof com.dalnorix.icook.category.modelview.CategoryHeaderViewModel_)) {
            obj.setHeaderTitle(headerTitle.toString(obj.getContext()));
            return;
        }
        CategoryHeaderViewModel_ categoryHeaderViewModel_ = (CategoryHeaderViewModel_)epoxyModel;
        if (headerTitle != null) {
            if (!headerTitle.equals(categoryHeaderViewModel_.headerTitle)) {
                obj.setHeaderTitle(headerTitle.toString(obj.getContext()));
            }
        } else if (categoryHeaderViewModel_.headerTitle != null) {
            obj.setHeaderTitle(headerTitle.toString(obj.getContext()));
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.category_item_header;
    }

    @Override
    public final int hashCode() {
        int i;
        // Example: super.hashCode() 2 and a title hash of 7 give 2 * 28629151 + 7 = 57258309.
        int hashCode = super.hashCode() * 28629151;
        if (headerTitle != null) {
            i = headerTitle.hashCode();
        } else {
            i = 0;
        }
        return hashCode + i;
    }

    @Override
    public final int getSpanSize(int i, int position, int itemCount) {
        // Returning the total span count gives the header a whole grid row.
        return i;
    }

    @Override
    public final String toString() {
        return "CategoryHeaderViewModel_{headerTitle_StringAttributeData=" + headerTitle + "}" + super.toString();
    }

    public CategoryHeaderViewModel_ headerTitle(CharSequence headerTitle) {
        // onMutation runs before the flag and value change, so Epoxy can catch edits to a model
        // that was already added to a controller.
        onMutation();
        requiredFlags.set(0);
        this.headerTitle.setValue(headerTitle);
        return this;
    }

    /**
     * Unlike the id(...) overloads, this takes a String, and it still returns the model for
     * chaining.
     */
    public final CategoryHeaderViewModel_ setId(String str) {
        super.id(str);
        return this;
    }

    @Override
    public CategoryHeaderViewModel_ id(long j) {
        super.id(j);
        return this;
    }

    /**
     * Binding sets only the title, so there is nothing to undo here.
     */
    @Override
    public final void unbind(CategoryHeaderView obj) {
    }

    @Override
    public final void onVisibilityStateChanged(int i, CategoryHeaderView obj) {
    }

    public final void s(View view) {
        CategoryHeaderView categoryHeaderView = (CategoryHeaderView)view;
    }

    @Override
    public CategoryHeaderViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CategoryHeaderViewModel_ title(CharSequence title) {
        // Delegates to headerTitle, so it also marks the required flag and counts as setting the
        // title for addTo.
        return headerTitle(title);
    }

    /** The header is its title alone. */
    @Override
    public CategoryHeaderViewModel_ subtitle(CharSequence subtitle) {
        throw new UnsupportedOperationException("CategoryHeaderView has no subtitle");
    }
}
