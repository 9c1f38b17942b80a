/*
 * Adds to BlogsModel a chained setter and getter for each of its five attributes and chained
 * overrides of the Epoxy id, layout and show/hide calls. It also adds equals, hashCode and
 * toString that cover every attribute on top of the base model's state.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.dalnorix.icook.models.Blog;

import java.util.ArrayList;

public class BlogsModel_ extends BlogsModel {

  public BlogsModel_(Context context, ArrayList<Blog> blogs, int index, String moreLink, int numOfCol) {
    super(context, blogs, index, moreLink, numOfCol);
  }

  /**
   * Pairs with the setters below; every attribute stays null or zero until set.
   */
  public BlogsModel_() {
    super();
  }

  public BlogsModel_ moreLink(String moreLink) {
    this.moreLink = moreLink;
    return this;
  }

  public String moreLink() {
    return moreLink;
  }

  public BlogsModel_ blogs(ArrayList<Blog> blogs) {
    this.blogs = blogs;
    return this;
  }

  public ArrayList<Blog> blogs() {
    return blogs;
  }

  public BlogsModel_ index(int index) {
    this.index = index;
    return this;
  }

  public int index() {
    return index;
  }

  public BlogsModel_ context(Context context) {
    this.context = context;
    return this;
  }

  public Context context() {
    return context;
  }

  public BlogsModel_ numOfCol(int numOfCol) {
    this.numOfCol = numOfCol;
    return this;
  }

  public int numOfCol() {
    return numOfCol;
  }

  @Override
  public BlogsModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public BlogsModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public BlogsModel_ show() {
    super.show();
    return this;
  }

  @Override
  public BlogsModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public BlogsModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public BlogsModel_ reset() {
    // Returns each attribute to its field default before the base reset, matching the no-argument
    // constructor.
    this.moreLink = null;
    this.blogs = null;
    this.index = 0;
    this.context = null;
    this.numOfCol = 0;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof BlogsModel_)) return false;
    if (!super.equals(o)) return false;
    BlogsModel_ that = (BlogsModel_) o;
    // Object fields use null-tolerant equals and the two ints compare directly; blogs uses list
    // equality, so equal lists match even when they are different list objects.
    if (moreLink != null ? !moreLink.equals(that.moreLink) : that.moreLink != null) return false;
    if (blogs != null ? !blogs.equals(that.blogs) : that.blogs != null) return false;
    if (index != that.index) return false;
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    if (numOfCol != that.numOfCol) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Fields are folded in the order equals checks them, with multiplier 31 and 0 for a null, so
    // equal models hash alike.
    int result = super.hashCode();
    result = 31 * result + (moreLink != null ? moreLink.hashCode() : 0);
    result = 31 * result + (blogs != null ? blogs.hashCode() : 0);
    result = 31 * result + index;
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + numOfCol;
    return result;
  }

  @Override
  public String toString() {
    // Lists every attribute, then appends the base model's own string.
    return "BlogsModel_{" +
        "moreLink=" + moreLink +
        ", blogs=" + blogs +
        ", index=" + index +
        ", context=" + context +
        ", numOfCol=" + numOfCol +
        "}" + super.toString();
  }
}
