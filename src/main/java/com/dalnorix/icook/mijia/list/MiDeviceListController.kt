/*
 * Builds the rows from a loading flag, a device list and a per-device status map. Loading shows
 * one fetching view, and an empty list shows one empty view. Otherwise, each online cooker gets a
 * row described by its cached status. Setting devices or applying a status requests a rebuild.
 */
package com.dalnorix.icook.mijia.list

import android.content.Intent
import android.os.Parcelable
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.evnovo.device.bean.CookerStatus
import com.evnovo.device.common.IDevice
import com.dalnorix.icook.R
import com.dalnorix.icook.mijia.MiDeviceDetailActivity
import com.dalnorix.icook.mijia.MiDeviceStatus
import com.dalnorix.icook.mijia.miDeviceModelView
import com.dalnorix.icook.models.Recipe
import io.reactivex.Flowable
import java.io.Serializable

class MiDeviceListController : EpoxyController() {
    init {
        // If a device id repeats, Epoxy filters out the duplicate model instead of raising an
        // error.
        setFilterDuplicates(true)
    }

    var deviceStatusMap: HashMap<String, CookerStatus> = hashMapOf()
    var devices: List<IDevice> = mutableListOf()
        set(value) {
            field = value
            requestModelBuild()
        }
    var recipe: Recipe? = null

    /**
     * Starts true so the first build shows the fetching view. Changing it does not itself request
     * a rebuild.
     */
    var isloading = true

    override fun buildModels() {
        if (isloading) {
            fetchingViewFullScreen {
                idBuilder("fetching")
            }
            return
        }
        if (devices.isEmpty()) {
            deviceListEmptyView {
                idBuilder("empty")
            }
        } else {
            // Only online devices whose model contains the cooker name get a row, so a non-empty
            // list can render no rows at all.
            Flowable.fromIterable(devices)
                    .filter { (it.isOnline && it.model.contains("evnovo.cooker.normal")) }
                    .subscribe { device ->
                        miDeviceModelView {
                            modelIdText(device.deviceId)
                            title(device.name)
                            // A device whose status has not arrived yet shows the unknown text in
                            // dark gray.
                            val cookerStatus = deviceStatusMap[device.deviceId]
                            if (cookerStatus != null) {
                                description(MiDeviceStatus.getStatusStringRes(cookerStatus.stateCode))
                                descriptionColor(MiDeviceStatus.getStatusColorRes(cookerStatus.stateCode))
                            } else {
                                description(R.string.mi_device_status_unknown)
                                descriptionColor(R.color.darkGray)
                            }
                            clickListener(View.OnClickListener { view ->
                                val intent = Intent(view.context, MiDeviceDetailActivity::class.java)
                                // The device is cast to Parcelable, so a click fails unless the
                                // IDevice implements it.
                                intent.putExtra(MiDeviceDetailActivity.deviceExtraKey, device as Parcelable)
                                if (recipe != null) {
                                    intent.putExtra("keyRecipe", recipe as Serializable)
                                }
                                view.context.startActivity(intent)
                            })
                        }
                    }
        }


    }

    /**
     * A later status for the same id overwrites the earlier one and then rebuilds the rows.
     */
    fun applyDeviceStatus(deviceId: String, cookerStatus: CookerStatus) {
        this.deviceStatusMap[deviceId] = cookerStatus
        requestModelBuild()
    }
}
