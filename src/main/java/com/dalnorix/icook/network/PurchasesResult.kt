/*
 * Pairs a billing library Purchase with a LoginResult so both can be passed along as one value.
 */
package com.dalnorix.icook.network

import com.android.billingclient.api.Purchase
import com.google.gson.annotations.Expose

data class PurchasesResult(
    @Expose
    val purchase: Purchase,
    @Expose
    val loginResult: LoginResult
)
