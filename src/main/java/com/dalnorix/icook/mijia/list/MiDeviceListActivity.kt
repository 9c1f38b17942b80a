/*
 * Shows the user's Mijia devices in a RecyclerView driven by MiDeviceListController. onCreate sets
 * up the toolbar and list, passes any recipe extra to the controller, and then requests the device
 * list. When the list arrives, it clears the loading flag, gives the list to the controller and
 * queries each device's state. While the activity is resumed, each emission on the relay repeats
 * those state queries.
 */
package com.dalnorix.icook.mijia.list

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import android.view.MenuItem
import android.view.View
import com.evnovo.device.bean.CookerStatus
import com.evnovo.device.common.IDevice
import com.jakewharton.rxrelay2.BehaviorRelay
import com.dalnorix.icook.R
import com.dalnorix.icook.mijia.MijiaManager
import com.dalnorix.icook.models.Recipe
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.reactivex.Flowable
import timber.log.Timber

class MiDeviceListActivity : RxAppCompatActivity() {

    val controller = MiDeviceListController()
    /**
     * Stays null until the device list callback runs, so onResume skips refreshes before then.
     */
    private var devices: List<IDevice>? = null

    companion object {
        /**
         * This relay is shared by all instances. It is seeded with a value, so it replays to every
         * new subscriber, and each onResume triggers an immediate refresh.
         */
        val relay: BehaviorRelay<Any> = BehaviorRelay.createDefault(Any())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_list)
        val toolbar = findViewById<View>(R.id.toolbar)!! as Toolbar
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = getString(R.string.action_mi_device_control)

        findViewById<RecyclerView>(R.id.mi_device_recyclerView)!!.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.mi_device_recyclerView)!!.adapter = controller.adapter

        if (intent.hasExtra("keyRecipe")) {
            controller.recipe = intent.getSerializableExtra("keyRecipe") as Recipe
        }

        MijiaManager.getDeviceList(object : MijiaManager.DeviceCallback {
            override fun onSucceed(result: List<IDevice>) {
                devices = result
                // This flag is cleared before devices is set, because the devices setter requests
                // the rebuild that reads it.
                controller.isloading = false
                controller.devices = result
                fetchDeviceInfo(result)
            }
        })
    }

    /**
     * fromIterable emits synchronously here, so one state request per device goes out at once.
     */
    private fun fetchDeviceInfo(devices: List<IDevice>) {
        Flowable.fromIterable(devices).subscribe({ device ->
            MijiaManager.getDeviceState(device, object : MijiaManager.CookerStatusCallBack {

                override fun onSucceed(cookerStatus: CookerStatus) {
                    controller.applyDeviceStatus(device.deviceId, cookerStatus)
                }
            })
        }, { })

    }

    /**
     * Event when an options item has been selected.
     *
     * @param item The selected item.
     * @return Return false to allow normal menu processing to
     * proceed, true to consume it here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return false
    }

    override fun onResume() {
        super.onResume()
        // Bound until PAUSE, so each pause ends this subscription and the next resume makes a
        // fresh one.
        relay
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .filter { devices != null }
                .subscribe({
                    fetchDeviceInfo(devices!!)
                }, { err -> Timber.e(err) })
    }
}
