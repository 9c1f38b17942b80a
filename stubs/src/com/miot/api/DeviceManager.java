// Stand-in for the MIoT SDK (com.miot, not served by any registry): only the members the evnovo cooker SDK calls,
// done in memory: the account holds one made-up cooker (StandInCooker), and device RPCs go to it.
package com.miot.api;

import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.device.Device;
import com.miot.common.device.DiscoveryType;
import com.miot.common.device.firmware.MiotFirmware;
import com.miot.common.exception.MiotException;
import com.miot.common.share.SharedRequest;
import com.miot.common.share.SharedUser;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceManager {
    public interface DeviceHandler {
        void onSucceed(List<AbstractDevice> devices);
        void onFailed(int code, String message);
    }

    public interface QueryFirmwareHandler {
        void onSucceed(MiotFirmware firmware);
        void onFailed(int code, String message);
    }

    /** A device as the SDK lists it, before the evnovo ModelFactory wraps it. */
    private static class ListedDevice extends AbstractDevice {
        ListedDevice(Device device) {
            setDevice(device);
            setMiotFirmware(new MiotFirmware(String.valueOf(device.getExtra().get("mcu_version"))));
        }
    }

    private final List<SharedUser> sharedUsers = new ArrayList<>();

    public Device findDevice(String deviceId) {
        Device d = StandInCooker.get().getDevice();
        return d.getDeviceId().equals(deviceId) ? d : null;
    }

    public void getRemoteDeviceList(DeviceHandler handler) throws MiotException {
        List<AbstractDevice> list = new ArrayList<>();
        list.add(new ListedDevice(StandInCooker.get().getDevice()));
        handler.onSucceed(list);
    }

    /** The made-up cooker is a cloud (WAN) device: a local Wi-Fi scan finds nothing. */
    public void startScan(List<DiscoveryType> types, DeviceHandler handler) throws MiotException {
        handler.onSucceed(Collections.<AbstractDevice>emptyList());
    }

    public void stopScan() throws MiotException {
    }

    public void takeOwnership(AbstractDevice device, CompletionHandler handler) throws MiotException {
        handler.onSucceed();
    }

    public void disclaimOwnership(AbstractDevice device, CompletionHandler handler) throws MiotException {
        handler.onFailed(-1, "the stand-in cooker cannot be removed");
    }

    public void queryFirmwareInfo(AbstractDevice device, QueryFirmwareHandler handler) throws MiotException {
        handler.onSucceed(new MiotFirmware(String.valueOf(StandInCooker.get().getDevice().getExtra().get("mcu_version"))));
    }

    public void queryFirmwareUpgradeInfo(AbstractDevice device, QueryFirmwareHandler handler) throws MiotException {
        queryFirmwareInfo(device, handler);
    }

    /** The stand-in firmware is always the latest: there is nothing to upgrade to. */
    public void startUpgradeFirmware(AbstractDevice device, CompletionHandler handler) throws MiotException {
        handler.onFailed(-1, "no firmware upgrade available");
    }

    public void shareDevice(AbstractDevice device, String userId, CompletionHandler handler) throws MiotException {
        sharedUsers.add(new SharedUser(userId));
        handler.onSucceed();
    }

    public void cancelShare(AbstractDevice device, String userId, CompletionHandler handler) throws MiotException {
        for (int i = sharedUsers.size() - 1; i >= 0; i--) {
            if (sharedUsers.get(i).getUserId().equals(userId)) sharedUsers.remove(i);
        }
        handler.onSucceed();
    }

    public void querySharedUsers(AbstractDevice device, CommonHandler handler) throws MiotException {
        handler.onSucceed(new ArrayList<>(sharedUsers));
    }

    public void querySharedRequests(CommonHandler handler) throws MiotException {
        handler.onSucceed(new ArrayList<SharedRequest>());
    }

    public void replySharedRequest(SharedRequest request, CompletionHandler handler) throws MiotException {
        handler.onSucceed();
    }

    public void renameDevice(AbstractDevice device, String name, CompletionHandler handler) throws MiotException {
        handler.onFailed(-1, "the stand-in cooker cannot be renamed");
    }

    /** Cloud RPC "/device/rpc/{did}" with body {did, id, method, params}: answered by the cooker. */
    public void callSmarthomeApi(String path, JSONObject body, CommonHandler<String> handler) throws MiotException {
        String did = body.optString("did");
        if (findDevice(did) == null || !path.equals("/device/rpc/" + did)) {
            handler.onFailed(-2, "device not found");
            return;
        }
        handler.onSucceed(StandInCooker.get().rpc(body.optString("method"), body.optJSONArray("params")));
    }
}
