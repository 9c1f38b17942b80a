/*
 * Extends User with the extra fields Gson reads for a brand: a cover, a redirect URL, a cover
 * recipe id and name, and an article count. Each field maps to the snake_case JSON key in its
 * @SerializedName, and @Expose marks it for Gson setups that handle only exposed fields.
 */
package com.dalnorix.icook.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Brand extends User {
    @Expose
    @SerializedName("cover")
    private String cover;

    @Expose
    @SerializedName("redirect_url")
    private String redirectUrl;

    /**
     * Integer rather than int, so a missing or null cover_recipe_id stays null instead of becoming
     * 0.
     */
    @Expose
    @SerializedName("cover_recipe_id")
    private Integer coverRecipeId;

    @Expose
    @SerializedName("cover_recipe_name")
    private String coverRecipeName;

    @Expose
    @SerializedName("articles_count")
    private Integer articlesCount;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public Integer getCoverRecipeId() {
        return coverRecipeId;
    }

    public void setCoverRecipeId(Integer coverRecipeId) {
        this.coverRecipeId = coverRecipeId;
    }

    public String getCoverRecipeName() {
        return coverRecipeName;
    }

    public void setCoverRecipeName(String coverRecipeName) {
        this.coverRecipeName = coverRecipeName;
    }
}
