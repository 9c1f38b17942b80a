/*
 * Supplies navigation data. getDrawerDataArray turns fixed labels, drawable resource ids and the
 * shared categories list into an ordered JSON array for a side drawer. addMainMenu puts a search
 * item into an options menu. The label constants double as item names, so any code matching
 * entries by name depends on these exact strings.
 */
package com.dalnorix.icook.util;

import android.view.Menu;
import android.view.MenuItem;

import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Category;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * MainMenu
 * Util class that builds the drawer items and adds the search item to an options menu.
 */
public class MainMenu {
    public static final String home = "首頁";
    public static final String popular = "熱門食譜";
    public static final String latest = "最新食譜";
    public static final String brands = "品牌廚房";
    public static final String fav = "我的收藏";
    public static final String USER_RECIPE = "我的食譜";
    public static final String edit = "我的食譜草稿 ";
    public static final String search = "尋找食譜";
    public static final String create = "寫食譜";
    public static final String shopping = "採買清單";
    public static final String comment = "意見回饋及問題回報";
    public static final String setting = "設定";
    public static final String logout = "登出";
    public static final String login = "登入";
    public static final String user = "個人首頁";
    public static final String facebook = "粉絲團";
    public static final String joinVip = "成為愛料理VIP";
    public static final String vip = "訂閱管理";
    public static final String coupon = "獨家優惠";
    public static final String history = "瀏覽記錄";
    /**
     * Shared mutable list read on each getDrawerDataArray call; categories appear only in drawers
     * built after they are added.
     */
    public static final ArrayList<Category> categories = new ArrayList<>();


    /**
     * Each item has a name and an image resource id. The first item of a section also carries
     * section_name and showSection true. Browse entries carry an id: the strings -1 to -4 for
     * fixed pages, the category id otherwise. With two categories the array holds 11 fixed items,
     * 2 category items and 4 closing items, 17 in all.
     */
    public static JSONArray getDrawerDataArray() {

        // If a put throws, the catch logs it and the method returns what was built so far. That is
        // this empty array if the first chain fails, or a partial array if a later put fails.
        JSONArray items = new JSONArray();
        try {
            items = new JSONArray()
                    .put(new JSONObject().put("name", login).put("image", R.drawable.sidemenu_user_not_logined))
                    .put(new JSONObject().put("name", joinVip).put("image", R.drawable.ic_badge_vip).put("section_name", "愛料理VIP").put("showSection", true))
                    .put(new JSONObject().put("name", fav).put("section_name", "個人選單").put("showSection", true).put("image", R.drawable.sidemenu_favorite))
                    .put(new JSONObject().put("name", create).put("image", R.drawable.sidemenu_compose))
                    .put(new JSONObject().put("name", edit).put("image", R.drawable.sidemenu_draft))
                    .put(new JSONObject().put("name", shopping).put("image", R.drawable.sidemenu_shoppinglist))
                    .put(new JSONObject().put("name", history).put("image", R.drawable.sidemenu_history))
                    .put(new JSONObject().put("name", home).put("section_name", "逛食譜").put("id", "-1").put("showSection", true).put("image", R.drawable.sidemenu_home))
                    .put(new JSONObject().put("name", popular).put("image", R.drawable.sidemenu_popular).put("id", "-2"))
                    .put(new JSONObject().put("name", latest).put("image", R.drawable.sidemenu_latest).put("id", "-3"))
                    .put(new JSONObject().put("name", brands).put("image", R.drawable.sidemenu_brand).put("id", "-4"));
            for (Category category : categories) {
                    items.put(new JSONObject().put("name", category.getName()).put("image", R.drawable.sidemenu_category).put("id", category.getId()));
            }
                items.put(new JSONObject().put("name", facebook).put("section_name", "愛料理").put("showSection", true).put("image", R.drawable.sidemenu_facebook))
                    .put(new JSONObject().put("name", comment).put("image", R.drawable.sidemenu_report))
                    .put(new JSONObject().put("name", setting).put("image", R.drawable.sidemenu_setting))
                    .put(new JSONObject().put("name", logout).put("image", R.drawable.sidemenu_logout));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return items;
    }

    /**
     * The item is added with item id 0 and no group, so it can be told apart only by its title. It
     * shows in the action bar when there is room.
     */
    public static void addMainMenu(Menu menu) {
        menu.add(search).setIcon(R.drawable.ic_action_search)
                .setTitle(search)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }
}
