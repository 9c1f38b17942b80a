/*
 * Holds one ingredient as text name and quantity. Only groupName has an explicit JSON key,
 * group_name; the other properties take their keys from Gson's field naming.
 */
package com.dalnorix.icook.models

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Ingredient(@Expose var name: String = "",
                      @Expose var quantity: String = "",
                      @SerializedName("group_name") @Expose var groupName: String? = null,
                      @Expose var id: Int? = null) : Serializable {

}
