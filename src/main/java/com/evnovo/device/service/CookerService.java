/*
 * Builds the cooker commands on top of the inherited cookMethod helper. Each public method packs
 * its argument into a JSONArray and sends it under one action name, and the device's reply goes to
 * the caller's CommonHandler. Recipe payloads for starting a cook and for menu upload pass through
 * Utils.transform first whenever the recipe carries a non-empty nonce. setStart also reports the
 * cook start to a recipe web service without waiting for the device reply. endCook chooses between
 * two stop strings by model and firmware, and createStatus supplies the CookerStatus that the base
 * class caches.
 */
package com.evnovo.device.service;

import android.os.Build;

import com.evnovo.device.bean.CookerStatus;
import com.evnovo.device.common.CommonHandler;
import com.evnovo.device.common.IDevice;
import com.evnovo.device.common.IStatus;
import com.evnovo.device.http.NetWork;
import com.evnovo.device.model.CookerBase;
import com.evnovo.device.recipe.Recipe;
import com.evnovo.device.utils.Utils;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.miot.api.MiotManager;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;

/**
 *Description：Miio 电饭煲的控制和查询
 */

public class CookerService extends MiotDeviceService {

    public static final String PROPERTY_runmStatus = "runmStatus";
    public static final String PROPERTY_method = "method";

    /**
     * These are the action names sent as the RPC method. The static ACTION_get_prop and
     * PROPERTY_method below repeat names that MiotDeviceService also declares, so references
     * through this class resolve to these fields and hide the inherited ones.
     */
    public static final String ACTION_set_func = "set_func";
    public static final String ACTION_get_cook_data = "get_cook_data";
    public static final String ACTION_set_start = "set_start";
    public static final String ACTION_set_menu = "set_menu";
    public static final String ACTION_get_temp_history = "get_temp_history";

    public static final String ACTION_get_prop = "get_prop";

    public static final String PROPERTY_temp_history = "temp_history";

    public static final String ACTION_set_interaction = "set_interaction";

    private static final String TAG = "mio.EvnoVoCookerService";

    /**
     * The base class getStatus calls this lazily, once per service instance, so the device id and
     * model are copied from mDevice when status is first accessed.
     */
    @Override
    public IStatus createStatus() {
        CookerStatus status = new CookerStatus();
        status.setDeviceId(mDevice.getDeviceId());
        status.setModel(mDevice.getModel());
        return status;
    }

    private static final long serialVersionUID = 7304442673004510158L;

    public CookerService(IDevice device) {
        super(device);
    }


    /**
     * Sends set_start with the recipe data as the only parameter and then queues the start report.
     * The report does not depend on the device reply, so it goes out even if the device call later
     * fails.
     */
    public void setStart(final Recipe recipe, final CommonHandler<String> handler) {
        JSONArray jsonArray = new JSONArray();
        String nonce = recipe.getNonce();
        String data = recipe.getData();
        // A null or empty nonce leaves data unchanged. Otherwise the transformed string is what
        // the device receives.
        if (nonce != null && !"".equals(nonce)) {
            data = Utils.transform(data, nonce);
        }
        jsonArray.put(data);

        cookMethod(ACTION_set_start, jsonArray, handler);

        // 上报开始烹饪，附带手机品牌和型号
        final String credentialID = recipe.getId() + "";
        final boolean isReserve = recipe.isSchedule();
        final int time = recipe.getDuration();
        String userId = MiotManager.getPeople().getUserId();

        // Falls back to the people manager when the first lookup gives null or any id of one
        // character or fewer. The length check alone already covers both "" and "0".
        if (userId == null || userId.equals("") || userId.equals("0") || userId.length() <= 1) {
            userId = MiotManager.getPeopleManager().getPeople().getUserId();
        }

        String deviceId = mDevice.getDeviceId();
        String clientOsVer = android.os.Build.BRAND + " " + android.os.Build.MODEL;
        Call call = NetWork.getInstance().getRecipApi().appCookingPush(credentialID, time, isReserve, userId, deviceId, clientOsVer);
        // Both callbacks only release the call through NetWork. The response body is closed
        // unread, and the handler passed in is never told about this report.
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                NetWork.getInstance().canceCall(call);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
                NetWork.getInstance().canceCall(call);

            }
        });
    }


    /**
     * Sends set_func with either "end" or "end03". The suffixed form is used only when mDevice is
     * a CookerBase whose model and firmware match a branch. For example, press1 at firmware 38
     * sends "end" and at 39 sends "end03", while normal1, normal4, normal5 and press2 get the
     * suffix at any firmware. Any other device sends plain "end".
     */
    public void endCook(final CommonHandler<String> handler) {
        String prefix = "end";
        String categoryId = "03";

        if (mDevice instanceof CookerBase) {
            CookerBase cookerBase = (CookerBase) mDevice;

            int fw = cookerBase.getFirmwareVersion();
            String dm = cookerBase.getDeviceModel();
            if ("evnovo.cooker.press1".equals(dm) && fw >= 39) {
                prefix = prefix + categoryId;
            } else if ("evnovo.cooker.normal2".equals(dm) && fw >= 22) {
                prefix = prefix + categoryId;
            } else if ("evnovo.cooker.normal3".equals(dm) && fw >= 9) {
                prefix = prefix + categoryId;
            } else if ("evnovo.cooker.normal1".equals(dm) || "evnovo.cooker.normal4".equals(dm) || "evnovo.cooker.normal5".equals(dm)) {
                prefix = prefix + categoryId;
            } else if ("evnovo.cooker.press2".equals(dm)){
                prefix = prefix + categoryId;
            }
        }
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(prefix);
        cookMethod(ACTION_set_func, jsonArray, handler);
    }


    /**
     * Rebuilds the recipe with favorite set to true and reads both the data and the nonce from
     * that copy rather than from the argument.
     */
    public void setMenu(Recipe recipe, CommonHandler<String> handler) {
        JSONArray jsonArray = new JSONArray();
        Recipe recipe1 = recipe.newBuilder().setFavorite(true).build();

        String data = recipe1.getData();

        String nonce = recipe1.getNonce();
        if (nonce != null && !"".equals(nonce)) {
            data = Utils.transform(data, nonce);
        }
        jsonArray.put(data);
        cookMethod(ACTION_set_menu, jsonArray, handler);
    }


    /**
     * Sends an empty parameter array. The raw reply string reaches handler unparsed.
     */
    public void getHistory(final CommonHandler<String> handler) {
        JSONArray jsonArray = new JSONArray();
        cookMethod(ACTION_get_temp_history, jsonArray, handler);
    }

    /**
     * Passes the interaction string on as the only parameter, without any checking.
     */
    public void setInteraction(String interaction, final CommonHandler<String> handler) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(interaction);
        cookMethod(ACTION_set_interaction, jsonArray, handler);
    }
}
