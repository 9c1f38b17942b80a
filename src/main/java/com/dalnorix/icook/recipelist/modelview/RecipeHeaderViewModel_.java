/*
 * Binds one title string to a RecipeHeaderView in an Epoxy list and makes that header fill a whole
 * grid row. The chainable title setter marks the value as given, and addTo refuses a model that
 * never received one. Around each bind, Epoxy compares the model's hashCode with the value it
 * recorded when the model was added, so the title must not change after adding.
 */
package com.dalnorix.icook.recipelist.modelview;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;

import java.util.BitSet;

public class RecipeHeaderViewModel_ extends EpoxyModel<RecipeHeaderView> implements GeneratedModel<RecipeHeaderView>, RecipeHeaderViewModelBuilder {
    /**
     * Bit 0 marks title as assigned; addTo reads it because title has no default value.
     */
    private final BitSet assignedFlags = new BitSet(1);
    private OnModelBoundListener onBoundListener;
    private String title;

    @Override
    public void bind(RecipeHeaderView object) {
        super.bind(object);
        object.setTitle(title);
    }

    @Override
    public void bind(RecipeHeaderView object, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to diff against, so a full bind runs.
        if (!(previousModel instanceof RecipeHeaderViewModel_)) {
            bind(object);
            return;
        }

        RecipeHeaderViewModel_ that = (RecipeHeaderViewModel_) previousModel;
        super.bind(object);
        // Null-safe value comparison: setTitle runs only when the title differs, e.g. "Soups"
        // replaced by "Soups" skips the call.
        if ((title != null ? !title.equals(that.title) : that.title != null)) {
            object.setTitle(title);
        }
    }

    @Override
    public void handlePostBind(RecipeHeaderView object, int position) {
        if (onBoundListener != null) {
            onBoundListener.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, RecipeHeaderView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RecipeHeaderViewModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RecipeHeaderViewModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void onVisibilityChanged(float v0, float v1, int v2, int v3, RecipeHeaderView view) {
        super.onVisibilityChanged(v0, v1, v2, v3, view);
    }

    @Override
    public void onVisibilityStateChanged(int position, RecipeHeaderView object) {
        super.onVisibilityStateChanged(position, object);
    }


    @Override
    public RecipeHeaderViewModel_ title(String title) {
        // Null is rejected before the flag is set, so a model that passes addTo always carries a
        // non-null title.
        if (title == null) {
            throw new IllegalArgumentException("title cannot be null");
        }
        assignedFlags.set(0);
        // onMutation runs before the assignment so Epoxy can detect edits made after the model was
        // added to a controller.
        onMutation();
        this.title = title;
        return this;
    }

    @Override
    public void unbind(RecipeHeaderView object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Recording the model here lets handlePreBind and handlePostBind detect later changes; the
        // title check then throws IllegalStateException if title was never set.
        addWithDebugValidation(controller);
        if (!assignedFlags.get(0)) {
            throw new IllegalStateException("A value is required for setTitle");
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.model_recipe_header_view;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RecipeHeaderViewModel_)) return false;
        if (!super.equals(o)) return false;

        RecipeHeaderViewModel_ that = (RecipeHeaderViewModel_) o;

        // The bound listener counts only by presence, not identity.
        if ((onBoundListener == null) != (that.onBoundListener == null)) return false;
        return title != null ? title.equals(that.title) : that.title == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (onBoundListener != null ? 1 : 0);
        // These slots add zero but still multiply by 31. With a null listener and a null title,
        // the result is super.hashCode() times 31 to the fifth power, wrapping on int overflow.
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RecipeHeaderViewModel_{" +
                "title_String=" + title +
                "}" + super.toString();
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // In a grid with 3 spans this returns 3, so the header never shares its row.
        return totalSpanCount;
    }

}
