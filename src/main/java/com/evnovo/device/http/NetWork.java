/*
 * Builds HTTP requests and runs them through one shared OkHttp client. Static builders join a path
 * to one of two base URLs, add the parameters as a query, a multipart form or JSON, and set the
 * EncodeInterceptor3.encodeHeaderName header to its true or false value. getCall creates a Call
 * and records it, and enqueue sends it. The outcome reaches a CommonHandler through
 * platform.execute: the body string on success, or an error code and message on failure.
 * cancelAllTag and canceCall cancel recorded calls, and every static helper works through the
 * single instance from getInstance.
 */
package com.evnovo.device.http;

import com.evnovo.device.common.CommonHandler;
import com.evnovo.device.http.api.IHRecipeApi;
import com.evnovo.device.http.api.RecipApi;
import com.evnovo.device.utils.CryptUtil;
import com.evnovo.device.utils.EncodeInterceptor3;
import com.evnovo.device.utils.EncodeUtil;
import com.evnovo.device.utils.Logger;
import com.evnovo.device.utils.Platform;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class NetWork {
    private Platform platform = Platform.get();
    public OkHttpClient client = null;
    private RecipApi recipApi ;
    private IHRecipeApi ihRecipeApi;
    public NetWork() {
        // OkHttp rejects a protocol list without HTTP_1_1, and HTTP_2 is used only when the TLS
        // handshake negotiates it.
        List<Protocol> list = new ArrayList();
        list.add(Protocol.HTTP_1_1);
        list.add(Protocol.HTTP_2);
        // Application interceptors run in the order added, so LogInterceptor3 logs the request
        // before EncodeInterceptor3 handles it and sees the response after EncodeInterceptor3
        // returns it.
        this.client = new OkHttpClient().newBuilder()
                .addInterceptor(new LogInterceptor3())
                .protocols(list)
                .connectTimeout(30L,TimeUnit.SECONDS)
                .addInterceptor(new EncodeInterceptor3())
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .build();
        recipApi = new RecipApi_imp();
        ihRecipeApi = new IHRecipeApi_impl();
    }

    private static NetWork netWork;
    /**
     * The first caller builds the instance, and with it the client. Synchronization keeps
     * concurrent first calls from building two clients with separate call lists.
     */
    public static synchronized NetWork getInstance() {
        if (netWork == null) {
            netWork = new NetWork();
        }
        return netWork;
    }

    public RecipApi getRecipApi() {
        return recipApi;
    }

    public IHRecipeApi getIHRecipeApi() {
        return ihRecipeApi;
    }
    /**
     * The handler runs inside the Runnable given to platform.execute, not directly in the OkHttp
     * callback. The raw CommonHandler type lets the body pass as an Object.
     */
    public static void sendSuccess(final Object json, final CommonHandler handler) {
        getInstance().platform.execute(new Runnable() {
            @Override
            public void run() {
                handler.onSucceed(json);
            }
        });
    }

    public static void sendFailure(final int errorCode, final String msg, final CommonHandler handler) {
        getInstance().platform.execute(new Runnable() {
            @Override
            public void run() {
                handler.onFailed(errorCode, msg);
            }
        });
    }

    /**
     * The call is recorded by getCall before it is enqueued, and it is returned so the caller can
     * later pass it to canceCall.
     */
    public static Call enqueue(Request request, final CommonHandler handler) {
        Call call = getCall(request);
        enqueue(call, handler);
        return call;
    }

    public static void enqueue(Call call, final CommonHandler handler) {
        // FirebasePerfOkHttpClient.enqueue wraps the callback to record network metrics, then
        // enqueues the call on the client's dispatcher.
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            public void onFailure(Call calls, IOException exception) {
                // Both outcomes remove the finished call, balancing the add in getCall; a call
                // that did not come from getCall is simply not found.
                getInstance().calls.remove(calls);
                // Transport errors, such as timeouts, refused connections or cancellation, use
                // code -1, which no HTTP status can take.
                sendFailure(-1, exception.getMessage(), handler);
            }

            public void onResponse(Call calls, Response response) throws IOException {
                getInstance().calls.remove(calls);
                // isSuccessful covers status codes 200 to 299. string() reads the whole body and
                // closes it, and a KCResultCallBack handler then parses it as Result JSON.
                if (response.isSuccessful()) {
                    sendSuccess(response.body().string(), handler);
                } else {
                    // The status code and reason phrase come from the status line, so they stay
                    // readable after the unread body is closed.
                    response.close();
                    sendFailure(response.code(), response.message(), handler);
                }

            }
        });
    }
    /**
     * Vector's synchronized methods let getCall add from the caller's thread while the callbacks
     * remove from OkHttp's threads.
     */
    private Vector<Call> calls = new Vector<>();

    /**
     * Every call is recorded here for cancelAllTag. Entries leave the list through canceCall, or
     * when a call enqueued here finishes.
     */
    public static Call getCall(Request request) {
        Call call = getInstance().client.newCall(request);
        getInstance().calls.add(call);
        return call;
    }

    /**
     * Unencrypted GET against the IH base URL, with params appended as a query string by
     * urlParams.
     */
    public static Request getIHBaseUrlRequest(String url, Map<String, String> params) {
        return GetRequest(getIHUrl(url),params);
    }

    public static Request postIHBaseUrlRequest(String url, Map<String, String> params) {
        return PostRequest(getIHUrl(url),params);
    }

    /**
     * Gson serializes the map as a flat JSON object, so {id=12} is sent as {"id":"12"}.
     */
    public static Request postJsonIHBaseUrlRequest(String url, Map<String, String> params) {
        Gson gson = new Gson();
        return PostJsonRequest(getIHUrl(url),gson.toJson(params));
    }

    public static Request getEncryptBaseUrlRequest(String url, Map<String, String> params) {
        return GetEncryptRequest(getUrl(url),params);
    }

    /**
     * The params go into both the multipart form and the query string. For {did=5} and path
     * "rice/add", the URL becomes BASE_URL + "rice/add?did=5" and the body carries a did part with
     * value 5.
     */
    public static Request postEncryptBaseUrlRequest(String url, Map<String, String> params) {
        Request.Builder builder = new Request.Builder();
        MultipartBody.Builder bodyBuider = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bodyBuider.addFormDataPart(entry.getKey(), entry.getValue());
        }
        MultipartBody body = bodyBuider.build();

        url = urlParams(getUrl(url), params);
        //  生成最终的请求接口对象
        builder.url(url)
                .addHeader(EncodeInterceptor3.encodeHeaderName, EncodeInterceptor3.encodeTrueValue)//是否需要加密
                .post(body);

        return builder.build();

    }

    public static Request getBaseUrlRequest(String url, Map<String, String> params) {
        return GetRequest(getUrl(url),params);
    }

    /**
     * Same as GetRequest except that the encode header carries encodeTrueValue.
     */
    public static Request GetEncryptRequest(String url, Map<String, String> params) {
        Request.Builder build = new Request.Builder();
        url = urlParams(url, params);
        build.url(url).addHeader(EncodeInterceptor3.encodeHeaderName, EncodeInterceptor3.encodeTrueValue)//是否需要加密
                .get();
        return build.build();
    }

    public static Request PostEncryptRequest(String url, Map<String, String> params) {
        Request.Builder build = new Request.Builder();
        try {
            // One nonce feeds the signature, the encryption key and the nonce header, so it must
            // be generated first. The signature covers the method and the full URL.
            String nonce  = CryptUtil.generateNonce(EncodeInterceptor3.timeOffset);
            String sign   = CryptUtil.sign(nonce, "POST", url);
            byte[] key    = EncodeUtil.generateKey(nonce);
            // The params are form-encoded by paramsJoint, for example "a=1&b=x+y", then encrypted
            // with the nonce-derived key and sent as the single "data" part.
            String data = EncodeUtil.encrypt(paramsJoint(params),key);
            MultipartBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("data",data)
                    .build();

            //  生成最终的请求接口对象
            build.url(url)
                    .addHeader("signature", sign)
                    .addHeader("nonce", nonce)
                    .addHeader(EncodeInterceptor3.encodeHeaderName, EncodeInterceptor3.encodeTrueValue)//是否需要加密
                    .post(body);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } finally {
            return build.build();
        }
    }
    public static Request GetRequest(String url, Map<String, String> params) {
        Request.Builder build = new Request.Builder();
        url = urlParams(url, params);
        build.url(url).addHeader(EncodeInterceptor3.encodeHeaderName, EncodeInterceptor3.encodeFalseValue)
                .get();
        return build.build();
    }


    /**
     * Only this builder adds the User-Agent, Accept and Accept-Charset headers.
     */
    public static Request PostRequest(String url, Map<String, String> params){
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        // A FORM body, as in postEncryptBaseUrlRequest. An empty map fails at build().
        MultipartBody.Builder bodyBuider = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            bodyBuider.addFormDataPart(entry.getKey(), entry.getValue());
        }
        builder.post(bodyBuider.build());
        builder.addHeader(EncodeInterceptor3.encodeHeaderName,EncodeInterceptor3.encodeFalseValue)
                .addHeader("User-Agent","cookingapp")
                .addHeader("Accept","application/json,text/*,*/*")
                .addHeader("Accept-Charset","utf-8,*");
        return builder.build();
    }

    public static Request PostJsonRequest(String url, String json) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        // The String is encoded with the charset named in the media type, here UTF-8.
        RequestBody body = RequestBody.create(JSON, json);
        Request.Builder build = new Request.Builder();
        build.url(url).addHeader(EncodeInterceptor3.encodeHeaderName, EncodeInterceptor3.encodeFalseValue).post(body);
        return build.build();
    }


    /**
     * Null params return the url unchanged, while an empty map yields url + "?". Values are
     * URL-encoded as UTF-8, with a space becoming "+", and they appear in the map's iteration
     * order. The full URL, values included, is logged.
     */
    public static String urlParams(String url, Map<String, String> params) {
        StringBuffer sb = new StringBuffer();
        sb.append(url);
        if (params == null) {
            return sb.toString();
        }
        // A '?' or '&' already in the url switches the separator, so "recipe/list?page=1" with
        // {size=10} becomes "recipe/list?page=1&size=10". A match at index 0 does not count.
        if (url.indexOf('&') > 0 || url.indexOf('?') > 0) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        try {
            int i = 0;
            // Keys are inserted as given, without encoding; i keeps the first pair from getting a
            // leading '&'.
            for (String key : params.keySet()) {
                if (i > 0) {
                    sb.append("&");
                }
                sb.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "UTF-8")));
                i++;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger.d("miot.NetWork:urlParams:" + sb.toString());
        return sb.toString();
    }

    /**
     * Builds the same key=value string as urlParams without any URL prefix. An empty map gives ""
     * and {a=1, b=x y} gives "a=1&b=x+y".
     */
    public static String paramsJoint(Map<String, String> params) {
        StringBuffer sb = new StringBuffer();
        try {
            int i = 0;
            for (String key : params.keySet()) {
                if (i > 0) {
                    sb.append("&");
                }
                sb.append(String.format("%s=%s", key, URLEncoder.encode(params.get(key), "UTF-8")));
                i++;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Logger.d("miot.NetWork:paramsJoint:" + sb.toString());
        return sb.toString();
    }


    public void cancelAllTag() {
        // iterate over a copy, canceCall removes from the list
        for (Call call : new ArrayList<>(calls)) {
            canceCall(call);
        }
    }

    public void canceCall(Call call) {
        if (call == null) {
            return;
        }
        try {
            // A cancelled enqueued call still reaches the Callback's onFailure, so its handler
            // receives -1 with the cancellation message. The second removal there finds nothing.
            call.cancel();
            calls.remove(call);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * BASE_URL ends with '/', so paths must not start with one. Paths holding %s, such as
     * RECIPE_INFO, need String.format first, e.g. "recipe/info/12". The system properties
     * "evnovo.recipe.url" and "evnovo.ih.url" point these at another server (the stand-in).
     */
    public static String getUrl(String url) {
        return System.getProperty("evnovo.recipe.url", NetRecipeService.BASE_URL)+url;
    }



    /**
     * Same concatenation as getUrl, against NetIHModelService.BASE_URL.
     */
    public static String getIHUrl(String url) {
        return System.getProperty("evnovo.ih.url", NetIHModelService.BASE_URL)+url;
    }

    /**
     * Paths for getIHUrl, relative to its BASE_URL. INFO and WEB_INFO hold %s and need
     * String.format before use.
     */
    public static class NetIHModelService {
        public static final String BASE_URL = "https://sginductionplugapi.example/v1/";

        // 设备注册
        public static final String DEVICE_REG = "device/regdevice";
        // 主页banner
        public static final String BANNER_INDEX = "article/topadv";
        // 菜谱分类列表
        public static final String CATEGORY_LIST = "recipe/category/list";
        // 菜谱列表
        public static final String MORE_RECIPE = "recipe/list";
        // 菜谱详情
        public static final String RECIPE_DETAIL = "recipe/detail";
        // 菜谱评论
        public static final String COMMENTS = "recipecomment/more";
        public static final String HOT_COMMENT = "recipecomment/toptwo";
        public static final String ADD_COMMENT = "recipecomment/add";

        // 菜谱管理列表
        public static final String RECIPE_MANAGER = "recipe/manager/mylist";
        // 菜谱排序
        public static final String RECIPE_SORT = "recipe/manager/sort";
        // 菜谱收藏
        public static final String RECIPE_COLLECT = "recipe/manager/op";
        // 菜谱重置
        public static final String RECIPE_RESET = "recipe/manager/reset";
        // 我创建的菜谱
        public static final String MINE_RECIPES = "recipe/manager/my";
        // 官方菜
        public static final String OFFICIAL_RECIPES = "recipe/official";
        // 自定义菜谱
        public static final String CUSTOM_RECIPES = "recipe/collect/custom";
        public static final String CREATE_CUSTOM = "recipe/collect/create";
        public static final String EDIT_CUSTOM = "recipe/collect/edit";
        public static final String CUSTOM_DELETE = "recipe/collect/del";
        public static final String CREATE_CUSTOM_NEW= "recipe/collect/createglobalnew";
        public static final String EDIT_CUSTOM_NEW = "recipe/collect/editglobalnew";

        // 菜谱H5页面
        public static final String INFO = "recipe/web/apiinfo/%s";
        public static final String WEB_INFO = "recipe/web/info/%s";

    }

    /**
     * Paths for getUrl. RECIPE_INFO_OTHER, like RECIPE_INFO, holds %s to fill with String.format.
     */
    public static class NetRecipeService {
        public static final String BASE_URL = "https://sg-inapi.example/v1/";
        //   发现列表
        public static final String RECIPE_TYPE_LIST =
                "recipe/app/category/get";
        //   根据种类获取列表
        public static final String RECIPE_MODEL_LIST =
                "devicegroup/list/get";
        //   搜索
        public static final String RECIPE_SEARCH =
                "community/search/app/data/getnew";
        //  续煮
        public static final String RECIPE_RESUME_INFO =  "recipe/resume/info";
        public static final String RECIPE_RESUME_STEP =  "recipe/resume/stepinfo/get";
        public static final String GET_AUTO_CHOOSE_RECIPE= "literecipe/defalse/recipe/get";//自动检测蒸烤
        public static final String ADD_RICE = "rice/add";
        public static final String ADD_RICE_BARCODE= "ricecollect/add";
        public static final String RICE_BARCODE = "rice/barcode";

        public static final String RECIPE_DEL_RICE = "ricecollect/del";
        //  米饭列表
        public static final String RECIPE_RICE_LIST =  "ricecollect/allfavricebydid";
        public static final String RECIPE_COOK_DATA  = "recipe/id";

        public static final String RECIPE_RICE_COOK_DATA="ricecookscript/find";

        public static final String RECIPE_INFO = "recipe/info/%s";
        public static final String RECIPE_INFO_TAG = "recipe/tag/get";
        public static final String RECIPE_INFO_COMMENT = "recipeComment/getTwoRecipeComment";
        public static final String RECIPE_INFO_COMMENT_LIST = "recipeComment/talk/page/get";
        public static final String RECIPE_INFO_OTHER = "recipe/info/other/%s";
        public static final String RECIPE_INFO_PRO = "show/popular";
        public static final String RECIPE_INFO_PRO_INFO = "show/information/get";
        public static final String RECIPE_INFO_PRO_LIST = "show/all";
        public static final String RECIPE_DEVICE_REG = "device/reg";
    }

}
