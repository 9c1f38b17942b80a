/*
 * Wraps the section list under the "sections" key to form one request body.
 */
package com.dalnorix.icook.account.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UserPageSectionRootRequest(
  @SerializedName("sections") private val sections: ArrayList<UserPageSectionRequest>
): Serializable
