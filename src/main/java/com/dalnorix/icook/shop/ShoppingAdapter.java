/*
 * Backs the shopping ListView with a flat JSONArray of ingredient rows built by ShoppingFragment.
 * Each row carries its recipe's name and id, and the first row of each recipe has showTitle set.
 * getView reuses rows through ViewHolder and colours checked and unchecked items. On title rows it
 * wires the name to RecipeTabPagerActivity, the setting and alarm views to AlarmSetDialogFragment,
 * and the delete view to ShoppingActivity. Alarm display comes from the iCookAlarm array, read
 * once in the constructor and matched to rows by recipe name. The context must be a
 * ShoppingActivity for the delete and cancel paths.
 */
package com.dalnorix.icook.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evernote.android.job.JobManager;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.recipe.RecipeTabPagerActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;

import org.welnedor.jsonstore.JSONArryFile;
import org.welnedor.jsonstore.JSONObjDir;

import timber.log.Timber;

public class ShoppingAdapter extends BaseAdapter {
    final String TAG = ShoppingAdapter.class.getSimpleName();
    private Context context;
    private LayoutInflater inflater;
    /**
     * This is the same array the fragment holds. onListItemClick flips isChecked on these objects
     * and then calls notifyDataSetChanged.
     */
    private JSONArray items;
    /**
     * Read once in the constructor and never refreshed here, so alarm changes show only once a new
     * adapter is built. cancelAlarm ends by having the activity rebuild the fragment, which builds
     * one.
     */
    private JSONArray alarmArray;



    /**
     * Stored in each row's tag, so recycled rows skip the view lookups.
     */
    static class ViewHolder {
        @BindView(R.id.chk_name) CheckBox chk_name;
        @BindView(R.id.text_quantity) TextView text_quantity;
        @BindView(R.id.text_group_name) TextView text_group_name;
        @BindView(R.id.view_del) View view_del;
        @BindView(R.id.layout_header) View layout_header;
        @BindView(R.id.layout_header_spacing) View layout_header_spacing;
        @BindView(R.id.layout_header_title) View layout_header_title;
        @BindView(R.id.layout_header_alarm_setting) View layout_header_alarm_setting;
        @BindView(R.id.layout_header_alarm) View layout_header_alarm;
        @BindView(R.id.view_setting) View view_setting;
        @BindView(R.id.view_alarm) View view_alarm;
        @BindView(R.id.text_alarm) TextView text_alarm;
        @BindView(R.id.view_del_alarm) View view_del_alarm;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public Object getItem(int i) {
        return getItemObject(i);
    }

    public ShoppingAdapter(Context context, JSONArray items) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.items = items;
        JSONObjDir fileFolder = new JSONObjDir(context.getFilesDir());
        alarmArray = fileFolder.a("iCookAlarm").a();
    }

    @Override
    public int getCount() {
        return items.a();
    }

    /**
     * Returns null when b throws JSONException. getView then skips binding and returns the passed
     * view unchanged.
     */
    public JSONObject getItemObject(int i) {
        try {
            return items.b(i);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when rows are removed.
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        final JSONObject data = getItemObject(i);

        if (data != null) {
            ViewHolder viewHolder;
            // A row is inflated only when nothing is recycled, and its holder rides on the view's
            // tag.
            if (view == null) {
                view = inflater.inflate(2131427617, viewGroup, false);
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            try {
                viewHolder.chk_name.setText(data.i("name").trim());
                // Both branches set every colour, so a recycled row never keeps the previous
                // item's colours.
                if (data.b("isChecked")) {
                    viewHolder.chk_name.setChecked(true);
                    viewHolder.chk_name.setTextColor(context.getResources().getColor(2131099801));
                    viewHolder.text_quantity.setTextColor(context.getResources().getColor(2131099801));
                } else {
                    viewHolder.chk_name.setChecked(false);
                    viewHolder.chk_name.setTextColor(context.getResources().getColor(2131099771));
                    viewHolder.text_quantity.setTextColor(context.getResources().getColor(2131099788));
                }

                viewHolder.text_quantity.setText(data.i("quantity").trim());


                // Captured for the delete listener without trimming, while the other handlers trim
                // their own reads.
                final String recipeName = data.i("recipe_name");

                // Title rows, the first ingredient of each recipe, carry the group header and its
                // handlers. Other rows hide those parts.
                if (data.b("showTitle")) {
                    viewHolder.layout_header_title.setVisibility(View.VISIBLE);
                    viewHolder.layout_header_spacing.setVisibility(View.VISIBLE);
                    viewHolder.text_group_name.setVisibility(View.VISIBLE);
                    viewHolder.text_group_name.setText(data.i("recipe_name").trim());

                    Timber.a("group name %s", data.i("recipe_name"));

                    // Listeners are set on every bind; otherwise a recycled view would keep the
                    // handler of the item it showed before.
                    viewHolder.text_group_name.setOnClickListener(view1 -> {
                        Timber.a("onclick text_group_name %s", data.i("recipeId").trim());
                        Recipe recipe = new Recipe();
                        // recipeId is parsed at click time, so a non-numeric value throws
                        // NumberFormatException, which the JSONException catch does not cover.
                        recipe.setId(Integer.parseInt(data.i("recipeId")));
                        recipe.setName(data.i("recipe_name"));

                        Intent i1 = new Intent().setClass(context, RecipeTabPagerActivity.class);
                        i1.putExtra("recipe_name", recipe.getName()).putExtra("recipe_id", recipe.getId());
                        i1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        context.startActivity(i1);
                    });

                    viewHolder.view_setting.setOnClickListener(view1 -> {
                        Timber.a("onclick img_alarm %s", data.i("recipeId").trim());
                        // The setting and alarm views open the same dialog. It gets the id and
                        // trimmed name under "id" and "name", the extra keys ShopJob reads.
                        showAlarmDialog(data.h("recipeId"), data.i("recipe_name").trim());
                    });

                    viewHolder.view_alarm.setOnClickListener(view1 -> {
                        Timber.a("onclick img_alarm %s", data.i("recipeId").trim());
                        showAlarmDialog(data.h("recipeId"), data.i("recipe_name").trim());
                    });

                    viewHolder.view_del.setOnClickListener(view1 -> {
                        Timber.a("onclick btn_del %s", data.i("recipe_name").trim());
                        // This cast relies on the adapter's context being a ShoppingActivity;
                        // ShoppingFragment passes getActivity().
                        ShoppingActivity shoppingActivity = (ShoppingActivity) context;
                        shoppingActivity.showFragmentForRecipe(recipeName);
                    });

                    // findAlarm returns a new empty JSONObject when no entry has this name, so
                    // alarmObj is not null here.
                    JSONObject alarmObj = findAlarm(data.i("recipe_name").trim());
                    Timber.a("alarmObj %s %d", alarmObj, alarmObj.b());
                    // A positive b() shows the alarm time and hides the set-alarm view; otherwise
                    // the reverse. Both views are set either way, undoing any state a recycled row
                    // carried.
                    if (alarmObj.b() > 0) {
                        // The alarm_time string is read as epoch milliseconds through Long.valueOf
                        // and is formatted in the default time zone and locale. A non-numeric
                        // value throws NumberFormatException.
                        String prettyDate = new SimpleDateFormat("yyyy-MM-dd EEE HH:mm").format(Long.valueOf(alarmObj.i("alarm_time")));
                        viewHolder.text_alarm.setText(prettyDate);

                        viewHolder.layout_header_alarm.setVisibility(View.VISIBLE);
                        viewHolder.layout_header_alarm_setting.setVisibility(View.GONE);

                        viewHolder.view_del_alarm.setOnClickListener(view1 -> {
                            Timber.a("onclick img_del_alarm %s", data.i("recipe_name").trim());
                            cancelAlarm(data.i("recipe_name").trim());
                        });

                    } else {
                        viewHolder.layout_header_alarm_setting.setVisibility(View.VISIBLE);
                        viewHolder.layout_header_alarm.setVisibility(View.GONE);
                    }

                } else {
                    // Non-title rows hide every header part except layout_header itself.
                    viewHolder.layout_header.setVisibility(View.VISIBLE);
                    viewHolder.layout_header_title.setVisibility(View.GONE);
                    viewHolder.layout_header_spacing.setVisibility(View.GONE);
                    viewHolder.layout_header_alarm_setting.setVisibility(View.GONE);
                    viewHolder.layout_header_alarm.setVisibility(View.GONE);
                    viewHolder.text_group_name.setVisibility(View.GONE);
                }

            } catch (JSONException e) {
                // A JSONException aborts the bind midway, so the row keeps whatever was set before
                // the failing read.
                e.printStackTrace();
            }
        }

        return view;
    }

    /**
     * The dialog is shown on the host's support FragmentManager, so the context must be a
     * FragmentActivity.
     */
    private void showAlarmDialog(int recipeId, String recipeName) {
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();

        Bundle args = new Bundle();
        args.putInt("id", recipeId);
        args.putString("name", recipeName);

        AlarmSetDialogFragment dialog = AlarmSetDialogFragment.newInstance(args);
        dialog.show(fm, "dialog");

    }

    /**
     * A linear search by recipe name in which the first match wins. When nothing matches, the
     * fresh empty object comes back.
     */
    private JSONObject findAlarm(String recipeName) {
        JSONObject alarmObj = new JSONObject();
        Timber.a("%s alarmArray = %s", recipeName, alarmArray);
        for (int i=0; i<alarmArray.a(); i++){
            if (alarmArray.e(i).i("name").equals(recipeName)){
                alarmObj = alarmArray.e(i);

                break;
            }
        }
        return alarmObj;
    }

    /**
     * Visits every entry named recipeName, unlike ShopJob, which stops at the first id match. For
     * each match it reads job_id, passes the index to f, and steps i back so the same index is
     * checked again. It then calls the file's a with the array and passes a non-empty job_id to
     * the JobManager's b as an int.
     */
    public void cancelAlarm(String recipeName){
        JSONObjDir iCookDir = new JSONObjDir(context.getFilesDir());
        JSONArryFile file = iCookDir.a("iCookAlarm");
        JSONArray saveArray = file.a();

        JobManager mJobManager = JobManager.instance();


        for (int i=0; i<saveArray.a(); i++){
            if (saveArray.e(i).i("name").equals(recipeName)) {
                String job_id = saveArray.e(i).i("job_id");
                saveArray.f(i);
                i--;
                file.a(saveArray);
                Timber.a("alarm saveArray complete= %s", saveArray);

                // TextUtils.isEmpty treats null and empty alike, so an entry without a job id
                // skips the JobManager call. Integer.valueOf throws on a non-numeric id.
                if (!TextUtils.isEmpty(job_id)) {
                    mJobManager.b(Integer.valueOf(job_id));
                }

            }
        }

        // Rebuilding the fragment yields a new adapter whose constructor loads iCookAlarm again,
        // so the header reflects the change.
        ShoppingActivity shoppingActivity = (ShoppingActivity) context;
        shoppingActivity.resetFragment();




    }


}
