/*
 * Wraps a failure with its source label and whether the device was online, sorts it into an
 * ErrorType, and carries it through a Bundle as a Parcelable. type is worked out once at
 * construction from the throwable's class and, for HTTP errors, its status code. Since Creator
 * rebuilds through the primary constructor, type is worked out again after unparceling, while
 * handled is not written and comes back false.
 */
package com.dalnorix.icook.error.errorpage

import android.os.Parcel
import android.os.Parcelable
import java.io.IOException
import java.net.SocketTimeoutException
import retrofit2.HttpException

class ErrorWrap(
        val from: String,
        val throwable: Throwable?,
        private val connected: Boolean
) : Parcelable {
    var handled = false

    /**
     * Same values as the primary constructor, taken in a different order.
     */
    constructor(throwable: Throwable?, connected: Boolean, from: String) : this(from, throwable, connected)

    /** Whether the device was online when the error came. */
    val isOnline: Boolean get() = connected

    /**
     * SocketTimeoutException is itself an IOException, so its branch must come first; e.g. HTTP
     * 500 gives SERVER_ERROR, an IOException while connected gives NETWORK_BUSY and while offline
     * NETWORK_DISABLED, and a null throwable gives OTHER.
     */
    val type: ErrorType = when (throwable) {
        is HttpException -> when  {
            throwable.code() == 400 -> ErrorType.BAD_REQUEST
            throwable.code() == 408 -> ErrorType.REQUEST_TIMEOUT
            throwable.code() == 403 -> ErrorType.MEMBER_ONLY
            throwable.code() == 404 -> ErrorType.NOT_FOUND
            else                    -> ErrorType.SERVER_ERROR
        }
        is SocketTimeoutException   -> ErrorType.NETWORK_BUSY
        is IOException              -> if (connected)
            ErrorType.NETWORK_BUSY
        else
            ErrorType.NETWORK_DISABLED
        else -> ErrorType.OTHER
    }

    override fun describeContents(): Int = 0

    /**
     * Write order must match createFromParcel: throwable, then connected as 1 or 0, then from.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(throwable)
        dest.writeInt(if (connected) 1 else 0)
        dest.writeString(from)
    }

    class Creator : Parcelable.Creator<ErrorWrap> {
        override fun createFromParcel(parcel: Parcel): ErrorWrap {
            val throwable = parcel.readSerializable() as Throwable?
            val connected = parcel.readInt() != 0
            val from = parcel.readString()!!
            return ErrorWrap(from, throwable, connected)
        }

        override fun newArray(size: Int): Array<ErrorWrap?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ErrorWrap> = Creator()
    }
}
