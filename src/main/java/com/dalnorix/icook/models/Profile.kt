/*
 * Holds a user's profile for Gson to read and write, and is Serializable. Two derived flags report
 * phone verification and completeness, while equals, hashCode and toString each work on a chosen
 * subset of the fields.
 */
package com.dalnorix.icook.models

import android.text.TextUtils

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date
import java.util.Objects

class Profile : Serializable {

    @Expose
    var name: String? = null

    @Expose
    var gender: String? = null

    @Expose
    var birthday: String? = null

    @Expose
    var email: String? = null

    @SerializedName("unconfirmed_email")
    @Expose
    var unconfirmedEmail: String? = null

    @SerializedName("confirmed_at")
    @Expose
    var confirmedAt: Date? = null

    @SerializedName("confirmation_sent_at")
    @Expose
    var confirmationSentAt: Date? = null

    @SerializedName("zipcode")
    @Expose
    var zipCode: String? = null

    @SerializedName("shipping_address")
    @Expose
    var shippingAddress: String? = null

    @SerializedName("verified_mobile_phone")
    @Expose
    var verifiedMobilePhone: String? = null

    @SerializedName("otp")
    var otp: String? = null

    @SerializedName("firebase_id_token")
    var firebaseToken: String? = null

    @SerializedName("phone_token")
    var phoneToken: String? = null

    /**
     * TextUtils.isEmpty treats null and "" alike, so an empty string counts as unverified.
     */
    val isPhoneVerified: Boolean
        get() = !TextUtils.isEmpty(verifiedMobilePhone)

    /**
     * Needs name, shipping address and email plus a verified phone or a Firebase token; with the
     * three set and only firebaseToken present, the result is true.
     */
    val isProfileComplete: Boolean
        get() = !TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(shippingAddress)
                && !TextUtils.isEmpty(email)
                && (!TextUtils.isEmpty(verifiedMobilePhone) || !TextUtils.isEmpty(firebaseToken))


    /**
     * Compares seven fields; tokens, otp, unconfirmed email and the dates are ignored, so profiles
     * differing only there are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (other == null || javaClass != other.javaClass)
            return false
        val profile = other as Profile?
        return (name == profile!!.name
                && email == profile.email
                && zipCode == profile.zipCode && shippingAddress == profile.shippingAddress
                && gender == profile.gender
                && birthday == profile.birthday
                && verifiedMobilePhone == profile.verifiedMobilePhone)
    }

    /**
     * Hashes the same seven fields equals compares, keeping equal profiles on equal hash codes.
     */
    override fun hashCode(): Int {
        return Objects.hash(name, email, zipCode, shippingAddress, verifiedMobilePhone, gender, birthday)
    }

    override fun toString(): String {
        return "Profile{" +
                "name='" + name + '\''.toString() +
                ", gender='" + gender + '\''.toString() +
                ", birthday='" + birthday + '\''.toString() +
                ", email='" + email + '\''.toString() +
                ", zipcode='" + zipCode + '\''.toString() +
                ", shipping_address='" + shippingAddress + '\''.toString() +
                ", verified_mobile_phone='" + verifiedMobilePhone + '\''.toString() +
                ", firebaseToken='" + firebaseToken + '\''.toString() +
                '}'.toString()
    }

}
