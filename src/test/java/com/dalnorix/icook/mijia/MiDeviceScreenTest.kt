/*
 * Robolectric tests that drive the cooker list and detail activities against StandInServer and
 * StandInCooker, plus direct checks on MijiaManager, MiDeviceManager and NetWork. A recipe fetched
 * through ICookService goes into the list activity's intent under "keyRecipe". The row click
 * produces the intent that the test uses to build the detail activity. The detail activity's
 * mi_device_cancel_btn then starts or stops cooking. Replies come back on the main looper after
 * background work, so tests either pump it a fixed number of times with idle or poll it with
 * idleUntil until the screen shows the expected state.
 */
package com.dalnorix.icook.mijia

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R
import com.dalnorix.icook.mijia.list.MiDeviceListActivity
import com.dalnorix.icook.network.ICookService
import com.evnovo.device.MiDeviceManager
import com.evnovo.device.common.CommonHandler
import com.evnovo.device.common.IDevice
import com.evnovo.device.http.NetWork
import com.miot.api.StandInCooker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The cooker screens list the stand-in account's cooker, and the detail screen's start button runs a recipe on it. */
@RunWith(RobolectricTestRunner::class)
class MiDeviceScreenTest {

    @Before
    fun setUp() {
        // The server is started and the cooker reset before every test because tests change shared
        // cooker state, such as its program, its state or its online flag.
        StandInServer.start()
        StandInCooker.reset()
    }

    /**
     * Drains the main looper five times without sleeping. It suits work already posted; results
     * that arrive later from background threads need idleUntil.
     */
    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    /**
     * Polls for at most 10_000 ms, pumping the main looper and sleeping 20 ms between passes so
     * background replies can land. On timeout it returns quietly and leaves the failure to the
     * assertion that follows.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun listsTheCookerAndItsStartButtonRunsTheRecipe() {
        // A recipe the app's backend links to a cooker recipe, handed to the cooker list as its opener would.
        val recipe = GlobalContext.get().get<ICookService>().getRecipe(104, null).blockingGet().recipe
        // xiaomiRecipeId is the cooker recipe id that the start sends; the third test passes the
        // same "7001" to startCooking directly.
        assertEquals(7001L, recipe.xiaomiRecipeId)
        val app = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(MiDeviceListActivity::class.java,
            Intent(app, MiDeviceListActivity::class.java).putExtra("keyRecipe", recipe)).setup().get()
        idle()
        val recycler = list.findViewById<RecyclerView>(R.id.mi_device_recyclerView)!!
        // Measures and lays out the list so the adapter's rows exist as child views before
        // getChildAt(0) reads them.
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
        val row = recycler.getChildAt(0)
        assertEquals("Stand-in cooker", row.findViewById<TextView>(R.id.mi_device_name_text)!!.text.toString())
        assertEquals("Idle", row.findViewById<TextView>(R.id.mi_device_status_text)!!.text.toString())

        // Tapping the row opens the detail screen for that cooker, with the recipe.
        row.performClick()
        // Robolectric records the row click's intent rather than launching the activity, so the
        // detail screen is built from that intent by hand.
        val intent = shadowOf(list).nextStartedActivity
        val detail = Robolectric.buildActivity(MiDeviceDetailActivity::class.java, intent).setup().get()
        idle()
        assertEquals("Stand-in cooker", detail.supportActionBar!!.title)
        val status = detail.findViewById<TextView>(R.id.mi_device_detail_text)!!
        // Before any start, the idle cooker is shown with the md_cooker_status_ready text rather
        // than the raw "Idle" the row shows.
        assertEquals(app.getString(R.string.md_cooker_status_ready), status.text.toString())

        // Start: the cooker SDK downloads the cooker recipe from the vendor's recipe server (the stand-in) and sends
        // its program to the cooker, which starts cooking; the screen follows.
        detail.findViewById<View>(R.id.mi_device_cancel_btn)!!.performClick()
        // The start goes through the network to the server and then to the cooker, so the test
        // waits for the toast that ends it.
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals(app.getString(R.string.md_recipe_start), ShadowToast.getTextOfLatestToast())
        // The whole program string the cooker received is compared as is, so any change in how the
        // downloaded recipe becomes a program fails here.
        assertEquals("0301002d003c001e00000400000a140a00000000000000", StandInCooker.get().program)
        assertEquals("running", StandInCooker.get().state)
        // The status follows the cooker in a later update, after the toast, so it is polled
        // separately.
        idleUntil { status.text.toString() == "Cooking" }
        assertEquals("Cooking", status.text.toString())

        // The running recipe is found in the smart cooker category by its cooker recipe id: its
        // name and the time left show below the status.
        val rows = { detail.findViewById<RecyclerView>(R.id.mi_device_recyclerView)!!.run {
            // Lays out again on each call because rows are added as the running recipe's data
            // arrives; each call collects every row's mi_device_status_text.
            measure(0, 0); layout(0, 0, 1000, 2000)
            (0 until childCount).map { getChildAt(it).findViewById<TextView>(R.id.mi_device_status_text)!!.text.toString() }
        } }
        idleUntil { "Pumpkin soup" in rows() }
        assertTrue("Pumpkin soup" in rows())
        // The time-left row must look like minutes and two-digit seconds, for example "12:05" or
        // "0:30".
        assertTrue(rows().any { Regex("\\d+:\\d\\d").matches(it) })
    }

    /** A cooker recipe the vendor's server doesn't know: the start ends in a toast with the server's message. */
    @Test
    fun anUnknownCookerRecipeEndsInItsFailureToast() {
        val recipe = GlobalContext.get().get<ICookService>().getRecipe(104, null).blockingGet().recipe
        // The server knows no cooker recipe 7999, so the start fails and its message reaches the
        // toast word for word.
        recipe.xiaomiRecipeId = 7999
        val app = RuntimeEnvironment.getApplication()
        val list = Robolectric.buildActivity(MiDeviceListActivity::class.java,
            Intent(app, MiDeviceListActivity::class.java).putExtra("keyRecipe", recipe)).setup().get()
        idle()
        val recycler = list.findViewById<RecyclerView>(R.id.mi_device_recyclerView)!!
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
        recycler.getChildAt(0).performClick()
        val detail = Robolectric.buildActivity(MiDeviceDetailActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        idle()
        detail.findViewById<View>(R.id.mi_device_cancel_btn)!!.performClick()
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("No cooker recipe 7999", ShadowToast.getTextOfLatestToast())
        // A failed download must leave the cooker with no program at all.
        assertEquals(null, StandInCooker.get().program)
    }

    @Test
    fun stoppingTheCookerFromTheScreenWithNoRecipeShowsStandby() {
        // The list is opened with no "keyRecipe" extra, so the detail screen has no recipe to
        // start.
        val list = Robolectric.buildActivity(MiDeviceListActivity::class.java).setup().get()
        idle()
        val recycler = list.findViewById<RecyclerView>(R.id.mi_device_recyclerView)!!
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
        recycler.getChildAt(0).performClick()
        val intent = shadowOf(list).nextStartedActivity
        var started = false
        // The cooker is started directly with the device parcelled under deviceExtraKey, so it is
        // already cooking when the detail screen opens and the same button then stops it.
        MijiaManager.startCooking(intent.getParcelableExtra<IDevice>(MiDeviceDetailActivity.deviceExtraKey)!!, "7001",
            object : MijiaManager.CookingCallback {
                override fun onSucceed(message: String) { started = true }
                override fun onFailed(code: Int, message: String) {}
            })
        idleUntil { started }
        val detail = Robolectric.buildActivity(MiDeviceDetailActivity::class.java, intent).setup().get()
        val status = detail.findViewById<TextView>(R.id.mi_device_detail_text)!!
        idleUntil { status.text.toString() == "Cooking" }
        detail.findViewById<View>(R.id.mi_device_cancel_btn)!!.performClick()
        // Both the cooker's state and the screen must change, since the screen only learns of the
        // stop from the cooker.
        idleUntil { StandInCooker.get().state == "waiting" && status.text.toString() == "Standby" }
        assertEquals("Standby", status.text.toString())
    }

    @Test
    fun anOfflineCookerGetsNoRow() {
        StandInCooker.get().device.isOnline = false
        val list = Robolectric.buildActivity(MiDeviceListActivity::class.java).setup().get()
        idle()
        // The controller still holds the offline device in devices while its adapter shows no row
        // for it: 1 device, 0 items.
        assertEquals(1, list.controller.devices.size)
        assertEquals(0, list.controller.adapter.itemCount)
    }

    /** A local Wi-Fi scan after the cloud list was loaded keeps the account's cooker listed. */
    @Test
    fun aWifiScanKeepsTheCloudCookers() {
        var cookers = emptyList<IDevice>()
        MijiaManager.getDeviceList(object : MijiaManager.DeviceCallback {
            override fun onSucceed(devices: List<IDevice>) { cookers = devices }
            override fun onFailed(code: Int, message: String) {}
        })
        // The scan starts only after the cloud list has arrived, because the test checks that a
        // scan does not drop devices loaded before it.
        idleUntil { cookers.isNotEmpty() }
        var scanned = false
        MiDeviceManager.getInstance().startScan(object : CommonHandler<List<IDevice>> {
            override fun onSucceed(devices: List<IDevice>) { scanned = true }
            override fun onFailed(code: Int, message: String) {}
        })
        idleUntil { scanned }
        assertEquals(1, MiDeviceManager.getInstance().wanDevices.size)
        assertTrue(MiDeviceManager.getInstance().getWanDevice(cookers[0].deviceId) != null)
    }

    /** A plain POST to the cooker vendor's server sends its fields as form fields. */
    @Test
    fun aPlainPostSendsItsFieldsAsAForm() {
        val body = NetWork.postIHBaseUrlRequest("recipe/collect/del", mapOf("deviceid" to "1")).body!!
        // Only type and subtype are compared, which drops parameters such as the multipart
        // boundary.
        assertEquals("multipart/form-data", body.contentType()!!.run { "$type/$subtype" })
    }
}
