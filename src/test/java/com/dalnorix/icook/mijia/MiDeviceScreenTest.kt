package com.dalnorix.icook.mijia

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R
import com.dalnorix.icook.mijia.list.MiDeviceListActivity
import com.evnovo.device.common.CommonHandler
import com.evnovo.device.common.IDevice
import com.evnovo.device.model.DeviceUtils
import com.evnovo.device.recipe.Recipe
import com.miot.api.StandInCooker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** J33: the cooker screens list the stand-in account's cooker, and a program sent to it reaches it. */
@RunWith(RobolectricTestRunner::class)
class MiDeviceScreenTest {

    @Before
    fun setUp() {
        StandInServer.start()
        StandInCooker.reset()
    }

    private fun idle() = repeat(5) { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun listsTheCookerAndSendsItAProgramFromTheDetailScreen() {
        val list = Robolectric.buildActivity(MiDeviceListActivity::class.java).setup().get()
        idle()
        val recycler = list.findViewById<RecyclerView>(R.id.mi_device_recyclerView)!!
        recycler.measure(0, 0); recycler.layout(0, 0, 1000, 2000)
        val row = recycler.getChildAt(0)
        assertEquals("Stand-in cooker", row.findViewById<TextView>(R.id.mi_device_name_text)!!.text.toString())
        assertEquals("Preheating", row.findViewById<TextView>(R.id.mi_device_status_text)!!.text.toString())

        // Tapping the row opens the detail screen for that cooker.
        row.performClick()
        val intent = shadowOf(list).nextStartedActivity
        val device = intent.getParcelableExtra<IDevice>(MiDeviceDetailActivity.deviceExtraKey)!!
        val detail = Robolectric.buildActivity(MiDeviceDetailActivity::class.java, intent).setup().get()
        idle()
        assertEquals("Stand-in cooker", detail.supportActionBar!!.title)

        // A program sent to the detail screen's cooker is what the cooker receives, and it starts cooking.
        val program = Recipe.Builder("03000000000000000000020000000000000000000000", device.model).setDuration(45).build()
        var reply: String? = null
        DeviceUtils.setStart(device, program, object : CommonHandler<String> {
            override fun onSucceed(result: String) { reply = result }
            override fun onFailed(code: Int, mesg: String) { reply = "failed $code $mesg" }
        })
        idle()
        assertNotNull(reply)
        assertEquals(program.data, StandInCooker.get().program)
        assertEquals("running", StandInCooker.get().state)
        val again = Robolectric.buildActivity(MiDeviceDetailActivity::class.java, intent).setup().get()
        idle()
        assertEquals("Cooking", again.findViewById<TextView>(R.id.mi_device_detail_text)!!.text.toString())
    }

    @Test
    fun anOfflineCookerGetsNoRow() {
        StandInCooker.get().device.isOnline = false
        val list = Robolectric.buildActivity(MiDeviceListActivity::class.java).setup().get()
        idle()
        assertEquals(1, list.controller.devices.size)
        assertEquals(0, list.controller.adapter.itemCount)
    }
}
