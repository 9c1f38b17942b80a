/*
 * Adds to BlogsModel the chainable setters, id overloads, bind hooks and value equality that an
 * Epoxy controller needs. A caller sets fields and ids through the set and with methods, then
 * calls addTo. From then on, the pre-bind and post-bind hooks check that the model's state has not
 * changed. Optional bound and unbound listeners are told about binding, and equals and hashCode
 * let Epoxy's diffing decide whether a model with the same id must be rebound.
 */
package com.dalnorix.icook.views.models;

import android.content.Context;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.dalnorix.icook.models.Blog;

import java.util.ArrayList;

public class BlogsModel_ extends BlogsModel
    implements GeneratedModel<BlogsModel.BlogsViewHolder> {
  /**
   * Called after each bind when set. In equals and hashCode it counts only by whether it is set,
   * not by which instance it is.
   */
  private OnModelBoundListener<BlogsModel_, BlogsModel.BlogsViewHolder> onBoundListener;
  private OnModelUnboundListener<BlogsModel_, BlogsModel.BlogsViewHolder> onUnboundListener;

  /**
   * Each id overload forwards to the matching with method. That method calls the base id and
   * returns this model typed as BlogsModel_, so calls can be chained without a cast.
   */
  @Override
  public EpoxyModel id(long id) {
    return withId(id);
  }

  @Override
  public EpoxyModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    return withSpanSizeOverride(spanSizeOverride);
  }

  @Override
  public EpoxyModel id(CharSequence id) {
    return withStringId(id);
  }

  @Override
  public EpoxyModel id(CharSequence id, CharSequence[] otherIDs) {
    return withStringIds(id, otherIDs);
  }

  @Override
  public EpoxyModel id(Number[] ids) {
    return withIds(ids);
  }

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(EpoxyViewHolder holder, BlogsModel.BlogsViewHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The listener runs before the check, so a listener that changes any field is reported as a
   * change made during the bind call.
   */
  @Override
  public void handlePostBind(BlogsModel.BlogsViewHolder object, int position) {
    if (onBoundListener != null) {
      onBoundListener.onModelBound(this, object, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public void unbindViewHolder(BlogsModel.BlogsViewHolder object) {
    super.unbindViewHolder(object);
    if (onUnboundListener != null) {
      onUnboundListener.onModelUnbound(this, object);
    }
  }

  /**
   * Each setter calls onMutation before writing, so Epoxy can reject changes made after the model
   * was added. setIndex writes page, setMoreLink writes moreUrl and setNumOfCol writes spanCount.
   */
  public BlogsModel_ setBlogs(ArrayList<Blog> blogs) {
    onMutation();
    this.blogs = blogs;
    return this;
  }

  public BlogsModel_ setIndex(int index) {
    onMutation();
    this.page = index;
    return this;
  }

  public BlogsModel_ setMoreLink(String moreLink) {
    onMutation();
    this.moreUrl = moreLink;
    return this;
  }

  public BlogsModel_ setContext(Context context) {
    onMutation();
    this.context = context;
    return this;
  }

  public BlogsModel_ setNumOfCol(int numOfCol) {
    onMutation();
    this.spanCount = numOfCol;
    return this;
  }

  public BlogsModel_ withId(long id) {
    super.id(id);
    return this;
  }

  public BlogsModel_ withIds(Number... ids) {
    super.id(ids);
    return this;
  }

  public BlogsModel_ withStringId(CharSequence id) {
    super.id(id);
    return this;
  }

  public BlogsModel_ withStringIds(CharSequence id, CharSequence... otherIDs) {
    super.id(id, otherIDs);
    return this;
  }

  public BlogsModel_ withSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BlogsModel_)) return false;
    if (!super.equals(o)) return false;
    BlogsModel_ that = (BlogsModel_) o;
    if ((onBoundListener == null) != (that.onBoundListener == null)) return false;
    if ((onUnboundListener == null) != (that.onUnboundListener == null)) return false;
    // Listeners compare only by presence and every other field by value. Two models holding
    // different listener instances but the same data are therefore equal.
    if (blogs != null ? !blogs.equals(that.blogs) : that.blogs != null) return false;
    if (page != that.page) return false;
    if (moreUrl != null ? !moreUrl.equals(that.moreUrl) : that.moreUrl != null) return false;
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    if (spanCount != that.spanCount) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 31 and adds the next field. With super hash 0, no listeners, null
    // blogs, moreUrl and context, page 2 and spanCount 3, the result runs 0, 0, 0, 0, 2, 62, 1922
    // and ends at 59585.
    int result = super.hashCode();
    result = 31 * result + (onBoundListener != null ? 1 : 0);
    result = 31 * result + (onUnboundListener != null ? 1 : 0);
    result = 31 * result + (blogs != null ? blogs.hashCode() : 0);
    result = 31 * result + page;
    result = 31 * result + (moreUrl != null ? moreUrl.hashCode() : 0);
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + spanCount;
    return result;
  }

  @Override
  public String toString() {
    // The labels index, moreLink and numOfCol use the setter names, while the values come from
    // page, moreUrl and spanCount.
    return "BlogsModel_{"
        + "blogs=" + blogs
        + ", index=" + page
        + ", moreLink=" + moreUrl
        + ", context=" + context
        + ", numOfCol=" + spanCount
        + "}"
        + super.toString();
  }
}
