/*
 * IH cooker device type whose service is an IHCookerService bound to the IH cooker service URN of
 * the wrapped Device. The service is created lazily through the inherited getter. CREATOR and the
 * protected Parcel constructor let instances be rebuilt from a Parcel.
 */
package com.evnovo.device.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evnovo.device.common.IDeviceService;
import com.evnovo.device.service.IHCookerService;
import com.miot.common.device.Device;

public class IHCookBase extends CMDevice {

    /**
     * The field is package-private, unlike the public URN constant in CookerBase.
     */
    static final String SERVICE_EvnovoCookerService = "urn:schemas-mi-com:service:EvnoVo:IHCookerService:1";

    public IHCookBase(Device device) {
        setDevice(device);
    }

    @Override
    public IDeviceService createService() {
        IHCookerService iEvnovoCookerService = new IHCookerService(this);
        // Runs on the first getDeviceService call, so the Device must already be set.
        iEvnovoCookerService.setService(getDevice().getService(SERVICE_EvnovoCookerService));
        return iEvnovoCookerService;
    }
    @Override
    public IHCookerService getDeviceService() {
        // The cast holds because createService here always returns an IHCookerService.
        return (IHCookerService) super.getDeviceService();
    }

    protected IHCookBase(Parcel in) {
        // Device state comes back through the inherited readFromParcel.
        readFromParcel(in);
    }
    public static final Parcelable.Creator<IHCookBase> CREATOR = new Parcelable.Creator<IHCookBase>() {
        @Override
        public IHCookBase createFromParcel(Parcel in) {
            return new IHCookBase(in);
        }

        @Override
        public IHCookBase[] newArray(int size) {
            return new IHCookBase[size];
        }
    };
}
