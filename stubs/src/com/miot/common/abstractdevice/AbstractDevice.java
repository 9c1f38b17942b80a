// Stand-in for the MIoT SDK (com.miot, not served by any registry): only the members the evnovo cooker SDK calls,
// done in memory by StandInCooker. A parcelled device carries its id; reading it back finds the same device in the
// stand-in device manager.
package com.miot.common.abstractdevice;

import android.os.Parcel;
import android.os.Parcelable;

import com.miot.api.MiotManager;
import com.miot.common.device.Device;
import com.miot.common.device.firmware.MiotFirmware;
import com.miot.common.people.People;

public abstract class AbstractDevice implements Parcelable {
    private Device device;
    private MiotFirmware miotFirmware;

    public Device getDevice() { return device; }
    public void setDevice(Device device) { this.device = device; }
    public MiotFirmware getMiotFirmware() { return miotFirmware; }
    public void setMiotFirmware(MiotFirmware miotFirmware) { this.miotFirmware = miotFirmware; }
    public String getDeviceId() { return device.getDeviceId(); }
    public String getName() { return device.getName(); }
    public String getDeviceModel() { return device.getDeviceModel(); }
    public Device.Ownership getOwnership() { return device.getOwnership(); }
    public String getAddress() { return device.getAddress(); }
    public boolean isOnline() { return device.isOnline(); }
    /** The owner: the signed-in user (a plain local user while sign-in is unavailable). */
    public People getOwnerInfo() { return MiotManager.getPeople(); }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getDeviceId());
    }

    public void readFromParcel(Parcel in) {
        setDevice(MiotManager.getDeviceManager().findDevice(in.readString()));
    }
}
