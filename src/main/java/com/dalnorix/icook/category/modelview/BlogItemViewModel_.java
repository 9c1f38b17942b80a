package com.dalnorix.icook.category.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Blog;

import java.util.BitSet;

public class BlogItemViewModel_ extends EpoxyModel<BlogItemView> implements GeneratedModel<BlogItemView>, BlogItemViewModelBuilder {
    private OnModelBoundListener<BlogItemViewModel_, BlogItemView> onModelBoundListener_epoxyGeneratedModel;
    /**
     * Bit 0 records that blog was set, and addTo throws if it is still clear. The rest of the set is
     * not read here.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);
    private Blog blog_Blog;
    private View.OnClickListener onCardClick_OnClickListener = null;

    @Override
    public BlogItemViewModel_ onCardClick(View.OnClickListener onCardClick) {
        onMutation();
        onCardClick_OnClickListener = onCardClick;
        return this;
    }

    @Override
    public void onVisibilityChanged(float x, float y, int width, int height, BlogItemView object) {
        super.onVisibilityChanged(x, y, width, height, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BlogItemView object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void unbind(BlogItemView object) {
        super.unbind(object);
        // Clears the click listener that bind gave the view, so the view keeps no handler from this
        // model.
        object.setOnCardClick(null);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
        // Blog is required: unless blog() has set bit 0, adding the model fails here.
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for blog");
        }
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.layout_blog_recyclerview_item;
    }

    @Override
    public int getSpanSize(int totalSpanCount, int position, int itemCount) {
        // Always takes every span, whatever the position or item count.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BlogItemViewModel_)) return false;
        if (!super.equals(o)) return false;
        BlogItemViewModel_ that = (BlogItemViewModel_) o;
        // Bound listener and click listener are compared only by null-ness, not by value; blog is
        // compared by value.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if (blog_Blog != null ? !blog_Blog.equals(that.blog_Blog) : that.blog_Blog != null) return false;
        if ((onCardClick_OnClickListener == null) != (that.onCardClick_OnClickListener == null))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        // Each field adds only 1 or 0; presence alone stays consistent with equals.
        _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // 923521 is 31 to the fourth power
        _result = 923521 * _result + (blog_Blog != null ? 1 : 0);
        _result = 31 * _result + (onCardClick_OnClickListener != null ? 1 : 0);
        return _result;
    }

    @Override
    public void bind(BlogItemView object) {
        super.bind(object);
        object.setOnCardClick(onCardClick_OnClickListener);
        object.blog = this.blog_Blog;
    }

    @Override
    public void bind(BlogItemView object, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to compare against, so everything is
        // bound in full.
        if (!(previousModel instanceof BlogItemViewModel_)) {
            bind(object);
            return;
        }
        BlogItemViewModel_ that = (BlogItemViewModel_) previousModel;
        // This calls the parent's bind, not this class's, so the fields below are reapplied only
        // when they differ.
        super.bind(object);
        // For the click listener only a switch between null and non-null triggers a reassignment.
        // The blog is reassigned whenever its value differs.
        if ((onCardClick_OnClickListener == null) != (that.onCardClick_OnClickListener == null)) {
            object.setOnCardClick(onCardClick_OnClickListener);
        }
        if (blog_Blog != null ? !blog_Blog.equals(that.blog_Blog) : that.blog_Blog != null) {
            object.blog = this.blog_Blog;
        }
    }

    @Override
    public String toString() {
        return "BlogItemViewModel_{" +
                "blog_Blog=" + blog_Blog +
                ", onCardClick_OnClickListener=" + onCardClick_OnClickListener +
                "}" + super.toString();
    }

    @Override
    public BlogItemViewModel_ blog(Blog blog) {
        // Null is rejected before bit 0 is set, so a set bit always means a non-null blog.
        if (blog == null) { throw new IllegalArgumentException("blog cannot be null"); }
        this.assignedAttributes_epoxyGeneratedModel.set(0);
        onMutation();
        this.blog_Blog = blog;
        return this;
    }

    @Override
    public void handlePostBind(BlogItemView object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.onModelBound(this, object, position);
        }
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // bindBlog is the last step, after the bound listener and the change check.
        object.bindBlog();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BlogItemView object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public BlogItemViewModel_ id(long role) {
        super.id(role);
        return this;
    }

    @Override
    public BlogItemViewModel_ id(CharSequence joiner) {
        super.id(joiner);
        return this;
    }

    @Override
    public BlogItemViewModel_ id(Number... ids) {
        super.id(ids);
        return this;
    }

    @Override
    public BlogItemViewModel_ ids(Number... id) {
        // The varargs ids are handed to id as given.
        super.id(id);
        return this;
    }

}
