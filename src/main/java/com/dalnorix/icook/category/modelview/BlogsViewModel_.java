/*
 * Holds a Blog array, a title and a more-button listener for one list entry, and pushes them onto
 * a BlogsView. Setters return this so calls chain, and blogs must be given before N5, which throws
 * otherwise. P5 writes every field to the view, Q5 writes only the fields that differ from a
 * previous model of this class, and q6 clears the listener again.
 */
package com.dalnorix.icook.category.modelview;

import android.view.View;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.StringAttributeData;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Blog;

import java.util.Arrays;
import java.util.BitSet;

public class BlogsViewModel_ extends EpoxyModel<BlogsView> implements GeneratedModel<BlogsView>, BlogsViewModelBuilder {
  private OnModelBoundListener<BlogsViewModel_, BlogsView> onModelBoundListener_epoxyGeneratedModel;
  /**
   * Bit 0 records that blogs was set, and N5 throws while it is clear; the other bits are not read
   * here.
   */
  private final BitSet assignedAttributes_epoxyGeneratedModel = new BitSet(3);
  private Blog[] blogs_BlogArray;
  /**
   * Starts from the R.string.blog_recommend resource, so a title exists even if title is never
   * called. title passes new text to this same object instead of replacing it.
   */
  private StringAttributeData title_StringAttributeData = new StringAttributeData(R.string.blog_recommend);
  private View.OnClickListener moreButtonListener_OnClickListener = null;

  /**
   * Null is accepted; P5 hands the stored listener to the view, and q6 sets the view's listener
   * back to null.
   */
  @Override
  public BlogsViewModel_ moreButtonListener(View.OnClickListener moreButtonListener) {
    h6();
    this.moreButtonListener_OnClickListener = moreButtonListener;
    return this;
  }

  @Override
  public void k6(float x, float y, int width, int height, BlogsView object) {
    super.k6(x, y, width, height, object);
  }

  @Override
  public void l6(int visibilityState, BlogsView object) {
    super.l6(visibilityState, object);
  }

  @Override
  public BlogsViewModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverrideCallback) {
    super.p6(spanSizeOverrideCallback);
    return this;
  }

  /**
   * The text goes to d on the existing title object, so equals and Q5 later compare that changed
   * object.
   */
  @Override
  public BlogsViewModel_ title(CharSequence title) {
    h6();
    this.title_StringAttributeData.d(title);
    return this;
  }

  @Override
  public void q6(BlogsView object) {
    super.q6(object);
    object.setMoreButtonListener(null);
  }

  /**
   * Runs the parent's N5 and then O5 before checking bit 0, so a model without blogs throws only
   * after both calls.
   */
  @Override
  public void N5(EpoxyController controller) {
    super.N5(controller);
    O5(controller);
    if (!assignedAttributes_epoxyGeneratedModel.get(0)) {
      throw new IllegalStateException("A value is required for setBlogs");
    }
  }

  @Override
  protected int T5() {
    return R.layout.layout_blog_item;
  }

  /**
   * Returns totalSpanCount whatever the position and item count are; for example, a total of 4
   * gives 4.
   */
  @Override
  public int W5(int totalSpanCount, int position, int itemCount) {
    return totalSpanCount;
  }

  /**
   * Listeners count only by presence, so two models with different non-null listeners are equal
   * when all else matches. Blogs compare element by element through Arrays.equals, and two null
   * arrays count as equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof BlogsViewModel_)) return false;
    if (!super.equals(o)) return false;
    BlogsViewModel_ that = (BlogsViewModel_) o;
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) return false;
    if (!Arrays.equals(blogs_BlogArray, that.blogs_BlogArray)) return false;
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) return false;
    if ((moreButtonListener_OnClickListener == null) != (that.moreButtonListener_OnClickListener == null)) return false;
    return true;
  }

  /**
   * Follows equals: each listener adds 1 or 0, and Arrays.hashCode hashes the blogs by content,
   * giving 0 for a null array.
   */
  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    // 923521 is 31 to the fourth power
    _result = 923521 * _result + Arrays.hashCode(blogs_BlogArray);
    _result = 31 * _result + (title_StringAttributeData != null ? title_StringAttributeData.hashCode() : 0);
    _result = 31 * _result + (moreButtonListener_OnClickListener != null ? 1 : 0);
    return _result;
  }

  @Override
  public void P5(BlogsView object) {
    super.P5(object);
    object.setMoreButtonListener(moreButtonListener_OnClickListener);
    object.setTitle(title_StringAttributeData.e(object.getContext()));
    object.setBlogs(blogs_BlogArray);
  }

  /**
   * When previousModel is another kind of model, or null, the full P5 runs.
   */
  @Override
  public void Q5(BlogsView object, EpoxyModel previousModel) {
    if (!(previousModel instanceof BlogsViewModel_)) {
      P5(object);
      return;
    }
    BlogsViewModel_ that = (BlogsViewModel_) previousModel;
    super.P5(object);
    // Only a change between null and non-null rewrites the listener. A previous listener A and a
    // current B, both non-null, leave the view's listener untouched.
    if ((moreButtonListener_OnClickListener == null) != (that.moreButtonListener_OnClickListener == null)) {
      object.setMoreButtonListener(moreButtonListener_OnClickListener);
    }
    if (title_StringAttributeData != null ? !title_StringAttributeData.equals(that.title_StringAttributeData) : that.title_StringAttributeData != null) {
      object.setTitle(title_StringAttributeData.e(object.getContext()));
    }
    if (!Arrays.equals(blogs_BlogArray, that.blogs_BlogArray)) {
      object.setBlogs(blogs_BlogArray);
    }
  }

  @Override
  public String toString() {
    return "BlogsViewModel_{" +
        "blogs_BlogArray=" + blogs_BlogArray +
        ", title_StringAttributeData=" + title_StringAttributeData +
        ", moreButtonListener_OnClickListener=" + moreButtonListener_OnClickListener +
        "}" + super.toString();
  }

  /**
   * A null array throws before bit 0 is set, so the model stays unchanged. An empty array is
   * accepted and still marks blogs as set. The reference is stored without copying.
   */
  @Override
  public BlogsViewModel_ blogs(Blog[] blogs) {
    if (blogs == null) { throw new IllegalArgumentException("blogs cannot be null"); }
    this.assignedAttributes_epoxyGeneratedModel.set(0);
    h6();
    this.blogs_BlogArray = blogs;
    return this;
  }

  /**
   * When a bound listener is set, calls its a with this model, the view and the position, then
   * calls r6.
   */
  @Override
  public void j1(BlogsView object, int position) {
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.a(this, object, position);
    }
    r6("The model was changed during the bind call.", position);
  }

  @Override
  public void y5(EpoxyViewHolder holder, BlogsView object, int position) {
    r6("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public BlogsViewModel_ a6(long role) {
    super.a6(role);
    return this;
  }

  @Override
  public BlogsViewModel_ b6(CharSequence joiner) {
    super.b6(joiner);
    return this;
  }

  @Override
  public BlogsViewModel_ keyedId(CharSequence id, long spanSize) {
    super.c6(id, spanSize);
    return this;
  }

}
