/*
 * Cooker device type whose service is a CookerService bound to the cooker service URN of the
 * wrapped Device. CREATOR and the Parcel constructor let instances be rebuilt from a Parcel, and
 * the two other constructors wrap a Device or create an empty instance.
 */
package com.evnovo.device.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnovo.device.common.IDeviceService;
import com.evnovo.device.service.CookerService;
import com.miot.common.device.Device;

public class CookerBase extends CMDevice {

    private static final String TAG = "CookerBase";

    public static final String SERVICE_EvnovoCookerService = "urn:schemas-mi-com:service:EvnoVo:CookerService:1";

    public static final String DEVICE_TYPE = "EvnoVoCooker";

    public CookerBase(Device device) {
        setDevice(device);
    }

    @Override
    public IDeviceService createService() {
        // Reached only through the inherited lazy getter, so a device must already be set, or
        // getDevice() has nothing to look the service up on.
        CookerService iEvnovoCookerService = new CookerService(this);
        iEvnovoCookerService.setService(getDevice().getService(SERVICE_EvnovoCookerService));
        return iEvnovoCookerService;
    }
    @Override
    public CookerService getDeviceService() {
        // The cast holds because createService here always returns a CookerService.
        return (CookerService) super.getDeviceService();
    }

    /**
     * False for any model starting with "evnovo.cooker.press", true for the rest.
     */
    public boolean canUncap() {
        // For example, "evnovo.cooker.press1" gives false and "evnovo.cooker.normal3" gives true.
        return !getDeviceModel().startsWith("evnovo.cooker.press");
    }

    /**
     * Leaves the device unset, so getDeviceService on this instance needs a device set first.
     */
    public CookerBase() {
    }

    protected CookerBase(Parcel in) {
        // Device state comes back through the inherited readFromParcel.
        readFromParcel(in);
    }

    public static final Parcelable.Creator<CookerBase> CREATOR = new Parcelable.Creator<CookerBase>() {
        @Override
        public CookerBase createFromParcel(Parcel in) {
            return new CookerBase(in);
        }

        @Override
        public CookerBase[] newArray(int size) {
            return new CookerBase[size];
        }
    };
}
