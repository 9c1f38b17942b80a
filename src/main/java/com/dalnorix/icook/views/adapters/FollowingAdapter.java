/*
 * Lists followed users from a JSON array, each row showing an entry's nickname and avatar image.
 * Rows reuse recycled views through a ViewHolder stored as the view tag. getItem goes through
 * getJsonObject, which turns a failed lookup into null.
 */
package com.dalnorix.icook.views.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.DraweeView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.utils.FrescoUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FollowingAdapter extends BaseAdapter {
  private JSONArray jsonArray;
  private LayoutInflater inflater;

  public FollowingAdapter(Context context, JSONArray jsonArray) {
    this.jsonArray = jsonArray;
    this.inflater = LayoutInflater.from(context);
  }

  @Override
  public int getCount() {
    return jsonArray.a();
  }

  @Override
  public Object getItem(int i) {
    return getJsonObject(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View convertView, ViewGroup viewGroup) {
    ViewHolder holder;
    JSONObject jsonObject = getJsonObject(i);

    // When the entry cannot be read, the row is not bound and convertView is returned as given.
    if (jsonObject != null) {
      if (convertView == null) {
        convertView = inflater.inflate(R.layout.item_following, viewGroup, false);
        holder = new ViewHolder(convertView);
        convertView.setTag(holder);
      } else {
        holder = (ViewHolder) convertView.getTag();
      }

      holder.text_user.setText(jsonObject.i("nickname"));
      // The avatar URL is trimmed, so surrounding whitespace in the JSON value does not reach the
      // image loader.
      String avatarURL = jsonObject.i("avatar_image_url").trim();
      FrescoUtils.INSTANCE.loadImage((DraweeView) holder.img_user, avatarURL);
    }

    return convertView;
  }

  public JSONObject getJsonObject(int location) {
    JSONObject jsonObject = null;
    // A JSONException is printed and swallowed, leaving null for the caller.
    try {
      jsonObject = jsonArray.b(location);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return jsonObject;
  }

  static class ViewHolder {
    @BindView(R.id.text_user)
    TextView text_user;
    @BindView(R.id.img_user)
    SimpleDraweeView img_user;

    public ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }
}
