/*
 * Maps a Device's model string to the matching wrapper. The listed cooker models become
 * CookerBase. Every other model becomes IHCookBase, including the explicit IH case.
 */
package com.evnovo.device.model;

import com.evnovo.device.common.IDevice;
import com.miot.common.device.Device;

public class ModelFactory {

    private static final String TAG = "mio.ModelFactory";

    /**
     * Synchronized on the class, so concurrent calls run one at a time. Each call returns a fresh
     * wrapper.
     */
    public synchronized static IDevice create(Device dev) {

        CMDevice device;

        dev.getType().getName();
        String model = dev.getDeviceModel();
        switch (model) {
            case "evnovo.cooker.press1":
            case "evnovo.cooker.press2":
            case "evnovo.cooker.normal1":
            case "evnovo.cooker.normal2":
            case "evnovo.cooker.normal3":
            case "evnovo.cooker.normal4":
            case "evnovo.cooker.normal5":
                device = new CookerBase(dev);
                break;
            case "evnovo.ihcooker.v1":
                device = new IHCookBase(dev);
                break;
            // An unknown model falls back to the IH wrapper, so the result is never null for a
            // non-null model.
            default:
                device = new IHCookBase(dev);
                break;
        }

        return device;
    }
}
