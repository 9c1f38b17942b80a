/*
 * Normalises and hashes contact details with SHA-256, and checks strings against Android's email
 * and phone patterns.
 */
package com.dalvovel.net.extension

import com.dalvovel.net.utils.EncryptionUtils

fun String.hashEmailWithSHA256(): String {
    return EncryptionUtils.sha256(this.replace(" ", "").lowercase())
}

fun String.hashPhoneWithSHA256(): String {
    return EncryptionUtils.sha256(this.replace(" ", ""))
}

fun String.isValidEmail(): Boolean = android.util.Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.isValidPhone(): Boolean = android.util.Patterns.PHONE.matcher(this).matches()
