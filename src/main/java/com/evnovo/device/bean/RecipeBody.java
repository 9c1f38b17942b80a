/*
 * Holds a recipe detail as mapped by Gson: ingredient and auxiliary lists, steps, a nested recipe,
 * a cook code, and flags for custom, default, favorite, official, top and cookbook recipes.
 * Because it is Serializable, Java serialization of a filled object also needs Ingredient,
 * RecipeStep and IHRecipe to be serializable.
 */
package com.evnovo.device.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecipeBody implements Serializable {
    /**
     * Each annotation key equals its field name, so a field can be renamed without changing the
     * JSON as long as its annotation stays.
     */
    @SerializedName("auxiliaryList")
    private List<Ingredient> auxiliaryList;
    /**
     * Boxed Boolean, so a missing JSON key leaves it null, while the primitive flags below default
     * to false.
     */
    @SerializedName("cookBook")
    private Boolean cookBook;
    @SerializedName("cookCode")
    private String cookCode;
    @SerializedName("customRecipe")
    private boolean customRecipe;
    @SerializedName("defaultRecipe")
    private boolean defaultRecipe;
    @SerializedName("favoriteRecipe")
    private boolean favoriteRecipe;
    @SerializedName("ingredientList")
    private List<Ingredient> ingredientList;
    @SerializedName("officialRecipe")
    private boolean officialRecipe;
    @SerializedName("stepList")
    private List<RecipeStep> stepList;
    @SerializedName("topRecipe")
    private boolean topRecipe;
    /**
     * Nested recipe object; it stays null when the JSON has no recipe key.
     */
    @SerializedName("recipe")
    private IHRecipe recipe;

    public List<Ingredient> getAuxiliaryList() {
        return auxiliaryList;
    }

    public void setAuxiliaryList(List<Ingredient> auxiliaryList) {
        this.auxiliaryList = auxiliaryList;
    }

    /**
     * Replaces a null cookBook with false and stores it, so later reads and serialization see
     * false.
     */
    public boolean isCookBook() {
        if (cookBook == null) {
            cookBook = false;
        }
        return cookBook;
    }

    /**
     * Takes a primitive, so this setter cannot set cookBook back to null.
     */
    public void setCookBook(boolean b) {
        this.cookBook = b;
    }

    public String getCookCode() {
        return cookCode;
    }

    public void setCookCode(String cookCode) {
        this.cookCode = cookCode;
    }

    public boolean isCustomRecipe() {
        return customRecipe;
    }

    public void setCustomRecipe(boolean customRecipe) {
        this.customRecipe = customRecipe;
    }

    public boolean isDefaultRecipe() {
        return defaultRecipe;
    }

    public void setDefaultRecipe(boolean defaultRecipe) {
        this.defaultRecipe = defaultRecipe;
    }

    public boolean isFavoriteRecipe() {
        return favoriteRecipe;
    }

    public void setFavoriteRecipe(boolean favoriteRecipe) {
        this.favoriteRecipe = favoriteRecipe;
    }

    public List<Ingredient> getIngredientList() {
        return ingredientList;
    }

    public void setIngredientList(List<Ingredient> ingredientList) {
        this.ingredientList = ingredientList;
    }

    public boolean isOfficialRecipe() {
        return officialRecipe;
    }

    public void setOfficialRecipe(boolean officialRecipe) {
        this.officialRecipe = officialRecipe;
    }

    public List<RecipeStep> getStepList() {
        return stepList;
    }

    public void setStepList(List<RecipeStep> stepList) {
        this.stepList = stepList;
    }

    public boolean isTopRecipe() {
        return topRecipe;
    }

    public void setTopRecipe(boolean topRecipe) {
        this.topRecipe = topRecipe;
    }

    public IHRecipe getRecipe() {
        return recipe;
    }

    public void setRecipe(IHRecipe recipe) {
        this.recipe = recipe;
    }
}
