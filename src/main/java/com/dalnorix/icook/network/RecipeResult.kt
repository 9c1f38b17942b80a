/*
 * Holds one recipe response as Gson maps it from JSON: the recipe, its user, the users who
 * favorited it, an optional note and a code string.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.User
import com.dalnorix.icook.note.model.RecipeNote

import java.util.ArrayList

/**
 * recipe and user have no defaults, so no no-arg constructor exists and Gson cannot apply the
 * defaults below; an absent key can leave a field null despite its type.
 */
data class RecipeResult(
    @Expose
    @SerializedName("recipe")
    var recipe: Recipe,

    @Expose
    @SerializedName("user")
    var user: User,

    @Expose
    @SerializedName("favorited_users")
    var favoritedUsers: ArrayList<User>? = ArrayList(),

    @Expose
    @SerializedName("note")
    var note: RecipeNote? = null,

    @Expose
    @SerializedName("code")
    var code: String? = null
)
