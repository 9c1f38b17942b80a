/*
 * Epoxy model subclass that adds fluent setters and getters for context, recipe and type. It also
 * overrides the base fluent methods so that they return this type. Its reset, equals, hashCode and
 * toString cover the three attributes on top of the base state, and Epoxy uses equals and hashCode
 * to tell whether a row changed.
 */
package com.dalnorix.icook.view.models;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.dalnorix.icook.models.Recipe;

public class DiscussEmptyModel_ extends DiscussEmptyModel {



    public DiscussEmptyModel_(Context context, Recipe recipe, int type) {
        super(context,recipe,type);
    }


    /**
     * Each setter writes the field directly and returns this so calls can be chained. The change
     * shows only when Epoxy binds the row again.
     */
    public DiscussEmptyModel_ context(Context context) {
        this.context = context;
        return this;
    }

    public Context context() {
        return context;
    }


    public DiscussEmptyModel_ type(int type) {
        this.type = type;
        return this;
    }

    public int type() {
        return type;
    }


    public DiscussEmptyModel_ recipe(Recipe recipe) {
        this.recipe = recipe;
        return this;
    }

    public Recipe recipe() {
        return recipe;
    }



    @Override
    public DiscussEmptyModel_ id(long id) {
        super.id(id);
        return this;
    }



    @Override
    public DiscussEmptyModel_ layout(@LayoutRes int layoutRes) {
        super.layout(layoutRes);
        return this;
    }

    @Override
    public DiscussEmptyModel_ show() {
        super.show();
        return this;
    }

    @Override
    public DiscussEmptyModel_ show(boolean show) {
        super.show(show);
        return this;
    }

    @Override
    public DiscussEmptyModel_ hide() {
        super.hide();
        return this;
    }

    /**
     * The subclass fields are cleared before super.reset. Type goes to 0, which equals DISH_EMPTY,
     * so a reset model behaves as the dish variant.
     */
    @Override
    public DiscussEmptyModel_ reset() {
        this.context = null;
        this.type = 0;
        this.recipe = null;
        super.reset();
        return this;
    }

    /**
     * Models must first be equal at the base level, then match on context, type and recipe. A null
     * field equals only a null field.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DiscussEmptyModel_)) return false;
        if (!super.equals(o)) return false;

        DiscussEmptyModel_ that = (DiscussEmptyModel_) o;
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
     * Fields are folded in with the usual multiply-by-31 step. With a base hash of 7, null
     * context, type 1 and null recipe: 7*31+0=217, 217*31+1=6728, 6728*31+0=208568. Large values
     * wrap in int arithmetic.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
            result = 31 * result + (context != null ? context.hashCode() : 0);
            result = 31 * result + type;
            result = 31 * result + (recipe != null ? recipe.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DiscussEmptyModel_{" +
                "context=" + context +
                ", type=" + type +
                ", recipe=" + recipe +
                "}" + super.toString();
    }
}
