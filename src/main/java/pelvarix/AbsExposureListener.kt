/*
 * Measures how much of an ad view is on screen and not covered by other views, and reports it. As
 * a ViewTreeObserver layout and scroll listener, it starts a cycle on its handler that measures
 * every 250 ms until stopMeasure, and it also measures at once on each scroll. Each measurement
 * starts from the ad's visible area and subtracts the largest overlap by a visible sibling drawn
 * after the ad or one of its ancestors. It passes the result to reportExposure, and on the first
 * nonzero value it records that value and calls onExposureReached once.
 */
package pelvarix

import android.content.res.Resources
import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.evrerio.pojo.VponObstructView
import java.lang.ref.WeakReference
import java.util.Locale

abstract class AbsExposureListener(
        val adView: View?,
        val obstructViews: List<VponObstructView>?,
        @JvmField val licenseKey: String?
) : ExposureListener, ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Set only on the first nonzero measurement, together with hasReported.
     */
    var lastExposurePercent = 0.0
        private set
    /**
     * Once true, later measurements still report but no longer call onExposureReached; clearing it
     * lets the next nonzero measurement fire again.
     */
    @JvmField
    var hasReported = false
    /**
     * Guards onGlobalLayout so repeated layouts don't post extra measure tasks while a cycle is
     * running.
     */
    @JvmField
    var measuring = false
    /**
     * Views found overlapping the ad in the latest measurement, with their overlap areas; cleared
     * at the start of each measureExposure and read only to build the log message.
     */
    private val coveredViews = mutableListOf<CoverInfo>()
    private val measureRect = Rect()

    // 廣告 View 在螢幕上的位置與大小，回報曝光時傳入
    @JvmField
    val adRect = Rect()

    // 首次達到曝光時量測到的可見 Rect
    var visibleRect = Rect()
        private set

    /**
     * Handler() binds to the Looper of the constructing thread, so the listener must be created on
     * a thread that has a Looper.
     */
    private val handler = Handler()
    /**
     * Inside the lambda, this is the listener; each run measures and then reposts itself, which
     * gives a repeating 250 ms cycle.
     */
    private val measureTask = Runnable { runMeasureCycle(this) }

    init {
        if (adView == null) {
            LOGGER.e(TAG, "adView is null, highly possible to crash")
        }
    }

    /**
     * Returns the visible share of the ad's full size, or 0 when the ad is null, is its own root,
     * has no parent or is not visible. Example: a 400x200 ad with a 400x100 visible rect gives
     * 40000 / 80000 * 100 = 50.0. The visible rect is also left in rectMeasurement for the caller.
     */
    private fun calculateExposurePercent(rectMeasurement: Rect): Double {
        adView?.let { view ->
            val widthAdView = view.width
            val heightAdView = view.height

            if (!isRootView(view) && view.rootView is ViewGroup) {
                val isVisible = view.getGlobalVisibleRect(rectMeasurement)

                LOGGER.d(TAG, "getExposurePercent.isVisible($isVisible) --> ${rectMeasurement.toShortString()}")

                if (isVisible && view.parent != null) {
                    val widthVisible = rectMeasurement.width()
                    val heightVisible = rectMeasurement.height()

                    LOGGER.d(TAG, "getExposurePercent.widthAdView ---> $widthAdView")
                    LOGGER.d(TAG, "getExposurePercent.heightAdView ---> $heightAdView")

                    return (widthVisible * heightVisible).toDouble() / (widthAdView * heightAdView) * 100
                }
            }
        }


        return 0.0
    }

    abstract fun onExposureReached()

    /**
     * True only when the ad is shown and its visible rect overlaps the full display size from the
     * system metrics; Rect.intersect also shrinks rect to the overlap.
     */
    fun isAdViewEyeVisible(): Boolean {
        adView ?: return false
        if (!adView.isShown) {
            LOGGER.d(TAG, "isAdViewEyeVisible adView.isShown == false")
            return false
        }
        val rect = Rect()
        adView.getGlobalVisibleRect(rect)
        val screen =
                Rect(0, 0, Resources.getSystem().displayMetrics.widthPixels, Resources.getSystem().displayMetrics.heightPixels)
        return rect.intersect(screen)
    }

    open fun measureExposure() {
        var exposurePercent = calculateExposurePercent(measureRect)
        LOGGER.d(TAG, "exposurePercent : $exposurePercent")

        coveredViews.clear()

        if (exposurePercent != 0.0) {
            // The 50% threshold only triggers this log; the exposure is still reported when it is
            // below the threshold.
            if (exposurePercent <= THRESHOLD_EXPOSURE_PERCENT) {
                LOGGER.e(TAG, "$licenseKey: OnScreen ratio (${String.format(Locale.TAIWAN, "%.2f", exposurePercent)}%) is not reach.")
            }

            // Shadows the property; it starts empty and receives the largest single overlap found
            // by isViewCovered.
            val visibleRect = Rect()
            if (isViewCovered(adView!!, visibleRect, true)) {
                val visiblePercent = calculateVisiblePercent(adView, visibleRect)

                // Logging only: each covered view that is still alive adds a line to msg, and the
                // error is logged inside the loop, so it repeats with the growing message.
                if (visiblePercent <= THRESHOLD_EXPOSURE_PERCENT && coveredViews.size > 0) {
                    var msg = ""
                    for (info in coveredViews) {
                        info.viewRef.get()?.let {
                            msg += "\nOnScreen(${String.format(Locale.TAIWAN, "%.2f", exposurePercent)}%)" +
                                    " - Overlap(${String.format(Locale.TAIWAN, "%.2f", 100f * info.area / (adView.width * adView.height))}%" +
                                    ", $it" +
                                    " = ${String.format(Locale.TAIWAN, "%.2f", exposurePercent - (100f * info.area / (adView.width * adView.height)))}%"
                        }
                        LOGGER.e(TAG, """
                        $licenseKey: Visible ratio (${String.format(Locale.TAIWAN, "%.2f", visiblePercent)}%) is not reach. Because:
                        {$msg
                        }
                        """.trimIndent())
                    }
                }
                // For a covered ad, the reported value is the visible share minus the largest
                // overlap, not the raw on-screen share.
                exposurePercent = visiblePercent
            }
        }

        // adRect is refreshed on every measurement, zero ones included, before reporting.
        val location = intArrayOf(0, 0)
        adView!!.getLocationOnScreen(location)
        val left = location[0]
        val top = location[1]
        adRect.set(left, top, left + adView.width, location[1] + adView.height)
        reportExposure(exposurePercent, measureRect, null, adRect)

        // A zero exposure never marks the ad as reported; the first nonzero one copies measureRect
        // into visibleRect and fires onExposureReached.
        when {
            exposurePercent == 0.0 -> return
            !hasReported -> {
                lastExposurePercent = exposurePercent
                visibleRect.set(measureRect)
                onExposureReached()
                hasReported = true
            }
        }
    }

    /**
     * Posts one delayed run; runMeasureCycle calls this again, so the cycle continues until
     * stopMeasure removes the pending task.
     */
    fun startMeasure() {
        LOGGER.d(TAG, "startMeasureExposure")
        measuring = true
        handler.postDelayed(measureTask, MEASURE_EXPOSURE_DUMP_IN_MILLIS)
    }

    fun stopMeasure() {
        LOGGER.d(TAG, "stopMeasureExposure")
        measuring = false
        handler.removeCallbacks(measureTask)
    }

    override fun onGlobalLayout() {
        LOGGER.d(TAG, "onGlobalLayout invoked!!")
        if (!measuring) {
            startMeasure()
        }
    }

    /**
     * A scroll measures at once, outside the 250 ms cycle.
     */
    override fun onScrollChanged() {
        LOGGER.d(TAG, "onScrollChanged invoked!!")
        measureExposure()
    }

    /**
     * Subtracts only the single obstruction rect, not the union of all overlaps. Example: a fully
     * visible 400x200 ad (80000) with a 400x50 overlap (20000) gives (80000 - 20000) / 80000 * 100
     * = 75.0.
     */
    open fun calculateVisiblePercent(measureView: View?, rectObstruction: Rect): Double {
        val totalArea = measureView!!.width.toDouble() * measureView.height
        val visibleRect = Rect()
        measureView.getGlobalVisibleRect(visibleRect)
        val visibleArea = visibleRect.width() * visibleRect.height().toDouble()
        val rectArea = rectObstruction.width() * rectObstruction.height().toDouble()
        return (visibleArea - rectArea) / totalArea * 100
    }

    /**
     * Walks from checkedView up to the root, and at each level checks the siblings that come after
     * the current view in its parent, which draw later in the default order. Each visible,
     * non-friendly sibling whose visible rect intersects the checked view's visible rect counts as
     * covering. The largest intersection ends up in rectMeasurement, and with savePayLoad each
     * covering sibling is added to coveredViews. Returns false for a root view or when a parent
     * isn't a ViewGroup.
     */
    private fun isViewCovered(checkedView: View, rectMeasurement: Rect, savePayLoad: Boolean): Boolean {
        val rectMeasureView = Rect()
        var targetView = checkedView
        checkedView.getGlobalVisibleRect(rectMeasureView)
        val rectUpperArea = Rect()
        val rectSub = Rect()
        var isCovered = false

        if (isRootView(checkedView)) {
            return false
        }

        while (!isRootView(targetView)) {
            var myIndex = getChildIndex(targetView)
            if (myIndex < 0) {
                return false
            }

            // Starts after the current view; if the view wasn't found, getChildIndex returned
            // childCount and nothing is checked at this level.
            myIndex++
            if (targetView.parent is ViewGroup) {
                val viewGroup = targetView.parent as ViewGroup
                targetView = viewGroup
                for (idx in myIndex until viewGroup.childCount) {
                    val sibling = viewGroup.getChildAt(idx)

                    if (sibling.visibility == View.GONE || sibling.visibility == View.INVISIBLE) {
                        continue
                    }

                    // 例外，SDK 宣告為 FriendlyObstruction 的 view 忽略
                    var ignore = false
                    obstructViews?.let { views ->
                        for (obstructView in views) {
                            // Identity match against the registered obstruction views.
                            if (obstructView.obstructView === sibling) {
                                ignore = true
                                LOGGER.d(TAG, "FriendlyObstructView covered, ignore view : $sibling")
                            }
                        }
                    }
                    if (ignore) continue

                    // 檢查 sibiling 有沒有遮擋
                    if (sibling.getGlobalVisibleRect(rectUpperArea)
                            && rectSub.setIntersect(rectMeasureView, rectUpperArea)) {
                        if (getRectArea(rectSub) > getRectArea(rectMeasurement)) {
                            // 如果某個 view 蓋住的比較大，就用這個
                            rectMeasurement.set(rectSub)
                        }

                        if (savePayLoad) {
                            coveredViews.add(CoverInfo(WeakReference<View>(sibling), getRectArea(rectSub)))
                        }

                        LOGGER.d(TAG, "isViewCovered : $sibling")
                        isCovered = true
                    }
                }
            } else {
                isCovered = false
            }
        }

        return isCovered
    }

    fun getRectArea(rect: Rect): Int {
        return rect.height() * rect.width()
    }

    /**
     * Returns the view's position in its parent, or childCount when it isn't among the parent's
     * children; view must be non-null.
     */
    fun getChildIndex(view: View?): Int {
        if (view!!.parent is ViewGroup) {
            val viewGroup = view.parent as ViewGroup
            for (i in 0 until viewGroup.childCount) {
                if (viewGroup.getChildAt(i) === view) {
                    return i
                }
            }
            return viewGroup.childCount
        }
        // 父層不是 ViewGroup 時回傳負值
        return -99
    }

    /**
     * getRootView returns the view itself when it has no parent, so a detached view counts as a
     * root.
     */
    fun isRootView(view: View?): Boolean {
        val rootView = view!!.rootView
        return rootView != null && rootView == view
    }

    companion object {
        private const val TAG = "AbsExposureListener"
        private const val THRESHOLD_EXPOSURE_PERCENT = 50.0
        private const val MEASURE_EXPOSURE_DUMP_IN_MILLIS = 250L

        private fun runMeasureCycle(exposure: AbsExposureListener) {
            exposure.measureExposure()
            exposure.startMeasure()
        }
    }
}
