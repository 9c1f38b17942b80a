/*
 * Pairs an ad type, which can be reassigned, with a fixed list of verification items. The
 * companion holds short tag strings, and public getters expose ten of them.
 */
package pelvarix

class OmidVerificationConfig(var adType: String,
val verifications: List<VerificationItem>){
    companion object Keys{

        private val typeTag = "t"

        private val keyTag = "k"

        private val pathTag = "p"

        private val urlTag = "u"

        private val valueTag = "v"

        private val dataTag = "d"

        private val dataValueTag = "dv"

        private val nameTag = "n"

        private val nameValueTag = "nv"

        /**
         * This has the same value "v" as valueTag, so getVersionTag() and getValueTag() return the
         * same string.
         */
        private val versionTag = "v"

        /**
         * This tag and the four after it have no getter. Being private, they can only be read
         * inside the companion.
         */
        private val vendorTag = "vendor"

        private val apiFrameworkTag = "apiFramework"

        private val omidTag = "omid"

        private val javaScriptResourceTag = "JavaScriptResource"

        private val verificationParametersTag = "VerificationParameters"

        fun getDataTag(): String {
            return dataTag
        }

        fun getDataValueTag(): String {
            return dataValueTag
        }

        fun getNameTag(): String {
            return nameTag
        }

        fun getNameValueTag(): String {
            return nameValueTag
        }

        fun getVersionTag(): String {
            return versionTag
        }

        fun getTypeTag(): String {
            return typeTag
        }

        fun getKeyTag(): String {
            return keyTag
        }

        fun getPathTag(): String {
            return pathTag
        }

        fun getValueTag(): String {
            return valueTag
        }

        fun getUrlTag(): String {
            return urlTag
        }
    }

}
