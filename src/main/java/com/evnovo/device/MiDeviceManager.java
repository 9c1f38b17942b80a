/*
 * Wraps the Miot SDK as a process-wide singleton: it logs in through Xiaomi OAuth, opens and
 * closes the SDK on background tasks, and forwards device operations to the SDK's device manager.
 * Those operations cover cloud connection, ownership, firmware, sharing and renaming. Device-list
 * and scan results pass through `foundDevices`, which wraps each SDK device with `ModelFactory`
 * and files it in a WAN map keyed by device id or a Wi-Fi map keyed by address. Results of the
 * public device operations reach the caller through `sendSuccess` or `sendFailure`. `init` and
 * `setMiConfig` must be called before `open` or a login, since those read `mContext` and
 * `miConfig`.
 */
package com.evnovo.device;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.evnovo.device.bean.MiAccount;
import com.evnovo.device.common.CommonHandler;
import com.evnovo.device.common.IDevice;
import com.evnovo.device.config.MiConfig;
import com.evnovo.device.model.ModelFactory;
import com.evnovo.device.task.MiOauthInfoTask;
import com.evnovo.device.task.MiotCloseTask;
import com.evnovo.device.task.MiotOpenTask;
import com.evnovo.device.utils.Platform;
import com.miot.api.CompletionHandler;
import com.miot.api.DeviceManager;
import com.miot.api.MiotManager;
import com.miot.common.abstractdevice.AbstractDevice;
import com.miot.common.device.ConnectionType;
import com.miot.common.device.Device;
import com.miot.common.device.DiscoveryType;
import com.miot.common.device.firmware.MiotFirmware;
import com.miot.common.exception.MiotException;
import com.miot.common.people.People;
import com.miot.common.share.ShareStatus;
import com.miot.common.share.SharedRequest;
import com.miot.common.share.SharedUser;
import com.miot.common.utils.Logger;
import com.xiaomi.account.openauth.XiaomiOAuthFuture;
import com.xiaomi.account.openauth.XiaomiOAuthResults;
import com.xiaomi.account.openauth.XiaomiOAuthorize;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class MiDeviceManager {
    /**
     * Created lazily by `getInstance` and set back to null by `close`, so the next `getInstance`
     * after `close` builds a fresh manager with no context, config, account or devices.
     */
    private static MiDeviceManager sInstance;
    private static final String TAG = ("miot." + MiDeviceManager.class.getSimpleName());
    /**
     * Cached login. `getAccount` fills it from the SDK on first use, a login replaces it, and
     * `acountLoginOut` clears it.
     */
    private MiAccount account;
    private Context mContext;
    private MiConfig miConfig = null;
    /**
     * The WAN map is rebuilt from scratch on every device list, the Wi-Fi map on every device list
     * or scan result.
     */
    private Map<String, IDevice> mWanDevices = new Hashtable();
    private Map<String, IDevice> mWifiDevices = new Hashtable();
    /**
     * Used only to run the user callbacks in `sendSuccess` and `sendFailure`.
     */
    private Platform platform = Platform.a();

    private MiDeviceManager() {
    }

    /**
     * A static synchronized method already locks the class object, and the inner block takes that
     * same lock, so concurrent first calls still create a single instance.
     */
    public static synchronized MiDeviceManager getInstance() {
        MiDeviceManager miDeviceManager;
        synchronized (MiDeviceManager.class) {
            if (sInstance == null) {
                sInstance = new MiDeviceManager();
            }
            miDeviceManager = sInstance;
        }
        return miDeviceManager;
    }

    /**
     * Starts OAuth with the configured app id and redirect URL and hands the future to
     * `MiOauthInfoTask`. On completion the returned account replaces the cached one and its People
     * is saved to the SDK. The callback then gets `onSucceed`, `onFailed(-1, "")` when People is
     * null, or `onFailed(-1, message)` on `MiotException`. Without a config it only logs and never
     * calls the callback.
     */
    @Deprecated
    public void accountLogin(Activity activity, final CommonHandler<MiAccount> callback) {
        if (this.miConfig == null) {
            Logger.e(TAG, "miConfig is null");
            return;
        }
        XiaomiOAuthFuture<XiaomiOAuthResults> future = new XiaomiOAuthorize().setAppId(this.miConfig.getMiAppId()).setRedirectUrl(this.miConfig.getRedirectUrl()).setKeepCookies(true).setScope(null).startGetAccessToken(activity);
        new MiOauthInfoTask(this.miConfig.getMiAppId()) {
            @Override
            protected void onPostExecute(Object account) {
                handleAccount((MiAccount) account);
            }

            protected void handleAccount(MiAccount account) {
                // The superclass receives the previously cached account, not the new one, because
                // the field is only reassigned on the next line.
                super.onPostExecute(MiDeviceManager.this.account);
                MiDeviceManager.this.account = account;
                try {
                    if (MiDeviceManager.this.account.getPeople() != null) {
                        Log.d(MiDeviceManager.TAG, "登陆成功");
                        MiotManager.getPeopleManager().savePeople(MiDeviceManager.this.account.getPeople());
                        callback.onSucceed(account);
                        return;
                    }
                    callback.onFailed(-1, "");
                } catch (MiotException e) {
                    e.printStackTrace();
                    callback.onFailed(-1, e.getMessage());
                }
            }
        }.execute(new XiaomiOAuthFuture[]{future});
    }

    /**
     * The same OAuth flow without a callback: a People result is saved to the SDK silently, and a
     * `MiotException` is only printed.
     */
    @Deprecated
    public void accountLogin(Activity activity) {
        if (this.miConfig == null) {
            Logger.e(TAG, "miConfig is null");
            return;
        }
        XiaomiOAuthFuture<XiaomiOAuthResults> future = new XiaomiOAuthorize().setAppId(this.miConfig.getMiAppId()).setRedirectUrl(this.miConfig.getRedirectUrl()).setKeepCookies(true).setScope(null).startGetAccessToken(activity);
        new MiOauthInfoTask(this.miConfig.getMiAppId()) {
            @Override
            protected void onPostExecute(Object account) {
                handleAccount((MiAccount) account);
            }

            protected void handleAccount(MiAccount account) {
                super.onPostExecute(MiDeviceManager.this.account);
                MiDeviceManager.this.account = account;
                try {
                    if (MiDeviceManager.this.account.getPeople() != null) {
                        Log.d(MiDeviceManager.TAG, "登陆成功");
                        MiotManager.getPeopleManager().savePeople(MiDeviceManager.this.account.getPeople());
                    }
                } catch (MiotException e) {
                    e.printStackTrace();
                }
            }
        }.execute(new XiaomiOAuthFuture[]{future});
    }

    /**
     * Drops the cached account before deleting the SDK's People, so a later `getAccount` rebuilds
     * the account from whatever the SDK then holds.
     */
    @Deprecated
    public void acountLoginOut() {
        try {
            this.account = null;
            MiotManager.getPeopleManager().deletePeople();
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public boolean isLogin() {
        return MiotManager.getPeopleManager().isLogin();
    }

    /**
     * Never returns null. With no cached account it wraps whatever People the SDK's people manager
     * returns in a new `MiAccount` and caches that, so later calls reuse it until logout or login.
     */
    public MiAccount getAccount() {
        if (this.account == null) {
            People people = MiotManager.getPeopleManager().getPeople();
            this.account = new MiAccount();
            this.account.setPeople(people);
        }
        return this.account;
    }

    /**
     * Keeps the application context that `open` passes to the SDK and switches SDK logging off.
     * Returns this so it can be chained with `setMiConfig`.
     */
    public MiDeviceManager init(Application application) {
        this.mContext = application;
        Logger.enableLog(false);
        return this;
    }

    public MiDeviceManager setMiConfig(MiConfig miConfig) {
        this.miConfig = miConfig;
        return this;
    }

    public MiConfig getMiConfig() {
        return this.miConfig;
    }

    /**
     * The SDK is started on `MiotOpenTask` with the context and config as task arguments. The
     * Integer result is only logged; no caller is notified of success or failure.
     */
    public void open() {
        new MiotOpenTask() {
            @Override
            protected void onPostExecute(Object ret) {
                handleOpen((Integer) ret);
            }

            protected void handleOpen(Integer ret) {
                super.onPostExecute(ret);
                Log.d(MiDeviceManager.TAG, "OPEN:" + ret.toString());
            }
        }.execute(new Object[]{this.mContext, this.miConfig});
    }

    /**
     * Starts the close task, then at once clears both device maps and drops the singleton without
     * waiting for the task to finish. Keep using `getInstance` afterwards, not an old reference.
     */
    public void close() {
        new MiotCloseTask() {
            @Override
            protected void onPostExecute(Object ret) {
                handleClose((Integer) ret);
            }

            protected void handleClose(Integer ret) {
                super.onPostExecute(ret);
            }
        }.execute(new Object[0]);
        clearDevices();
        sInstance = null;
    }

    /**
     * Returns a new list copied from the map's values, so callers can iterate it while SDK
     * callbacks rebuild the map.
     */
    public List<IDevice> getWanDevices() {
        return new ArrayList(this.mWanDevices.values());
    }

    /**
     * Only these WAN accessors and `putWifiDevice` are synchronized on the instance; every
     * Hashtable call also locks the table itself.
     */
    public synchronized IDevice getWanDevice(String deviceId) {
        return this.mWanDevices.get(deviceId);
    }

    public synchronized void removeWanDevice(String deviceId) {
        this.mWanDevices.remove(deviceId);
    }

    public synchronized void putWanDevice(String deviceId, IDevice device) {
        this.mWanDevices.put(deviceId, device);
    }

    public synchronized void putWifiDevice(String address, IDevice device) {
        this.mWifiDevices.put(address, device);
    }

    public List<IDevice> getWifiDevices() {
        return new ArrayList(this.mWifiDevices.values());
    }

    /**
     * Looks up by the SDK address that `foundDevices` used as the key, not by device id.
     */
    public IDevice getWifiDevice(String address) {
        return this.mWifiDevices.get(address);
    }

    public void clearWifiDevices() {
        this.mWifiDevices.clear();
    }

    public void clearDevices() {
        this.mWanDevices.clear();
        this.mWifiDevices.clear();
    }

    /**
     * Nothing happens when the SDK device manager is null, and the callback is never called. A
     * MiotException is reported as code -1.
     */
    public void queryWanDeviceList(final CommonHandler<List<IDevice>> callback) {
        if (MiotManager.getDeviceManager() != null) {
            try {
                Log.d(TAG, "获取设备列表:");
                MiotManager.getDeviceManager().getRemoteDeviceList(new DeviceManager.DeviceHandler() {
                    @Override
                    public void onSucceed(List<AbstractDevice> list) {
                        // Both maps are cleared first, so only the devices in this response
                        // remain.
                        MiDeviceManager.this.mWanDevices.clear();
                        MiDeviceManager.this.foundDevices(list);
                        // The reply holds WAN devices only, even though `foundDevices` also
                        // rebuilt the Wi-Fi map from this same list.
                        MiDeviceManager.this.sendSuccess(MiDeviceManager.this.getWanDevices(), callback);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        MiDeviceManager.this.sendFailure(code, message, callback);
                    }
                });
            } catch (MiotException e) {
                e.printStackTrace();
                sendFailure(-1, e.getMessage(), callback);
            }
        }
    }

    /**
     * Only MIOT_WIFI discovery is requested. A null manager or a
     * MiotException leaves the callback uncalled.
     */
    public void startScan(final CommonHandler<List<IDevice>> callback) {
        if (MiotManager.getDeviceManager() != null) {
            List<DiscoveryType> discoveryTypes = new ArrayList<>();
            discoveryTypes.add(DiscoveryType.MIOT_WIFI);
            try {
                MiotManager.getDeviceManager().startScan(discoveryTypes, new DeviceManager.DeviceHandler() {
                    @Override
                    public void onSucceed(List<AbstractDevice> list) {
                        // A scan result rebuilds only the Wi-Fi map. The WAN devices stay.
                        MiDeviceManager.this.foundDevices(list);
                        // After `foundDevices` the Wi-Fi map holds exactly this result's
                        // `MIOT_WIFI` devices, so the callback sees the latest scan, not an
                        // accumulation.
                        MiDeviceManager.this.sendSuccess(MiDeviceManager.this.getWifiDevices(), callback);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        MiDeviceManager.this.sendFailure(code, message, callback);
                    }
                });
            } catch (MiotException e) {
                e.printStackTrace();
            }
        }
    }

    public void stopScan() {
        if (MiotManager.getDeviceManager() != null) {
            try {
                MiotManager.getDeviceManager().stopScan();
            } catch (MiotException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The device must be an `AbstractDevice`, as `foundDevices` assumes for `ModelFactory`
     * results. The cast happens before the SDK call, so a different `IDevice` throws
     * `ClassCastException`, which the `MiotException` catch does not handle. Success reports the
     * literal "Succeed".
     */
    public void connectToCloud(IDevice device, final CommonHandler<String> callback) {
        try {
            MiotManager.getDeviceConnector().connectToCloud((AbstractDevice) device, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    MiDeviceManager.this.sendSuccess("Succeed", callback);
                }

                @Override
                public void onFailed(int code, String message) {
                    MiDeviceManager.this.sendFailure(code, message, callback);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
            sendFailure(-1, e.getMessage(), callback);
        }
    }

    /**
     * The device leaves the WAN map before the SDK is asked to disclaim it, so it stays removed
     * locally even when `onFailed` is reported. It reappears only after the next
     * `queryWanDeviceList`.
     */
    public void delDevice(final IDevice device, final CommonHandler<String> callback) {
        removeWanDevice(device.getDeviceId());
        try {
            MiotManager.getDeviceManager().disclaimOwnership((AbstractDevice) device, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    MiDeviceManager.this.sendSuccess("ok", callback);
                }

                @Override
                public void onFailed(int code, String message) {
                    MiDeviceManager.this.sendFailure(code, message, callback);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
            sendFailure(-1, e.getMessage(), callback);
        }
    }

    /**
     * The `MiotFirmware` result is only logged; the callback receives the same device object it
     * was given, unchanged.
     */
    public void queryFirmware(final IDevice device, final CommonHandler<IDevice> callback) {
        try {
            MiotManager.getDeviceManager().queryFirmwareInfo((AbstractDevice) device, new DeviceManager.QueryFirmwareHandler() {
                @Override
                public void onSucceed(MiotFirmware firmware) {
                    Log.d(MiDeviceManager.TAG, "onSucceed: firmware");
                    MiDeviceManager.this.sendSuccess(device, callback);
                }

                @Override
                public void onFailed(int code, String message) {
                    Log.d(MiDeviceManager.TAG, "onFailed: errcod:" + code + " :" + message);
                    MiDeviceManager.this.sendFailure(code, message, callback);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
            sendFailure(-1, e.getMessage(), callback);
        }
    }

    /**
     * Reports "ok" once the SDK accepts `startUpgradeFirmware`; upgrade details come back
     * separately from `queryFirmwareUpgradingInfo` as the SDK's `MiotFirmware`.
     */
    public void upgradeFirmware(IDevice device, final CommonHandler<String> callback) {
        try {
            MiotManager.getDeviceManager().startUpgradeFirmware((AbstractDevice) device, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    MiDeviceManager.this.sendSuccess("ok", callback);
                }

                @Override
                public void onFailed(int code, String message) {
                    MiDeviceManager.this.sendFailure(code, message, callback);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
            sendFailure(-1, e.getMessage(), callback);
        }
    }

    public void queryFirmwareUpgradingInfo(IDevice device, final CommonHandler<MiotFirmware> callback) {
        try {
            MiotManager.getDeviceManager().queryFirmwareUpgradeInfo((AbstractDevice) device, new DeviceManager.QueryFirmwareHandler() {
                @Override
                public void onSucceed(MiotFirmware firmware) {
                    MiDeviceManager.this.sendSuccess(firmware, callback);
                }

                @Override
                public void onFailed(int code, String message) {
                    MiDeviceManager.this.sendFailure(code, message, callback);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
            sendFailure(-1, e.getMessage(), callback);
        }
    }

    /**
     * On success the callback receives the userId passed in, which lets one handler tell several
     * share calls apart; `cancelShare` below reports the same way.
     */
    public void shareDevice(IDevice device, final String userId, final CommonHandler<String> callback) {
        try {
            MiotManager.getDeviceManager().shareDevice((AbstractDevice) device, userId, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    MiDeviceManager.this.sendSuccess(userId, callback);
                }

                @Override
                public void onFailed(int code, String message) {
                    MiDeviceManager.this.sendFailure(code, message, callback);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
            sendFailure(-1, e.getMessage(), callback);
        }
    }

    public void cancelShare(IDevice device, final String userId, final CommonHandler<String> callback) {
        try {
            MiotManager.getDeviceManager().cancelShare((AbstractDevice) device, userId, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    MiDeviceManager.this.sendSuccess(userId, callback);
                }

                @Override
                public void onFailed(int code, String message) {
                    MiDeviceManager.this.sendFailure(code, message, callback);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
            sendFailure(-1, e.getMessage(), callback);
        }
    }

    /**
     * The SDK's untyped `CommonHandler` delivers an Object. It is cast to a raw List and passed on
     * as `List<SharedUser>` with no element check.
     */
    public void getShareDeviceUser(IDevice device, final CommonHandler<List<SharedUser>> callback) {
        try {
            MiotManager.getDeviceManager().querySharedUsers((AbstractDevice) device, new com.miot.api.CommonHandler() {
                @Override
                public void onSucceed(Object ret) {
                    handleUsers((List) ret);
                }

                public void handleUsers(List<SharedUser> users) {
                    MiDeviceManager.this.sendSuccess(users, callback);
                }

                @Override
                public void onFailed(int code, String message) {
                    MiDeviceManager.this.sendFailure(code, message, callback);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
            sendFailure(-1, e.getMessage(), callback);
        }
    }

    /**
     * Fetches the SDK's shared requests; the untyped result is passed on as `List<SharedRequest>`
     * in the same unchecked way as `getShareDeviceUser`.
     */
    public void shareMesg(final CommonHandler<List<SharedRequest>> callback) {
        try {
            MiotManager.getDeviceManager().querySharedRequests(new com.miot.api.CommonHandler() {
                @Override
                public void onSucceed(Object ret) {
                    handleRequests((List) ret);
                }

                public void handleRequests(List<SharedRequest> sharedRequests) {
                    MiDeviceManager.this.sendSuccess(sharedRequests, callback);
                }

                @Override
                public void onFailed(int i, String s) {
                    MiDeviceManager.this.sendFailure(i, s, callback);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
            sendFailure(-1, e.getMessage(), callback);
        }
    }

    /**
     * The status is always set to accept before replying, so this method can only accept a
     * request. The caller's request object is modified even if the reply later fails.
     */
    public void shareStatus(SharedRequest request, final CommonHandler<String> callback) {
        request.setShareStatus(ShareStatus.accept);
        try {
            MiotManager.getDeviceManager().replySharedRequest(request, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    MiDeviceManager.this.sendSuccess("ok", callback);
                }

                @Override
                public void onFailed(int i, String s) {
                    MiDeviceManager.this.sendFailure(i, s, callback);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
            sendFailure(-1, e.getMessage(), callback);
        }
    }

    /**
     * Raw callback type; on success it receives the string "ok", as `delDevice` and
     * `upgradeFirmware` do.
     */
    public void renameDevice(IDevice device, String name, final CommonHandler callback) {
        try {
            MiotManager.getDeviceManager().renameDevice((AbstractDevice) device, name, new CompletionHandler() {
                @Override
                public void onSucceed() {
                    MiDeviceManager.this.sendSuccess("ok", callback);
                }

                @Override
                public void onFailed(int code, String message) {
                    MiDeviceManager.this.sendFailure(code, message, callback);
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
            sendFailure(-1, e.getMessage(), callback);
        }
    }

    /**
     * Rebuilds the Wi-Fi map from one SDK result and adds its WAN devices to the WAN map. Devices
     * with any connection type other than MIOT_WAN or MIOT_WIFI are dropped.
     */
    private void foundDevices(List<AbstractDevice> devices) {
        Log.d(TAG, "foundDevices   size" + devices.size());
        clearWifiDevices();
        for (AbstractDevice dd : devices) {
            ConnectionType tp = dd.getDevice().getConnectionType();
            Log.d(TAG, "found device: " + devices.size() + " " + dd.getName() + " " + dd.getDeviceId() + " " + tp);
            // `ModelFactory` wraps the inner SDK `Device` before the connection type is checked,
            // so devices of any other type are created and then simply not stored.
            IDevice device = ModelFactory.create(dd.getDevice());
            switch (tp) {
                case MIOT_WAN:
                    // Devices without an owner are claimed automatically
                    if (dd.getOwnership() == Device.Ownership.NOONES) {
                        // `bindDevice` works asynchronously and ignores its outcome, so the device
                        // is stored below with the ownership the SDK reported at listing time.
                        bindDevice(dd);
                    }
                    ((AbstractDevice) device).setMiotFirmware(dd.getMiotFirmware());
                    // Keyed by device id; if one result holds the same id twice, the later entry
                    // replaces the earlier.
                    putWanDevice(dd.getDeviceId(), device);
                    break;
                case MIOT_WIFI:
                    // Keyed by SDK address, so two `MIOT_WIFI` entries with one address keep only
                    // the last.
                    putWifiDevice(dd.getAddress(), device);
                    break;
            }
        }
    }

    /**
     * Requests ownership of an unowned device. Both the result handlers and any `MiotException`
     * are swallowed, so nothing upstream learns whether the claim worked.
     */
    private void bindDevice(AbstractDevice dd) {
        try {
            MiotManager.getDeviceManager().takeOwnership(dd, new CompletionHandler() {
                @Override
                public void onSucceed() {
                }

                @Override
                public void onFailed(int i, String s) {
                }
            });
        } catch (MiotException e) {
            e.printStackTrace();
        }
    }

    /**
     * The callback call is wrapped in a Runnable and handed to the platform field rather than made
     * directly. The raw `CommonHandler` accepts data of any type, and a null callback fails only
     * when the Runnable runs.
     */
    private void sendSuccess(final Object data, final CommonHandler callback) {
        this.platform.a(new Runnable() {
            @Override
            public void run() {
                callback.onSucceed(data);
            }
        });
    }

    /**
     * Goes through the same platform path as `sendSuccess`. Code -1 is what this class passes for
     * its own `MiotException` cases; other codes come from the SDK.
     */
    private void sendFailure(final int code, final String msg, final CommonHandler callback) {
        this.platform.a(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(code, msg);
            }
        });
    }
}
