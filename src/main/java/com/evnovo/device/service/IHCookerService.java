/*
 * Issues control commands to an IH cooker through the inherited cookMethod helper. Each command
 * string is built from an action, the fixed category codes and, where needed, a slot index. Menu
 * upload and cook start rebuild the recipe with a different start-remind flag and send its data.
 * They then post a usage record with the device id, model, recipe data and recipe id to the IH
 * recipe API. Stop goes through setFunc, and the delete and menu actions take a method suffix
 * supplied by the caller.
 */
package com.evnovo.device.service;

import com.evnovo.device.bean.IHProp;
import com.evnovo.device.common.CommonHandler;
import com.evnovo.device.common.IDevice;
import com.evnovo.device.common.IStatus;
import com.evnovo.device.http.NetWork;
import com.evnovo.device.recipe.IHModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *Description：Miio IH 锅的控制和查询
 */

public class IHCookerService extends MiotDeviceService {
    /**
     * These fixed two-digit codes are concatenated, in this order, into the setFunc and setDelete
     * strings. They are instance fields, not static ones.
     */
    public final String BROAD_CATEGORY = "03";
    public final String LITTLE_CATEGORY = "01";
    public final String OPERATION_FROM = "03";

    public static final String ACTION_set_func = "set_func";
    public static final String ACTION_set_start = "set_start";
    public static final String ACTION_set_menu = "set_menu";
    public static final String ACTION_set_delete = "set_delete";
    public static final String ACTION_get_prop = "get_prop";
    public static final String ACTION_set_factory_reset = "set_factory_reset";
    /**
     * This is not sent as an RPC method. setFunc uses it as the prefix of a set_func argument.
     */
    public static final String ACTION_stop = "end";
    public static final String ACTION_set_wifi_state = "set_wifi_state";

    @Override
    public IStatus createStatus() {
        IHProp status = new IHProp();
        status.setDeviceId(mDevice.getDeviceId());
        status.setModel(mDevice.getModel());
        return status;
    }

    public IHCookerService(IDevice device) {
        super(device);
    }

    /**
     * 停止烹饪
     *
     * @param handler 回调
     */
    public void endCook(final CommonHandler handler) {

        // Produces the set_func argument "end030103".
        setFunc(ACTION_stop, handler);
    }

    /**
     * The literal "0301" equals BROAD_CATEGORY followed by LITTLE_CATEGORY but does not refer to
     * them, so changing those fields leaves this string as it is.
     */
    public void setRecover(final CommonHandler<String> handler) {
        JSONArray jsonArray = new JSONArray();
        String rule = "0301";
        jsonArray.put(rule);
        cookMethod(ACTION_set_factory_reset, jsonArray, handler);
    }

    // 下发菜谱，方法名后缀由菜谱的 methodType 决定
    public void setMenu(IHModel recipe, final CommonHandler handler) {

        JSONArray jsonArray = new JSONArray();

        // The favorite index is sent one higher than the recipe holds, so an index of 0 goes out
        // as 1. Favorite is copied unchanged and start remind is forced off.
        IHModel recipe2 = recipe.newBuilder().setFavoriteIndex(recipe.getFavoriteIndex() + 1).setFavorite(recipe.isFavorite()).setStartRemind(false).build();
        String data = recipe2.getData();

        jsonArray.put(data);

        // The suffix comes from the original recipe's method type. By string concatenation, a null
        // type would yield "set_menunull".
        cookMethod(ACTION_set_menu + recipe.getMethodType(), jsonArray, handler);
        //增加统计
        JSONObject jsonObject = new JSONObject();
        // The statistics record is built and sent right after cookMethod, without waiting for the
        // handler's result. A JSONException only skips the record, and the exception is printed.
        try {
            jsonObject.put("deviceNo", mDevice.getDeviceId());
            jsonObject.put("model", mDevice.getModel());
            jsonObject.put("cookCode", recipe2.getData());
            jsonObject.put("businessId", recipe2.getId() + "");
            jsonObject.put("source", "0");
            jsonObject.put("osSource", "0");
            NetWork.getInstance().getIHRecipeApi().addStartCookerHist(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the same flow as setMenu but sends set_start with no suffix. Only start remind
     * changes, forced to true, and the favorite fields stay as the recipe holds them.
     */
    public void startCooking(IHModel recipe, final CommonHandler handler) {

        JSONArray jsonArray = new JSONArray();
        IHModel recipe2 = recipe.newBuilder().setStartRemind(true).build();
        String data = recipe2.getData();

        jsonArray.put(data);

        cookMethod(ACTION_set_start, jsonArray, handler);

        //增加统计
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceNo", mDevice.getDeviceId());
            jsonObject.put("model", mDevice.getModel());
            jsonObject.put("cookCode", recipe2.getData());
            jsonObject.put("businessId", recipe2.getId() + "");
            jsonObject.put("source", "0");
            jsonObject.put("osSource", "0");
            NetWork.getInstance().getIHRecipeApi().addStartCookerHist(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setWifiState(boolean state, final CommonHandler handler) {
        JSONArray jsonArray = new JSONArray();
        // true sends "030101" and false sends "030100".
        String stateStr = state ? "0301" + "01" : "0301" + "00";
        jsonArray.put(stateStr);
        cookMethod(ACTION_set_wifi_state, jsonArray, handler);
    }


    /**
     * Appends the three codes to the action, so "end" becomes "end030103", and sends the result as
     * the only parameter. The action itself is not checked.
     */
    public void setFunc(final String action, final CommonHandler handler) {

        JSONArray jsonArray = new JSONArray();

        String rule = action + BROAD_CATEGORY + LITTLE_CATEGORY + OPERATION_FROM;

        jsonArray.put(rule);

        cookMethod(ACTION_set_func, jsonArray, handler);
    }


    /**
     * The index comes in zero-based and is sent one-based as at least two digits. Index 0 gives
     * "030101" and index 9 gives "030110". From index 99 on, "%02d" prints three digits, so the
     * string grows longer. The method suffix is appended to set_delete.
     */
    public void setDelete(int index, String method, final CommonHandler<String> handler) {

        JSONArray jsonArray = new JSONArray();

        String rule = BROAD_CATEGORY + LITTLE_CATEGORY + String.format("%02d", (index + 1));
        jsonArray.put(rule);
        cookMethod(ACTION_set_delete + method, jsonArray, handler);
    }
}
