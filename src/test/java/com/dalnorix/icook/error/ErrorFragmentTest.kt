/*
 * Hosts ErrorFragment in a bare FragmentActivity for a given HTTP status and checks what it shows.
 * A 500 gets the server-error title and a visible refresh button, and a click on that button
 * reaches the activity-scoped ErrorViewModel's retry event. A 404 hides the button. Each test
 * builds its own activity, so no fragment or view model is shared between them.
 */
package com.dalnorix.icook.error

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dalnorix.icook.R
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorViewModel
import com.dalnorix.icook.error.errorpage.ErrorWrap
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.HttpException
import retrofit2.Response

@RunWith(RobolectricTestRunner::class)
class ErrorFragmentTest {

    /**
     * Wraps a Retrofit HttpException with an empty body and the given status in ErrorWrap, then
     * commits the fragment synchronously. Idling the main looper lets posted view work finish
     * before the view is read.
     */
    private fun showError(code: Int): Pair<FragmentActivity, ErrorFragment> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val error = HttpException(Response.error<Any>(code, "".toResponseBody()))
        val fragment = ErrorFragment.newInstance(ErrorWrap("test", error, true))
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to fragment
    }

    @Test
    fun aServerErrorOffersRetryAndTheRetryReachesThePageHostingTheError() {
        val (activity, fragment) = showError(500)
        var retries = 0
        // The view model is fetched with the activity as owner. The observer therefore counts only
        // retries that reach the hosting activity's instance, not one private to the fragment.
        ViewModelProvider(activity)[ErrorViewModel::class.java].retryEvent.observe(activity) { retries++ }
        val view = fragment.requireView()
        assertEquals(activity.getString(R.string.server_error), view.findViewById<TextView>(R.id.error_title)!!.text.toString())
        val refresh = view.findViewById<View>(R.id.refresh_button)!!
        assertEquals(View.VISIBLE, refresh.visibility)

        refresh.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // One click must give exactly one retry event, not zero and not a repeat.
        assertEquals(1, retries)
    }

    @Test
    fun aPageNotFoundOffersNoRetry() {
        val (_, fragment) = showError(404)
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.refresh_button)!!.visibility)
    }
}
