/*
 * Pairs a user with the list of page sections from one personal page response, read from the user
 * and sections JSON keys.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.dalnorix.icook.account.model.UserPageSectionResult
import com.dalnorix.icook.models.User
import java.util.ArrayList

data class PersonalPageResult(
    @SerializedName("user")
    @Expose
    var user: User,

    @SerializedName("sections")
    @Expose
    var sections: ArrayList<UserPageSectionResult>
)
