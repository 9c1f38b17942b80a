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
     * Bit 0 records that blog was set, and N5 throws if it is still clear. The rest of the set is
     * not read here.
     */
    private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(2);
    private Blog blog_Blog;
    private View.OnClickListener onCardClick_OnClickListener = null;

    @Override
    public BlogItemViewModel_ onCardClick(View.OnClickListener onCardClick) {
        h6();
        onCardClick_OnClickListener = onCardClick;
        return this;
    }

    @Override
    public void k6(float x, float y, int width, int height, BlogItemView object) {
        super.k6(x, y, width, height, object);
    }

    @Override
    public void l6(int visibilityState, BlogItemView object) {
        super.l6(visibilityState, object);
    }

    @Override
    public void q6(BlogItemView object) {
        super.q6(object);
        // Clears the click listener that P5 gave the view, so the view keeps no handler from this
        // model.
        object.setOnCardClick(null);
    }

    @Override
    public void N5(EpoxyController controller) {
        super.N5(controller);
        O5(controller);
        // Blog is required: unless blog() has set bit 0, adding the model fails here.
        if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
            throw new IllegalStateException("A value is required for blog");
        }
    }

    @Override
    protected int T5() {
        return R.layout.layout_blog_recyclerview_item;
    }

    @Override
    public int W5(int totalSpanCount, int position, int itemCount) {
        // Always takes every span, whatever the position or item count.
        return totalSpanCount;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BlogItemViewModel_)) return false;
        if (!super.equals(o)) return false;
        BlogItemViewModel_ that = (BlogItemViewModel_) o;
        // Bound listener, blog and click listener are compared only by null-ness, not by value, so
        // two models holding different non-null blogs compare equal.
        if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null))
            return false;
        if ((blog_Blog == null) != (that.blog_Blog == null)) return false;
        if ((onCardClick_OnClickListener == null) != (that.onCardClick_OnClickListener == null))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int _result = super.hashCode();
        // Each field adds only 1 or 0, which matches equals comparing presence rather than
        // content.
        _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        // 923521 is 31 to the fourth power
        _result = 923521 * _result + (blog_Blog != null ? 1 : 0);
        _result = 31 * _result + (onCardClick_OnClickListener != null ? 1 : 0);
        return _result;
    }

    @Override
    public void P5(BlogItemView object) {
        super.P5(object);
        object.setOnCardClick(onCardClick_OnClickListener);
        object.blog = this.blog_Blog;
    }

    @Override
    public void Q5(BlogItemView object, EpoxyModel previousModel) {
        // A previous model of another type gives nothing to compare against, so everything is
        // bound in full.
        if (!(previousModel instanceof BlogItemViewModel_)) {
            P5(object);
            return;
        }
        BlogItemViewModel_ that = (BlogItemViewModel_) previousModel;
        // This calls the parent's P5, not this class's, so the fields below are reapplied only
        // when they differ.
        super.P5(object);
        // Only a switch between null and non-null triggers a reassignment. One non-null value
        // replacing another does not.
        if ((onCardClick_OnClickListener == null) != (that.onCardClick_OnClickListener == null)) {
            object.setOnCardClick(onCardClick_OnClickListener);
        }
        if ((blog_Blog == null) != (that.blog_Blog == null)) {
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
        h6();
        this.blog_Blog = blog;
        return this;
    }

    @Override
    public void j1(BlogItemView object, int position) {
        if (onModelBoundListener_epoxyGeneratedModel != null) {
            onModelBoundListener_epoxyGeneratedModel.a(this, object, position);
        }
        r6("The model was changed during the bind call.", position);
        // bindBlog is the last step, after the bound listener and the change check.
        object.bindBlog();
    }

    @Override
    public void y5(EpoxyViewHolder holder, BlogItemView object, int position) {
        r6("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public BlogItemViewModel_ a6(long role) {
        super.a6(role);
        return this;
    }

    @Override
    public BlogItemViewModel_ b6(CharSequence joiner) {
        super.b6(joiner);
        return this;
    }

    @Override
    public BlogItemViewModel_ ids(Number... id) {
        // The varargs ids are handed to d6 as given.
        super.d6(id);
        return this;
    }

}
