/*
 * Implements RecipApi by turning each request's arguments into a string-keyed parameter map and
 * handing it to a NetWork request builder, either with a relative path or with a full URL. Most
 * methods pass the caller's CommonHandler straight to NetWork.enqueue and return the resulting
 * Call. The getRecipe, getRiceRecipe and getAutoDefaultRecipe methods instead wrap the handler in
 * an adapter that produces Recipe objects and maps onFailure to the caller's onFailed. The
 * overloads without a handler build a Call with NetWork.getCall and return it unqueued; the
 * handler overloads queue that same Call, except regDevice(CookerBase), which queues its own
 * through FirebasePerfOkHttpClient. The class has no fields, so calls share no state.
 */
package com.evnovo.device.http;

import com.evnovo.device.bean.RecipeInfo;
import com.evnovo.device.common.CommonHandler;
import com.evnovo.device.common.IDevice;
import com.evnovo.device.http.api.RecipApi;
import com.evnovo.device.model.CookerBase;
import com.evnovo.device.recipe.Recipe;
import com.evnovo.device.utils.Utils;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class RecipApi_imp implements RecipApi {

    /**
     * Sends the recipe id under the lowercase key "recipeid"; the handler is typed on String, so
     * any parsing of the reply is left to it.
     */
    @Override
    public Call canUncapRecipe(String recipeId, CommonHandler<String> handler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("recipeid", recipeId);
        Request request = NetWork.getEncryptBaseUrlRequest("recipe/resume/info", params);
        return NetWork.enqueue(request, handler);
    }

    /**
     * Same shape as canUncapRecipe but sends the device id under "deviceid" alongside the recipe
     * id.
     */
    @Override
    public Call getUncapRecipeStep(String recipeId, String deviceId, CommonHandler<String> handler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("recipeid", recipeId);
        params.put("deviceid", deviceId);
        Request request = NetWork.getEncryptBaseUrlRequest("recipe/resume/stepinfo/get", params);
        return NetWork.enqueue(request, handler);
    }

    /**
     * Adapts the caller's CommonHandler<Recipe> to a DownloadRecipeHandler built with the cooker's
     * model, then delegates to the String overload using the cooker's device id.
     */
    @Override
    public Call getRecipe(IDevice cooker, String recipeId, final CommonHandler<Recipe> handler) {
        // The anonymous handler only forwards: onSucceed passes the Recipe through, and onFailure
        // calls the caller's onFailed with the same code and message.
        return getRecipe(cooker.getDeviceId(), recipeId, new DownloadRecipeHandler(cooker.getModel()) {

            @Override
            public void onSucceed(Recipe result) {
                handler.onSucceed(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                handler.onFailed(code, msg);
            }
        });
    }

    /**
     * The empty-string concatenation turns the ints into decimal text, so page 2 with size 20 is
     * sent as "pageno"="2" and "perpage"="20".
     */
    @Override
    public Call getRiceList(String deviceId, int pageNum, int pageSize, final CommonHandler<String> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("pageno", "" + pageNum);
        params.put("perpage", "" + pageSize);
        params.put("deviceid", deviceId);
        return NetWork.enqueue(NetWork.getEncryptBaseUrlRequest("ricecollect/allfavricebydid", params), handler);
    }

    /**
     * Unlike the list calls, this uses the POST-named builder postEncryptBaseUrlRequest; the "" +
     * on each id sends a null id as the text "null" rather than leaving the key out.
     */
    @Override
    public Call delRice(String riceId, String deviceId, CommonHandler<String> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("deviceid", "" + deviceId);
        params.put("riceid", "" + riceId);
        return NetWork.enqueue(NetWork.postEncryptBaseUrlRequest("ricecollect/del", params), handler);
    }

    /**
     * All five keys are always present in the map; a null String argument becomes the literal text
     * "null" through the "" + concatenation rather than being skipped.
     */
    @Override
    public Call getRecipeList(int pageNo, String content, String deviceModel, String recipeType, String perpage, CommonHandler<String> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("pageno", "" + pageNo);
        params.put("content", "" + content);
        params.put("devicemodel", "" + deviceModel);
        params.put("recipetype", "" + recipeType);
        params.put("perpage", "" + perpage);
        Request request = NetWork.getEncryptBaseUrlRequest("community/search/app/data/getnew", params);
        return NetWork.enqueue(request, handler);
    }

    /**
     * An empty map is passed rather than null, and getRecipeTypeList below does the same.
     */
    @Override
    public Call getDeviceModelList(CommonHandler<String> handler) {
        Request request = NetWork.getEncryptBaseUrlRequest("devicegroup/list/get", new HashMap<String, String>());
        return NetWork.enqueue(request, handler);
    }

    @Override
    public Call getRecipeTypeList(CommonHandler<String> handler) {
        Request request = NetWork.getEncryptBaseUrlRequest("recipe/app/category/get", new HashMap<String, String>());
        return NetWork.enqueue(request, handler);
    }

    /**
     * The Call is built first and that same object is handed to NetWork.enqueue, so the Call
     * returned to the caller is the queued one.
     */
    public Call getRecipe(String deviceid, String id, DownloadRecipeHandler handler) {
        Call call = getRecipe(deviceid, id);
        NetWork.enqueue(call, handler);
        return call;
    }

    /**
     * Builds but does not queue the recipe/id request, keyed by "deviceid" and "id"; callers of
     * this overload must enqueue or execute the returned Call themselves.
     */
    public Call getRecipe(String deviceid, String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceid", deviceid);
        params.put("id", id);
        Request request = NetWork.getEncryptBaseUrlRequest("recipe/id", params);
        return NetWork.getCall(request);
    }

    /**
     * Wraps the caller's handler in a DownloadRiceRecipeHandler whose callbacks forward success
     * and failure unchanged.
     */
    @Override
    public Call getRiceRecipe(Recipe recipe, IDevice cooker, final CommonHandler<Recipe> handler) {

        DownloadRiceRecipeHandler downloadHandler = new DownloadRiceRecipeHandler() {

            @Override
            public void onSucceed(Recipe result) {
                handler.onSucceed(result);
            }

            @Override
            public void onFailure(int code, String msg) {
                handler.onFailed(code, msg);
            }

        };
        // The recipe and device are set on the handler before the Call is queued, so both are
        // already present when any response reaches it.
        downloadHandler.setRecipe(recipe);
        downloadHandler.setDevice(cooker);
        Call call = getRiceRecipe(recipe, cooker);
        NetWork.enqueue(call, downloadHandler);
        return call;
    }

    /**
     * The cookstyleid is derived as recipe id * 100 + 1000, so recipe id 3 gives "1300" and id 0
     * gives "1000"; the tasteid comes from Utils.hardnessToCode applied to the recipe's hardness.
     */
    public Call getRiceRecipe(Recipe recipe, IDevice cooker) {
        String cookStyleID = String.valueOf(recipe.getId() * 100 + 1000);
        String tasteID = Utils.hardnessToCode(recipe.getHardness());
        return getRiceRecipe("" + recipe.getRiceId(), cooker.getDeviceId(), cookStyleID, tasteID);
    }

    /**
     * All four ids go into the map with no null checks, and the ricecookscript/find Call is
     * returned unqueued.
     */
    public Call getRiceRecipe(String riceId, String deviceId, String cookStyleId, String tasteId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("riceid", riceId);
        params.put("deviceid", deviceId);
        params.put("cookstyleid", cookStyleId);
        params.put("tasteid", tasteId);

        Request request = NetWork.getEncryptBaseUrlRequest("ricecookscript/find", params);
        return NetWork.getCall(request);
    }

    /**
     * The recipe id is used twice: it is formatted into the path as recipe/info/<id> and also sent
     * as the "id" parameter.
     */
    @Override
    public Call getRecipeInfo(String recipeId, CommonHandler<String> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("id", recipeId);
        Request req = NetWork.getEncryptBaseUrlRequest(String.format("recipe/info/%s", recipeId), params);
        return NetWork.enqueue(req, handler);
    }

    /**
     * Like getRecipeHotCommit and getRecipeProd, this is built with getBaseUrlRequest rather than
     * an Encrypt-named builder, and it uses the camel-case key "recipeId".
     */
    @Override
    public Call getRecipeTags(String recipeId, CommonHandler<String> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("recipeId", recipeId);
        Request request = NetWork.getBaseUrlRequest("recipe/tag/get", params);
        return NetWork.enqueue(request, handler);
    }


    /**
     * Packs the cooking details into a JSON object and sends its text as the single "data"
     * parameter to a full URL; duration and bSchedule keep their JSON number and boolean types,
     * and msgSource is fixed at 3.
     */
    @Override
    public Call appCookingPush(String reciepeId, int duration, boolean bSchedule, String uid, String did, String phoneBrand) {
        String url = "http://dd.vendor.example/api/cookerdc/appcooking/push";
        Map<String, String> params = new HashMap<>();
        try {
            JSONObject object = new JSONObject();
            object.put("bschedule", bSchedule);
            object.put("duration", duration);
            object.put("uid", uid);
            object.put("phoneBrand", phoneBrand);
            object.put("msgSource", 3);
            object.put("did", did);
            object.put("recipeid", reciepeId);
            params.put("data", object.toString());
        } catch (Exception e) {
        }
        // The Call is returned unqueued, so the request is sent only when the caller enqueues or
        // executes it.
        return NetWork.getCall(NetWork.PostEncryptRequest(url, params));
    }


    /**
     * Maps the device's fields onto the long overload, using the owner's user id for both userid
     * and ownerId. Online state and coordinates are passed as String.valueOf text, and the city
     * name is an empty string.
     */
    @Override
    public Call regDevice(CookerBase device) {
        Call call = regDevice(device.getAddress(), device.getName(), device.getOwnerInfo().getUserId(), device.getDeviceId(),
                device.getDeviceModel(), String.valueOf(device.isOnline()), device.getOwnerInfo().getUserId(), device.getOwnerInfo().getUserName(),
                "", String.valueOf(device.getDevice().getLongitude()), String.valueOf(device.getDevice().getLatitude()));
        // The callback does nothing on failure and only closes the response on success, so the
        // result is discarded; closing releases the response body, which OkHttp requires for every
        // Response.
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
            }
        });
        // Returns a Call that is already queued, and OkHttp rejects a second execute or enqueue of
        // the same Call.
        return call;
    }

    /**
     * Each argument is added only when non-null, so an absent value leaves its key out instead of
     * sending "null". The sn argument goes under "deviceid", and the map is posted to a full URL
     * with the Call returned unqueued.
     */
    @Override
    public Call regDevice(String mac, String name, String userid, String sn, String modelName, String isOnline,
                          String ownerId, String ownerName, String cityName, String longitude, String latitude) {
        Map<String, String> params = new HashMap<>();

        if (mac != null) {
            params.put("mac", mac);
        }
        if (name != null) {
            params.put("name", name);
        }
        if (userid != null) {
            params.put("userId", userid);
        }
        if (isOnline != null) {
            params.put("online", isOnline);
        }
        if (ownerId != null) {
            params.put("ownerId", ownerId);
        }
        if (sn != null) {
            params.put("deviceid", sn);
        }
        if (ownerName != null) {
            params.put("ownerName", ownerName);
        }
        if (latitude != null) {
            params.put("latitude", latitude);
        }
        if (longitude != null) {
            params.put("longitude", longitude);
        }
        if (cityName != null) {
            params.put("cityName", cityName);
        }
        if (modelName != null) {
            params.put("modelName", modelName);
        }

        return NetWork.getCall(NetWork.PostEncryptRequest("https://sg-inapi.vendor.example/v1/device/reg", params));
    }

    /**
     * Looks up rice by barcode under the camel-case key "barCode", unlike the lowercase keys of
     * the ricecollect calls.
     */
    @Override
    public Call barcodeRice(String bar_code, final CommonHandler<String> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("barCode", bar_code);
        return NetWork.enqueue(NetWork.getEncryptBaseUrlRequest("rice/barcode", params), handler);
    }

    /**
     * Sends an existing rice id with the device id to ricecollect/add; the five-argument overload
     * below instead sends barcode, name, device id and pictures to rice/add.
     */
    @Override
    public Call addRice(String riceId, String deviceId, CommonHandler<String> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("riceid", riceId);
        params.put("deviceid", deviceId);
        return NetWork.enqueue(NetWork.getEncryptBaseUrlRequest("ricecollect/add", params), handler);
    }

    /**
     * The image URLs are sent as one string under "pic", exactly as passed.
     */
    @Override
    public Call addRice(String bar_code, String nane, String deviceId, String imageUrls, CommonHandler<String> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("barCode", bar_code);
        params.put("name", nane);
        params.put("deviceid", deviceId);
        params.put("pic", imageUrls);
        return NetWork.enqueue(NetWork.getEncryptBaseUrlRequest("rice/add", params), handler);
    }

    @Override
    public Call getRecipeHotCommit(String id, CommonHandler<String> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        return NetWork.enqueue(NetWork.getBaseUrlRequest("recipeComment/getTwoRecipeComment", params), handler);
    }

    @Override
    public Call getRecipeProd(String recipeId, CommonHandler<String> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("recipeId", recipeId);
        return NetWork.enqueue(NetWork.getBaseUrlRequest("show/popular", params), handler);
    }

    /**
     * Paging keys differ by endpoint: this call sends "pageno" and "perpage", while
     * getRecipeProdList sends the same arguments as "curPage" and "limit".
     */
    @Override
    public Call getRecipeCommentList(String recipeId, int pageNo, int perPage, CommonHandler<String> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("recipeId", recipeId);
        params.put("pageno", String.valueOf(pageNo));
        params.put("perpage", String.valueOf(perPage));
        return NetWork.enqueue(NetWork.getEncryptBaseUrlRequest("recipeComment/talk/page/get", params), handler);
    }

    @Override
    public Call getRecipeProdList(String recipeId, int pageNo, int perPage, CommonHandler<String> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("recipeId", recipeId);
        params.put("curPage", String.valueOf(pageNo));
        params.put("limit", String.valueOf(perPage));
        return NetWork.enqueue(NetWork.getEncryptBaseUrlRequest("show/all", params), handler);
    }

    @Override
    public Call getRecipeProdInfo(String showId, CommonHandler<String> handler) {
        Map<String, String> params = new HashMap<>();
        params.put("showId", showId);
        return NetWork.enqueue(NetWork.getEncryptBaseUrlRequest("show/information/get", params), handler);
    }

    /**
     * The recipe id travels only in the path recipe/info/other/<id>; the parameter map stays
     * empty.
     */
    @Override
    public Call getRecipeModels(String recipeId, CommonHandler<String> handler) {
        HashMap<String, String> params = new HashMap<>();
        Request req = NetWork.getEncryptBaseUrlRequest(String.format("recipe/info/other/%s", recipeId), params);
        return NetWork.enqueue(req, handler);
    }

    /**
     * Requests the device's default recipes and converts each RecipeInfo into a Recipe built from
     * its cook code and the cooker's model, named from the info.
     */
    @Override
    public Call getAutoDefaultRecipe(IDevice cooker, final CommonHandler<List<Recipe>> handler) {
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceid", cooker.getDeviceId());
        Request request = NetWork.getEncryptBaseUrlRequest("literecipe/defalse/recipe/get", params);
        return NetWork.enqueue(request, new KCResultCallBack<List<RecipeInfo>>() {
            @Override
            public void onFailure(int code, String msg) {
                handler.onFailed(code, msg);
            }

            @Override
            public void onSuccess(List<RecipeInfo> result) {

                List<Recipe> recipes = new ArrayList<>();
                // A null result list goes through this callback's own onFailure with code -1 and
                // message "size:0", so the caller gets onFailed; an empty non-null list instead
                // succeeds with an empty list.
                if (result != null) {
                    for (RecipeInfo info : result) {
                        Recipe recipe = new Recipe.Builder(info.getCookCode(), cooker.getModel())
                                .setName(info.getName())
                                .build();
                        recipes.add(recipe);
                    }
                    handler.onSucceed(recipes);
                } else {
                    onFailure(-1, "size:" + 0);
                }
            }
        });
    }
}
