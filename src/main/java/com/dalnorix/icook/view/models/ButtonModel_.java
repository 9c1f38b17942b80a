/*
 * Extends ButtonModel with a chained setter and getter per attribute and chained Epoxy id, layout
 * and visibility overrides. It also adds equals, hashCode and toString over content, imageRes,
 * spanSize, context and viewType plus the base model's state.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.support.annotation.LayoutRes;

public class ButtonModel_ extends ButtonModel {

  public ButtonModel_(Context context, String content, int spanSize, int imageRes, int viewType) {
    super(context, content, spanSize, imageRes, viewType);
  }

  public ButtonModel_ content(String content) {
    this.content = content;
    return this;
  }

  public String content() {
    return content;
  }

  public ButtonModel_ imageRes(@LayoutRes int imageRes) {
    this.imageRes = imageRes;
    return this;
  }

  @LayoutRes
  public int imageRes() {
    return imageRes;
  }

  /**
   * Only changes what getSpanSize reports; nothing here clamps it to the grid's span count.
   */
  public ButtonModel_ spanSize(int spanSize) {
    this.spanSize = spanSize;
    return this;
  }

  public int spanSize() {
    return spanSize;
  }

  public ButtonModel_ context(Context context) {
    this.context = context;
    return this;
  }

  public Context context() {
    return context;
  }

  public ButtonModel_ viewType(int viewType) {
    this.viewType = viewType;
    return this;
  }

  public int viewType() {
    return viewType;
  }

  @Override
  public ButtonModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public ButtonModel_ layout(@LayoutRes int arg0) {
    super.layout(arg0);
    return this;
  }

  @Override
  public ButtonModel_ show() {
    super.show();
    return this;
  }

  @Override
  public ButtonModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public ButtonModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public ButtonModel_ reset() {
    // Zeroes every attribute; an imageRes of 0 makes the next bind clear the icon instead of
    // loading a drawable.
    this.content = null;
    this.imageRes = 0;
    this.spanSize = 0;
    this.context = null;
    this.viewType = 0;
    super.reset();
    return this;
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) return true;
    if (!(o instanceof ButtonModel_)) return false;
    if (!super.equals(o)) return false;
    ButtonModel_ that = (ButtonModel_) o;
    // content and context compare with null-tolerant equals and the three ints compare directly,
    // so any attribute change, such as a new label, makes the models unequal.
    if (content != null ? !content.equals(that.content) : that.content != null) return false;
    if (imageRes != that.imageRes) return false;
    if (spanSize != that.spanSize) return false;
    if (context != null ? !context.equals(that.context) : that.context != null) return false;
    if (viewType != that.viewType) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Folds fields in equals order with multiplier 31. For example, two models differing only in
    // viewType, 0 versus 1, get hashes that differ by exactly 1, since viewType is added last.
    int result = super.hashCode();
    result = 31 * result + (content != null ? content.hashCode() : 0);
    result = 31 * result + imageRes;
    result = 31 * result + spanSize;
    result = 31 * result + (context != null ? context.hashCode() : 0);
    result = 31 * result + viewType;
    return result;
  }

  @Override
  public String toString() {
    // Prints all five attributes, then the base model's string.
    return "ButtonModel_{" +
        "content=" + content +
        ", imageRes=" + imageRes +
        ", spanSize=" + spanSize +
        ", context=" + context +
        ", viewType=" + viewType +
        "}" + super.toString();
  }
}
