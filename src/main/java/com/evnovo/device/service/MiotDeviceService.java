/*
 * Holds the plumbing the cooker services share. cookMethod wraps a method name and a parameter
 * array into an RPC request for the device and relays the asynchronous reply to the caller's
 * handler through Platform.post. getProp builds on cookMethod: it parses the reply into a
 * MiioResult and stores the result in the status object. getStatus creates that object lazily
 * through the subclass's createStatus and then reuses it. subscribeNotifications and
 * unsubscribeNotifications add or remove a listener for every notifiable property of the service.
 * Pushed runstatus or work_status values go into that same cached status before the listener is
 * called.
 */
package com.evnovo.device.service;

import com.evnovo.device.bean.MiioResult;
import com.evnovo.device.common.CommonHandler;
import com.evnovo.device.common.IDevice;
import com.evnovo.device.common.IDeviceService;
import com.evnovo.device.common.IStatus;
import com.evnovo.device.utils.Platform;
import com.google.gson.Gson;
import com.miot.api.DeviceManipulator;
import com.miot.api.MiotManager;
import com.miot.common.abstractdevice.AbstractService;
import com.miot.common.device.invocation.PropertyInfo;
import com.miot.common.device.invocation.PropertyInfoFactory;
import com.miot.common.exception.MiotException;
import com.miot.common.property.Property;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *Description：设备服务
 *
 */

public abstract class MiotDeviceService extends AbstractService implements IDeviceService {
    public static final String PROPERTY_method = "method";
    public static final String PROPERTY_runstatus = "runstatus"; // 电饭煲广播
    public static final String PROPERTY_temp_history = "temp_history";

    /**
     * This instance field is hidden in CookerService and IHCookerService by a static field of the
     * same name and value.
     */
    protected final String ACTION_get_prop = "get_prop";
    /**
     * getProp and the notification listener both write into this one object, so a successful read
     * and a push update the same instance.
     */
    private IStatus mStatus = null;
    protected IDevice mDevice = null;
    /**
     * getProp uses this single Gson instance per service to parse replies.
     */
    protected Gson gson = null;

    /**
     * Only stores the device and creates the parser. No status object or subscription is created
     * here.
     */
    public MiotDeviceService(final IDevice device) {
        mDevice = device;

        gson = new Gson();
    }

    @Override
    public IStatus getStatus() {
        // Deferring createStatus until first use means subclasses can rely on mDevice, which the
        // constructor has already set.
        if (mStatus == null) {
            mStatus = createStatus();
        }
        return mStatus;
    }

    /**
     * 获取所有支持的参数
     *
     * @param handler 回调
     */
    @Override
    public void getProp(final CommonHandler<IStatus> handler) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("all");


        // This wrapper turns the raw string reply into an IStatus result. It runs wherever
        // cookMethod posts its callbacks.
        cookMethod(ACTION_get_prop, jsonArray, new CommonHandler<String>() {
            @Override
            public void onSucceed(String data) {
                // handler.onSucceed is called outside the try, so an exception it throws is not
                // reported as onFailed(-1, "Exception ").
                boolean succeeded = false;
                try {
                    MiioResult result = gson.fromJson(data, MiioResult.class);
                    // Only a non-null result with code 0 updates the status. Any other code is
                    // forwarded through this wrapper's own onFailed, which handles clearing the
                    // status data.
                    if (result != null && result.getCode() == 0) {
                        getStatus().setData(result.getResult());
                        succeeded = true;
                    } else {
                        //call onFailed
                        onFailed(result.getCode(), result.getMessage());
                    }
                } catch (Exception ex) {
                    // Malformed JSON or any other exception while parsing becomes onFailed with
                    // code -1, which also clears the status data.
                    ex.printStackTrace();
                    //call onFailed
                    onFailed(-1, "Exception ");
                }
                if (succeeded) {
                    // handler receives the cached status object itself, not a copy, so later
                    // pushes and reads change what it holds.
                    handler.onSucceed(getStatus());
                }
            }

            @Override
            public void onFailed(int errCode, String description) {
                //call onFailed
                if (errCode != -3){
                    // A -3 failure keeps the last stored data. Every other code sets the data to
                    // null before handler is told.
                    getStatus().setData(null);
                }
                handler.onFailed(errCode, description);
            }
        });
    }

    /**
     * 通过 /device/rpc 调用设备方法，结果回调到主线程
     *
     * @param method 方法名
     * @param jsonArray 参数
     * @param handler 回调
     */
    @Override
    public void cookMethod(String method, JSONArray jsonArray, final CommonHandler<String> handler) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Both outcomes are re-posted through Platform, so the caller's handler runs where
            // Platform posts rather than on the thread the Miot API calls back on.
            final com.miot.api.CommonHandler<String> apiHandler = new com.miot.api.CommonHandler<String>() {
                @Override
                public void onSucceed(final String s) {
                    Platform.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onSucceed(s);
                        }
                    });
                }

                @Override
                public void onFailed(final int errCode, final String description) {
                    Platform.getInstance().post(new Runnable() {
                        @Override
                        public void run() {
                            handler.onFailed(errCode, description);
                        }
                    });
                }
            };


            // Example body: {"did":<device id>,"id":1,"method":"set_start","params":[...]}. The id
            // is always 1, and params carries the array as given.
            jsonObject.put("did", mDevice.getDeviceId());
            jsonObject.put("id", 1);

            jsonObject.put("method", method);
            jsonObject.put("params", jsonArray);

            // The device id appears both in the path and in did. Only exceptions raised while
            // building or issuing the request reach the catch blocks, and later outcomes arrive
            // through apiHandler.
            MiotManager.getDeviceManager().callSmarthomeApi("/device/rpc/" + mDevice.getDeviceId(), jsonObject, apiHandler);

        } catch (JSONException e) {
            e.printStackTrace();
            // Unlike the posted callbacks, these failures call handler directly on the calling
            // thread. Both use code -99.
            handler.onFailed(-99, "解析错误");
        } catch (MiotException e) {
            e.printStackTrace();
            handler.onFailed(-99, "iot 异常");
        }
    }

    /**
     * A null handler or listener is rejected with IllegalArgumentException before any registration
     * is attempted.
     */
    public void subscribeNotifications(CommonHandler<String> handler, CommonHandler<IStatus> listener) {
        if (handler == null) {
            throw new IllegalArgumentException("handler is null");
        }
        if (listener == null) {
            throw new IllegalArgumentException("listener is null");
        }

        // Collects every property whose definition is notifiable. unsubscribeNotifications
        // rebuilds the same collection, so removal targets the same set.
        PropertyInfo propertyInfo = PropertyInfoFactory.create(getService());
        for (Property property : getService().getProperties()) {
            if (property.getDefinition().isNotifiable()) {
                propertyInfo.addProperty(property);
            }
        }
        DeviceManipulator deviceManipulator = MiotManager.getDeviceManipulator();

        try {
            // handler learns only whether registration succeeded, while listener receives each
            // later status update. Both are posted through Platform.
            deviceManipulator.addPropertyChangedListener(propertyInfo, new DeviceManipulator.CompletionHandler() {
                        @Override
                        public void onSucceed() {
                            Platform.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    handler.onSucceed("ok");
                                }
                            });
                        }

                        @Override
                        public void onFailed(final int errorCode, final String description) {
                            Platform.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    handler.onFailed(errorCode, description);
                                }
                            });
                        }
                    },


                    new DeviceManipulator.PropertyChangedListener() {
                        @Override
                        public void onPropertyChanged(PropertyInfo propertyInfo, String action) {
                            // Dispatches on the action name. Only runstatus and work_status are
                            // handled, other actions are ignored, and a value is used only when it
                            // is marked valid.
                            switch (action) {
                                case PROPERTY_runstatus:
                                    if (propertyInfo.getProperty(PROPERTY_runstatus).isValueValid()) {
                                        final String data = (String) propertyInfo.getValue(PROPERTY_runstatus);
                                        // The raw string is pushed into the cached status before
                                        // the runnable is posted, so the listener sees the status
                                        // already updated.
                                        getStatus().toPush(data);
                                        Platform.getInstance().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.onSucceed(getStatus());
                                            }
                                        });

                                    }
                                    break;

                                case "work_status":
                                    // Handled the same way as runstatus, but under a literal name
                                    // that has no constant.
                                    if (propertyInfo.getProperty("work_status").isValueValid()) {
                                        final String data = (String) propertyInfo.getValue("work_status");
                                        getStatus().toPush(data);
                                        Platform.getInstance().post(new Runnable() {
                                            @Override
                                            public void run() {
                                                listener.onSucceed(getStatus());
                                            }
                                        });

                                    }
                                    break;

                            }
                        }
                    });
        } catch (MiotException e) {
            e.printStackTrace();
            // A MiotException during registration is reported at once, on the calling thread, with
            // code -1 and the exception message.
            handler.onFailed(-1, e.getMessage());
        }
    }

    /**
     * Takes no listener. Removal is keyed only on the rebuilt set of notifiable properties.
     */
    public void unsubscribeNotifications(final CommonHandler<String> handler) {
        if (handler == null) {
            throw new IllegalArgumentException("handler is null");
        }
        PropertyInfo propertyInfo = PropertyInfoFactory.create(getService());
        for (Property property : getService().getProperties()) {
            if (property.getDefinition().isNotifiable()) {
                propertyInfo.addProperty(property);
            }
        }
        DeviceManipulator deviceManipulator = MiotManager.getDeviceManipulator();
        try {
            deviceManipulator.removePropertyChangedListener(propertyInfo,
                    new DeviceManipulator.CompletionHandler() {
                        @Override
                        public void onSucceed() {
                            Platform.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    handler.onSucceed("OK");
                                }
                            });
                        }

                        @Override
                        public void onFailed(final int errorCode, final String description) {
                            Platform.getInstance().post(new Runnable() {
                                @Override
                                public void run() {
                                    handler.onFailed(errorCode, description);
                                }
                            });
                        }
                    });
        } catch (MiotException e) {
            e.printStackTrace();
            // An exception raised here is reported with -1 on the calling thread, whereas the
            // remove result comes back posted through Platform.
            handler.onFailed(-1, e.getMessage());
        }
    }
}
