/*
 * Unpacks a launching Intent's flags and extras into one immutable value; absent string extras
 * stay null, while a missing or malformed id becomes 0.
 */
package com.dalnorix.icook.main

import android.content.Intent

import timber.log.Timber

data class MainVMData(
    val isNoHistory: Boolean,
    val linkString: String?,
    val tagString: String?,
    val subTagString: String?, // nullable
    val finishWhenBackPress: Boolean,
    val id: Int?,
    val q: String?,
    val ingredients: String?,
    val zendeskRequestId: String?,
    val clazz: Class<*>?,
    val shoppingListBase64String: String?,
) {
    /**
     * The no-history test masks the flags, so it holds whenever FLAG_ACTIVITY_NO_HISTORY is set,
     * whatever other flags come with it.
     */
    constructor(intent: Intent) : this(
        isNoHistory = intent.flags and Intent.FLAG_ACTIVITY_NO_HISTORY == Intent.FLAG_ACTIVITY_NO_HISTORY,
        linkString = intent.getStringExtra("link"),
        tagString = intent.getStringExtra("tag"),
        subTagString = intent.getStringExtra("subtag"),
        finishWhenBackPress = intent.getBooleanExtra("keyFinishActivityWhenBackPress", false),
        id = try {
            // An id extra of "42" gives 42; an absent one gives 0, not null.
            intent.getStringExtra("id")?.toInt() ?: 0
        } catch (exception: NumberFormatException) {
            // Non-numeric text such as "abc" is logged and also yields 0.
            Timber.e(exception)
            0
        },
        q = intent.getStringExtra("q"),
        ingredients = intent.getStringExtra("ingredients"),
        zendeskRequestId = intent.getStringExtra("zendesk_sdk_request_id"),
        clazz = intent.getSerializableExtra("class") as Class<*>?,
        shoppingListBase64String = intent.getStringExtra("base64Str")
    )
}
