/*
 * Builds the ordered list of entries for a VIP landing screen as a JSON array, using the view-type
 * codes and text constants declared here. Each entry has a viewType key plus either a drawable
 * resource id under image or title and content text, and picture and text entries alternate. When
 * the app-wide iCook.vip flag is false, a free-trial entry and a terms entry are appended at the
 * end.
 */
package com.dalnorix.icook.util;

import com.dalnorix.icook.R;
import com.dalnorix.icook.iCook;

import douglas.json.JSONArray;
import douglas.json.JSONException;
import douglas.json.JSONObject;

public class VIPLanding {

    //View type
    public static final int VIEW_TYPE_PICTURE = 0;
    public static final int VIEW_TYPE_TEXT = 1;
    public static final int VIEW_TYPE_LICENSE = 2;
    public static final int VIEW_TYPE_ERROR = 3;
    public static final int VITE_TYPE_COUNT = 3;



    public static final String TEXT_EXPERIENCE_TITLE = "搶先體驗，免費試用 ";

    /**
     * Holds one %s slot, so it has to be formatted with one argument before display; it breaks
     * lines with a literal newline, unlike the HTML br tags in the button and license text.
     */
    public static final String TEXT_EXPERIENCE_CONTENT = "前7天免費試用，之後將自動收取\n 每月%s，直到取消訂閱為止";

    public static final String TEXT_BUTTON_PRICE = "立即成為VIP<br /><small>7天免費，%s/每月<small>";

    public static final String TEXT_LICENSE_CONTENT = "成為愛料理 VIP，即視同您已閱讀並<br />同意接受<u><font color='#F06354'>《愛料理VIP同意條款》</font></u>";

    public static final String TEXT_SEQUENCE_TITLE = "依人氣排序";

    public static final String TEXT_SEQUENCE_CONTENT = "整合收藏數、跟著做的人數\n及瀏覽數，幫你快速找到理想食譜！";

    public static final String TEXT_SEARCH_TITLE = "搜尋已收藏食譜";

    public static final String TEXT_SEARCH_CONTENT = "盡情收藏不怕找不到，\n隨時搜尋今天想嘗試的食譜";

    public static final String TEXT_NOAD_TITLE = "App 無廣告";

    public static final String TEXT_NOAD_CONTENT = "App 任你滑都沒廣告，\n盡情使用不受干擾";

    public static final String TEXT_EXCLUSIVE_TITLE = "獨家企劃內容";

    public static final String TEXT_EXCLUSIVE_CONTENT = "多樣化主題企劃，營養新知搭配\n獨家食譜，從飲食開始健康生活";



        /**
         * Builds a fresh array on each call, so the result follows iCook.vip at call time: eight
         * entries for members and ten otherwise. On a JSONException the stack trace is printed and
         * the method still returns. If the failure happens in the first chain, the reassignment
         * never runs and the empty array is returned.
         */
        public static JSONArray getLandingDataArray(){

           JSONArray array = new JSONArray();
            try {
                array = new JSONArray()
                        .put(new JSONObject()
                                .put("viewType",VIEW_TYPE_PICTURE)
                                .put("image", R.drawable.vip_graphic_01)
                                .put("backgroundColor",true))
                        .put(new JSONObject()
                                .put("viewType",VIEW_TYPE_TEXT)
                                .put("title", TEXT_SEQUENCE_TITLE)
                                .put("content",TEXT_SEQUENCE_CONTENT))
                        .put(new JSONObject()
                                .put("viewType",VIEW_TYPE_PICTURE)
                                .put("image",R.drawable.vip_graphic_02)
                                .put("backgroundColor",true))
                        .put(new JSONObject()
                                .put("viewType",VIEW_TYPE_TEXT)
                                .put("title",TEXT_SEARCH_TITLE)
                                .put("content",TEXT_SEARCH_CONTENT))
                        .put(new JSONObject()
                                .put("viewType",VIEW_TYPE_PICTURE)
                                .put("image",R.drawable.vip_graphic_03)
                                .put("backgroundColor",true))
                        .put(new JSONObject()
                                .put("viewType",VIEW_TYPE_TEXT)
                                .put("title",TEXT_NOAD_TITLE)
                                .put("content",TEXT_NOAD_CONTENT))
                        .put(new JSONObject()
                                .put("viewType",VIEW_TYPE_PICTURE)
                                .put("image",R.drawable.vip_graphic_04)
                                .put("backgroundColor",true))
                        .put(new JSONObject()
                                .put("viewType",VIEW_TYPE_TEXT)
                                .put("title",TEXT_EXCLUSIVE_TITLE)
                                .put("content",TEXT_EXCLUSIVE_CONTENT));
                // Only non-members get the trial entry, marked with knowMore, and then the license
                // entry; both come after the four picture and text pairs.
                if(!iCook.vip)
                {
                    array.put(new JSONObject()
                            .put("viewType",VIEW_TYPE_TEXT)
                            .put("title",TEXT_EXPERIENCE_TITLE)
                            .put("knowMore",true)
                            .put("content",TEXT_EXPERIENCE_CONTENT)
                            .put("backgroundColor",true))
                            .put(new JSONObject()
                            .put("viewType",VIEW_TYPE_LICENSE)
                            .put("content",TEXT_LICENSE_CONTENT)
                            .put("backgroundColor",true));
                }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
        }
}
