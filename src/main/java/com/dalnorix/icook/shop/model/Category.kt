/*
 * Gson model of a category holding two strings under JSON keys "zh" and "cn".
 */
package com.dalnorix.icook.shop.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Category(@SerializedName("zh") @Expose var zh: String,
                    @SerializedName("cn") @Expose var cn: String)
