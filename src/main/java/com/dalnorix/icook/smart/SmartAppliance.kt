/*
 * Holds one smart appliance record that Gson fills from snake_case JSON keys through
 * @SerializedName, and implements Serializable so it can pass through Java serialization.
 */
package com.dalnorix.icook.smart

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Only brandCode is public, yet all eight properties count in the generated equals, hashCode and
 * toString.
 */
data class SmartAppliance(@SerializedName("id") private val id: Int,
                          @SerializedName("smart_appliance_brand_code") val brandCode: String,
                          @SerializedName("smart_appliance_model_code") private val modelCode: String,
                          @SerializedName("smart_appliance_brand_id") private val smartApplianceBrandId: Int,
                          @SerializedName("smart_appliance_brand_name") private val smartApplianceBrandName: String,
                          @SerializedName("smart_appliance_model_id") private val smartApplianceModelId: Int,
                          @SerializedName("smart_appliance_model_name") private val smartApplianceModelName: String,
                          @SerializedName("third_party_recipe_id") private val thirdPartyRecipeId: String) : Serializable
