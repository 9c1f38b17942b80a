/*
 * Epoxy model subclass that adds fluent accessors for count, context, type and recipe. It
 * re-declares the base fluent methods so chained calls keep this type. reset, equals, hashCode and
 * toString cover all four attributes plus the base state, so a changed count makes Epoxy treat the
 * header as a different model and bind it again.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.dalnorix.icook.models.Recipe;

public class DiscussHeaderModel_ extends DiscussHeaderModel {



    public DiscussHeaderModel_(Context context, Recipe recipe, int type, int count) {
        super(context,recipe,type,count);
    }


    /**
     * Returning this lets calls chain, such as count(3).type(COMMENT_HEADER). The value is read at
     * the next bind.
     */
    public DiscussHeaderModel_ count(int count) {
        this.count = count;
        return this;
    }

    public int count() {
        return count;
    }


    public DiscussHeaderModel_ context(Context context) {
        this.context = context;
        return this;
    }

    public Context context() {
        return context;
    }


    public DiscussHeaderModel_ type(int type) {
        this.type = type;
        return this;
    }

    public int type() {
        return type;
    }


    public DiscussHeaderModel_ recipe(Recipe recipe) {
        this.recipe = recipe;
        return this;
    }

    public Recipe recipe() {
        return recipe;
    }



    @Override
    public DiscussHeaderModel_ id(long id) {
        super.id(id);
        return this;
    }



    @Override
    public DiscussHeaderModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public DiscussHeaderModel_ show() {
        super.show();
        return this;
    }

    @Override
    public DiscussHeaderModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DiscussHeaderModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * After reset, type 0 equals DISH_HEADER and count 0 hides the more label on the next bind.
     */
    @Override
    public DiscussHeaderModel_ reset() {
        this.count = 0;
        this.context = null;
        this.type = 0;
        this.recipe = null;
        super.reset();
        return this;
    }

    /**
     * Count is compared first, so headers that differ only in count are unequal and the row is
     * refreshed.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DiscussHeaderModel_)) return false;
        if (!super.equals(o)) return false;

        DiscussHeaderModel_ that = (DiscussHeaderModel_) o;
            if(count != that.count){
                return false;
            }
            if (context != null ? !context.equals(that.context) : that.context != null) {
                return false;
            }
            if(type != that.type){
                return false;
            }
            if (recipe != null ? !recipe.equals(that.recipe) : that.recipe != null) {
                return false;
            }


        return true;
    }

    /**
     * With a base hash of 7, count 2, null context, type 1 and null recipe: 7*31+2=219,
     * 219*31+0=6789, 6789*31+1=210460, 210460*31+0=6524260. Larger inputs wrap in int arithmetic.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
            result = 31 * result + count;
            result = 31 * result + (context != null ? context.hashCode() : 0);
            result = 31 * result + type;
            result = 31 * result + (recipe != null ? recipe.hashCode() : 0);
        return result;
    }

    /**
     * The subclass fields are printed first, then the base model's own string.
     */
    @Override
    public String toString() {
        return "DiscussHeaderModel_{" +
                "count=" + count +
                ", context=" + context +
                ", type=" + type +
                ", recipe=" + recipe +
                "}" + super.toString();
    }
}
