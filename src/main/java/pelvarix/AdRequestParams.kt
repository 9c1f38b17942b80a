/*
 * Mutable holder for ad request settings: targeting, test devices, keywords, content data and
 * friendly obstructions. Its collections are final fields changed in place, so callers that share
 * one instance see each other's edits.
 */
package pelvarix

import android.location.Location
import android.view.View
import com.evrerio.ads.VponAdRequest
import com.evrerio.pojo.VponObstructView
import java.util.Date
import java.util.HashMap
import java.util.HashSet

class AdRequestParams {
    @JvmField
    val testDevices = HashSet<String>()

    @JvmField
    val keywords = HashSet<String>()

    @JvmField
    var gender: VponAdRequest.Gender = VponAdRequest.Gender.UNSPECIFIED

    @JvmField
    var isEnabled = true

    @JvmField
    var age = -1

    @JvmField
    var maxAdContentLevel = -1

    @JvmField
    var sdkVersion: String = "-1"

    @JvmField
    var contentUrl = ""

    @JvmField
    val contentData = HashMap<String, Any>()

    @JvmField
    var location: Location? = null

    @JvmField
    var date: Date? = null

    @JvmField
    val obstructViews = mutableListOf<VponObstructView>()

    /**
     * Replaces the existing entries rather than merging; a null argument throws after the map has
     * already been cleared.
     */
    fun setContentData(contentData: HashMap<String, Any>?) {
        this.contentData.clear()
        this.contentData.putAll(contentData!!)
    }

    fun putContentValue(key: String, value: Any) {
        this.contentData[key] = value
    }

    fun addKeyword(keyword: String) {
        keywords.add(keyword)
    }

    /**
     * Adds to the existing keywords, and duplicates collapse in the set; a null argument throws
     * NullPointerException.
     */
    fun addKeywords(keyWords: Set<String>?) {
        keywords.addAll(keyWords!!)
    }

    fun addTestDevice(testDevice: String) {
        testDevices.add(testDevice)
    }

    /**
     * A null argument throws NullPointerException and adds nothing.
     */
    fun addTestDevices(testDevices: Set<String>?) {
        this.testDevices.addAll(testDevices!!)
    }

    fun hasTestDevice(deviceId: String): Boolean {
        return testDevices.contains(deviceId)
    }

    fun addFriendlyObstruction(
            obstructView: View,
            purpose: VponAdRequest.FriendlyObstructionPurpose,
            description: String?
    ) {
        LOGGER.d(
                TAG,
                "addFriendlyObstruction, $obstructView, $purpose, $description"
        )
        // Views like this are matched by identity and skipped when AbsExposureListener checks for
        // covering siblings.
        obstructViews.add(VponObstructView(obstructView, purpose, description))
    }

    companion object {
        private const val TAG = "VponRequestParams"
    }
}
