/*
 * Feeds a navigation drawer list from a JSON array in which each element is one row object. The
 * fields are read through optString, optBoolean, optInt and has. getView recycles rows through a
 * ViewHolder kept as the row's tag, and it resets the visibility of the row's views on each call,
 * because a recycled row keeps the state of the entry it showed before. How a row looks depends on
 * the entry's name and on two pieces of app-wide state: the signed-in user from the application's
 * getMe(), and the static iCook.vip flag. The name-based switch runs after the login block, so it
 * can override what that block set.
 */
package com.dalnorix.icook.base;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.iCook;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class DrawerNavigationAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    /**
     * Row data. getCount and getItem read it by index, and nothing here changes it after
     * construction.
     */
    private JSONArray dataArray;

    public DrawerNavigationAdapter(Context context, JSONArray jsonArray){
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dataArray = jsonArray;

        Timber.d("dataArray = %s", jsonArray);
    }

    @Override
    public int getCount() {
        return dataArray.length();
    }

    @Override
    public JSONObject getItem(int position) {
        // getJSONObject throws JSONException when position is out of range or the element is not
        // an object, so in either case the caller gets null and getView skips the row.
        JSONObject json = null;

        try {
            json = dataArray.getJSONObject(position);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        JSONObject json = getItem(position);
        ViewHolder holder;

        if(json != null){
            // With no recycled row, a new one is inflated and its holder stored as the tag, so
            // later calls skip the view lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.drawer_list_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Hidden by default; only the signed-in 登入 row shows it again below.
            holder.imageAvatar.setVisibility(View.GONE);

            // A true showSection flag turns on the section header above this entry, with
            // section_name as its text. A missing flag counts as false.
            if(json.optBoolean("showSection")) {
                holder.viewSectionName.setVisibility(View.VISIBLE);
                holder.textSectionName.setText(json.optString("section_name"));
            }else{
                holder.viewSectionName.setVisibility(View.GONE);
            }

            // The label is trimmed, but the comparisons below use the untrimmed name, so a name
            // with extra spaces matches none of the special cases.
            holder.textCategory.setText(json.optString("name").trim());

            // The 登入 entry becomes the account row. With no signed-in user it shows the 登入 label
            // and icon; with one it shows the nickname and avatar, plus a badge for VIPs.
            if(json.optString("name").equals("登入")) {
                Timber.d("isLogin %s", ((iCook) context.getApplicationContext()).getMe());
                if (((iCook) context.getApplicationContext()).getMe() == null) {
                    // Not Login
                    holder.textCategory.setText("登入");
                    holder.imageCategory.setVisibility(View.VISIBLE);
                    holder.imageVipBadge.setVisibility(View.GONE);

                } else {
                    // Login -> show user avatar and nickname
                    String nickname = ((iCook) context.getApplicationContext()).getMe().optString("nickname");
                    String avatarUrl = ((iCook) context.getApplicationContext()).getMe().optString("avatar_image_url");
                    holder.textCategory.setText(nickname);
                    holder.imageCategory.setVisibility(View.GONE);
                    holder.imageAvatar.setVisibility(View.VISIBLE);
                    if(iCook.vip){
                        holder.imageVipBadge.setVisibility(View.VISIBLE);
                    }else{
                        holder.imageVipBadge.setVisibility(View.GONE);
                    }
                    // An empty or missing avatar_image_url leaves the avatar image unchanged.
                    if (!TextUtils.isEmpty(avatarUrl)) {
                        holder.imageAvatar.setImageURI(Uri.parse(avatarUrl));
                    }
                }

            }else{
                // Any other entry shows its icon and never the badge.
                holder.imageCategory.setVisibility(View.VISIBLE);
                holder.imageVipBadge.setVisibility(View.GONE);
            }

            // These cases can hide views the block above just showed. For example, 獨家優惠 with
            // iCook.vip false hides the icon, label, header and menu layout, so the row shows
            // nothing.
            switch(json.optString("name")) {
                // The 登出 row's menu layout is shown only while someone is signed in.
                case "登出":
                    holder.textCategory.setVisibility(View.VISIBLE);
                    holder.textCategory.setTextColor(context.getResources().getColor(R.color.ic_black_color));
                    Timber.d("isLogin %s", ((iCook) context.getApplicationContext()).getMe());
                    if (((iCook) context.getApplicationContext()).getMe() == null) {
                        holder.layoutMenu.setVisibility(View.GONE);
                    } else {
                        holder.layoutMenu.setVisibility(View.VISIBLE);
                    }
                    break;
                case "獨家優惠":
                    holder.textCategory.setTextColor(context.getResources().getColor(R.color.ic_black_color));
                    if (iCook.vip) {
                        holder.imageCategory.setVisibility(View.VISIBLE);
                        holder.textCategory.setVisibility(View.VISIBLE);
                        holder.viewSectionName.setVisibility(View.VISIBLE);
                        holder.layoutMenu.setVisibility(View.VISIBLE);
                    } else {
                        holder.imageCategory.setVisibility(View.GONE);
                        holder.textCategory.setVisibility(View.GONE);
                        holder.viewSectionName.setVisibility(View.GONE);
                        holder.layoutMenu.setVisibility(View.GONE);
                    }
                    break;
                // The inverse of 獨家優惠: shown, in red, only to users who are not VIP.
                case "成為愛料理VIP":
                    if (iCook.vip) {
                        holder.imageCategory.setVisibility(View.GONE);
                        holder.textCategory.setVisibility(View.GONE);
                        holder.viewSectionName.setVisibility(View.GONE);
                        holder.layoutMenu.setVisibility(View.GONE);
                    } else {
                        holder.textCategory.setTextColor(context.getResources().getColor(R.color.ic_red_color));
                        holder.imageCategory.setVisibility(View.VISIBLE);
                        holder.textCategory.setVisibility(View.VISIBLE);
                        holder.viewSectionName.setVisibility(View.VISIBLE);
                        holder.layoutMenu.setVisibility(View.VISIBLE);
                    }
                    break;
                // Every other entry is fully shown in black, which undoes any hiding left on a
                // recycled row.
                default:
                    holder.layoutMenu.setVisibility(View.VISIBLE);
                    holder.textCategory.setVisibility(View.VISIBLE);
                    holder.imageCategory.setVisibility(View.VISIBLE);
                    holder.layoutMenu.setVisibility(View.VISIBLE);
                    holder.textCategory.setTextColor(context.getResources().getColor(R.color.ic_black_color));
                    break;

            }

            // image holds a drawable resource id. With no image key the icon is hidden, even if a
            // case above showed it.
            if (json.has("image")) {
                holder.imageCategory.setImageResource(json.optInt("image"));
            } else {
                holder.imageCategory.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Holds the row's views, filled by ButterKnife.bind, so each row looks up its views only once.
     */
    static class ViewHolder {
        @BindView(R.id.img_category) ImageView imageCategory;
        @BindView(R.id.img_avatar) SimpleDraweeView imageAvatar;
        @BindView(R.id.text_categoty) TextView textCategory;
        @BindView(R.id.view_section_name) View viewSectionName;
        @BindView(R.id.text_section_name) TextView textSectionName;
        @BindView(R.id.layout_menu) LinearLayout layoutMenu;
        @BindView(R.id.img_badge) ImageView imageVipBadge;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
