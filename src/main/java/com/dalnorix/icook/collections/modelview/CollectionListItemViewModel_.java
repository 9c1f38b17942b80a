/*
 * Epoxy model for one row in the collection list, carrying a cover string, name, recipe count,
 * sticky flag and two optional click listeners, for the row and for its share button. Setters call
 * onMutation before writing, and name also sets bit 1 of requiredFlags, which addTo checks, so a
 * row built without a name call throws. bind pushes every value, the diffing bind only the changed
 * ones, and unbind clears both listeners. Equality and hashing compare data by value and listeners
 * by whether they are set.
 */
package com.dalnorix.icook.collections.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.GeneratedModel;
import com.dalnorix.icook.R;

import java.util.BitSet;


public class CollectionListItemViewModel_ extends EpoxyModel<CollectionListItemView> implements GeneratedModel<CollectionListItemView> {

    /**
     * Defaults apply when a setter is never called: no cover, a count of 0 and not sticky.
     */
    public String cover_String = null;
    public String name_String;
    public int recipeCount_Int = 0;
    public boolean isSticky_Boolean = false;
    public View.OnClickListener onItemClickListener_CollectionItemClickListener = null;
    public View.OnClickListener onBtnShareClickListener_CollectionItemClickListener = null;
    /**
     * Only bit 1, set by name, is read in addTo; no other bit is set in this class.
     */
    public final BitSet requiredFlags = new BitSet(6);

    public CollectionListItemViewModel_ cover(String cover) {
        onMutation();
        this.cover_String = cover;
        return this;
    }

    public CollectionListItemViewModel_ name(String name) {
        // Set before the value is stored, so name(null) also satisfies the required check.
        requiredFlags.set(1);
        onMutation();
        this.name_String = name;
        return this;
    }

    public CollectionListItemViewModel_ recipeCount(int recipeCount) {
        // Marks the model as changed before the count is written; any int, zero or negative
        // included, is stored as given.
        onMutation();
        this.recipeCount_Int = recipeCount;
        return this;
    }

    public CollectionListItemViewModel_ sticky(boolean sticky) {
        onMutation();
        this.isSticky_Boolean = sticky;
        return this;
    }

    public CollectionListItemViewModel_ onItemClickListener(View.OnClickListener onItemClickListener) {
        onMutation();
        this.onItemClickListener_CollectionItemClickListener = onItemClickListener;
        return this;
    }

    public CollectionListItemViewModel_ onBtnShareClickListener(View.OnClickListener onBtnShareClickListener) {
        onMutation();
        this.onBtnShareClickListener_CollectionItemClickListener = onBtnShareClickListener;
        return this;
    }

    public CollectionListItemViewModel_ withCollectionId(long id) {
        // Pairs a fixed key with the collection number, so collections 7 and 8 get distinct ids
        // that share the same key.
        super.id("collection", id);
        return this;
    }

    @Override
    public void bind(CollectionListItemView view) {
        view.setName(name_String);
        view.setIsSticky(isSticky_Boolean);
        view.setOnBtnShareClickListener(onBtnShareClickListener_CollectionItemClickListener);
        view.setCover(cover_String);
        view.setOnItemClickListener(onItemClickListener_CollectionItemClickListener);
        view.setRecipeCount(recipeCount_Int);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof CollectionListItemViewModel_)) return false;
        if (!super.equals(o)) return false;

        CollectionListItemViewModel_ that = (CollectionListItemViewModel_) o;
        // Strings are compared null-safely, so two null covers match but a null and a set cover do
        // not.
        if (cover_String != null ? !cover_String.equals(that.cover_String) : that.cover_String != null) {
            return false;
        }
        if (name_String != null ? !name_String.equals(that.name_String) : that.name_String != null) {
            return false;
        }
        // Count and sticky flag are plain values compared directly.
        if (recipeCount_Int != that.recipeCount_Int) {
            return false;
        }
        if (isSticky_Boolean != that.isSticky_Boolean) {
            return false;
        }
        // Listeners are compared only by whether they are set.
        if ((onItemClickListener_CollectionItemClickListener == null) != (that.onItemClickListener_CollectionItemClickListener == null)) {
            return false;
        }
        if ((onBtnShareClickListener_CollectionItemClickListener == null) != (that.onBtnShareClickListener_CollectionItemClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public void bind(CollectionListItemView view, EpoxyModel previouslyBoundModel) {
        if (!(previouslyBoundModel instanceof CollectionListItemViewModel_)) {
            // Without a previous model of this type there is nothing to diff, so the full bind
            // runs.
            bind(view);
            return;
        }
        CollectionListItemViewModel_ that = (CollectionListItemViewModel_) previouslyBoundModel;
        // Each value is pushed only when it differs from the previous model; if only the count
        // goes from 3 to 4, setRecipeCount(4) is the only call made.
        if (name_String != null ? !name_String.equals(that.name_String) : that.name_String != null) {
            view.setName(name_String);
        }
        if (isSticky_Boolean != that.isSticky_Boolean) {
            view.setIsSticky(isSticky_Boolean);
        }
        // Listeners follow the null-ness rule: replacing one non-null listener with another leaves
        // the view's listener unchanged.
        if ((onBtnShareClickListener_CollectionItemClickListener == null) != (that.onBtnShareClickListener_CollectionItemClickListener == null)) {
            view.setOnBtnShareClickListener(onBtnShareClickListener_CollectionItemClickListener);
        }
        if (cover_String != null ? !cover_String.equals(that.cover_String) : that.cover_String != null) {
            view.setCover(cover_String);
        }
        if ((onItemClickListener_CollectionItemClickListener == null) != (that.onItemClickListener_CollectionItemClickListener == null)) {
            view.setOnItemClickListener(onItemClickListener_CollectionItemClickListener);
        }
        if (recipeCount_Int != that.recipeCount_Int) {
            view.setRecipeCount(recipeCount_Int);
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, CollectionListItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(CollectionListItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void unbind(CollectionListItemView itemView) {
        // Only the listeners are cleared; name, cover, count and sticky state remain on the view
        // until it is bound again.
        itemView.setOnItemClickListener(null);
        itemView.setOnBtnShareClickListener(null);
    }

    @Override
    public CollectionListItemViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_collection_list_item;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Cover and name add their string hashes, or 0 when null.
        result = 28629151 * result + (cover_String != null ? cover_String.hashCode() : 0);
        result = 31 * result + (name_String != null ? name_String.hashCode() : 0);
        // The count is added as is, while the sticky flag and each listener add 1 or 0, so the
        // hash covers exactly what equals compares.
        result = 31 * result + recipeCount_Int;
        result = 31 * result + (isSticky_Boolean ? 1 : 0);
        result = 31 * result + (onItemClickListener_CollectionItemClickListener != null ? 1 : 0);
        result = 31 * result + (onBtnShareClickListener_CollectionItemClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CollectionListItemViewModel_{"
                + "cover_String=" + cover_String
                + ", name_String=" + name_String
                + ", recipeCount_Int=" + recipeCount_Int
                + ", isSticky_Boolean=" + isSticky_Boolean
                + ", onItemClickListener_OnClickListener=" + onItemClickListener_CollectionItemClickListener
                + ", onBtnShareClickListener_OnClickListener=" + onBtnShareClickListener_CollectionItemClickListener
                + "}"
                + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        return totalSpanCount;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
        // The check follows super.addTo and the debug validation, so a row missing its name throws
        // after the add call has run.
        if (!requiredFlags.get(1)) {
            throw new IllegalStateException("A value is required for setName");
        }
    }
}
