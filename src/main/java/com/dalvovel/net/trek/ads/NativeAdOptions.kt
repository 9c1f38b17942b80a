/*
 * Holds one flag that is copied from its Builder at construction, so later Builder changes don't
 * alter an options object that is already built.
 */
package com.dalvovel.net.trek.ads

class NativeAdOptions private constructor(builder: Builder) {
    private val returnUrlsForImageAssets: Boolean

    init {
        returnUrlsForImageAssets = builder.returnUrlsForImageAssets
    }

    fun shouldReturnUrlsForImageAssets(): Boolean {
        return returnUrlsForImageAssets
    }

    class Builder {
        /**
         * Defaults to false when the setter is never called.
         */
        var returnUrlsForImageAssets = false
            private set

        fun build(): NativeAdOptions {
            return NativeAdOptions(this)
        }

        fun setReturnUrlsForImageAssets(returnUrlsForImageAssets: Boolean): Builder {
            this.returnUrlsForImageAssets = returnUrlsForImageAssets
            return this
        }
    }
}
