// Stand-in for the MIoT SDK (com.miot, not served by any registry): only the members the evnovo cooker SDK calls,
// done in memory by StandInCooker: property listeners get the cooker's pushed "runstatus" values.
package com.miot.api;

import com.miot.common.device.invocation.PropertyInfo;
import com.miot.common.exception.MiotException;

public class DeviceManipulator {
    public interface CompletionHandler {
        void onSucceed();
        void onFailed(int code, String description);
    }

    public interface PropertyChangedListener {
        void onPropertyChanged(PropertyInfo propertyInfo, String action);
    }

    public void addPropertyChangedListener(PropertyInfo info, CompletionHandler handler, PropertyChangedListener listener)
            throws MiotException {
        StandInCooker.get().addListener(info, listener);
        handler.onSucceed();
    }

    public void removePropertyChangedListener(PropertyInfo info, CompletionHandler handler) throws MiotException {
        StandInCooker.get().removeListeners(info);
        handler.onSucceed();
    }
}
