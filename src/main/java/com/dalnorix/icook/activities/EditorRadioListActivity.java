/*
 * A picker screen that sets either a recipe's servings or its cooking time, chosen by the "type"
 * extra, with the recipe passed as JSON in "recipe". The adapter lists a fixed array of options
 * for that type and checks the one matching the recipe's current value. A tap on a row records it
 * and triggers Back. onBackPressed writes the chosen value into the recipe and sends it on
 * EventBus.recipeBus before the screen closes. Pressing Back without a tap still sends the recipe,
 * with the value from the initial selection.
 */
package com.dalnorix.icook.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.models.Recipe;
import com.dalnorix.icook.utils.EventBus;

import java.util.Arrays;

import rx.android.schedulers.AndroidSchedulers;

public class EditorRadioListActivity extends BaseActivity {

    @BindView(R.id.editor_radio_listview)
    ListView listView;
    RadioListAdapter adapter;
    private int pickerType;
    private Recipe recipe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.editor_radio_listview);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        // Extras must be present; getExtras() returns null for an intent with none, and this line
        // then throws.
        recipe = new Gson().fromJson(extras.getString("recipe"), Recipe.class);
        pickerType = extras.getInt("type");

        // Any other type keeps the default title.
        switch (pickerType) {
            case RadioListAdapter.SERVINGS:
                mTitle = "份量(人份)";
                break;

            case RadioListAdapter.TIME:
                mTitle = "烹調時間(分鐘)";
                break;

            default:
                break;
        }

        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        // The adapter is an inner class that reads recipe in its constructor, so recipe must
        // already be parsed here.
        adapter = new RadioListAdapter(this,
                R.layout.editor_radio_listview, pickerType);
        listView.setAdapter(adapter);
    }

    public class RadioListAdapter extends ArrayAdapter<Integer> {

        public static final int SERVINGS = 0;
        public static final int TIME = 1;
        /**
         * The constructor replaces this. For an unknown type it stays 0, but getClicked then
         * returns 0 anyway.
         */
        private int selectedIndex = 0;
        /**
         * Index 0 is shown as the unset option, and the last entry is shown as an open-ended top
         * value.
         */
        private Integer[] servingOptions = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10};
        private Integer[] timeOptions = {0, 5, 10, 15, 20, 30, 45, 60, 90, 120, 180};
        private LayoutInflater inflater;
        private Context context;
        private int type;

        public RadioListAdapter(Context context, int resource, int type) {
            super(context, resource);
            this.context = context;
            this.type = type;

            switch (type) {
                case SERVINGS:
                    // indexOf compares with equals, so an Integer 4 finds index 4. A value not in
                    // the array, such as null servings or a time of 25, gives -1 and leaves every
                    // row unchecked.
                    selectedIndex = Arrays.asList(servingOptions).indexOf(recipe.getServings());
                    break;

                case TIME:
                    selectedIndex = Arrays.asList(timeOptions).indexOf(recipe.getTime());
                    break;

                default:
                    break;
            }

            inflater = (LayoutInflater) context.getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Value at the selected index, e.g. TIME with index 6 gives 45. With no row selected it is
         * the recipe's own value, null for unset servings. Unknown types give 0.
         */
        public Integer getClicked() {
            switch (type) {
                case SERVINGS:
                    return selectedIndex < 0 ? recipe.getServings() : servingOptions[selectedIndex];

                case TIME:
                    return selectedIndex < 0 ? recipe.getTime() : timeOptions[selectedIndex];

                default:
                    break;
            }

            return 0;
        }

        @Override
        public int getCount() {
            // For an unknown type, the super constructor was given no items, so the count falls
            // back to 0.
            switch (type) {
                case SERVINGS:
                    return servingOptions.length;

                case TIME:
                    return timeOptions.length;

                default:
                    break;
            }

            return super.getCount();
        }

        @Nullable
        @Override
        public Integer getItem(int position) {
            switch (type) {
                case SERVINGS:
                    // Positions come from getCount, so they stay inside the array.
                    return servingOptions[position];

                case TIME:
                    return timeOptions[position];

                default:
                    break;
            }

            return super.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @NonNull
        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // The holder is cached in the row's tag, so a recycled row skips the lookup by id.
            ViewHolder holder;

            if (view == null) {
                view = inflater.inflate(R.layout.editor_radio_list_item, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            switch (type) {
                case SERVINGS:
                    // For example, SERVINGS position 10 shows ">10 人份", TIME position 10 shows
                    // "180+ 分鐘", and position 0 shows the unset label for either type.
                    if (position == 0)
                        holder.text_radio.setText("未設定");
                    else if (position == servingOptions.length - 1)
                        holder.text_radio.setText(">" + String.valueOf(servingOptions[position] + " 人份"));
                    else
                        holder.text_radio.setText(String.valueOf(servingOptions[position] + " 人份"));
                    break;

                case TIME:
                    if (position == 0)
                        holder.text_radio.setText("未設定");
                    else if (position == timeOptions.length - 1)
                        holder.text_radio.setText(String.valueOf(timeOptions[position] + "+ 分鐘"));
                    else
                        holder.text_radio.setText(String.valueOf(timeOptions[position] + " 分鐘"));
                    break;

                default:
                    break;
            }

            // Only the row at selectedIndex is checked; -1 checks none.
            holder.radioButton.setChecked(position == selectedIndex);

            // Listens on the whole card, so a tap anywhere on the row selects it, not only on the
            // radio button.
            RxView.clicks(holder.cardView)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aVoid -> onOptionClicked(position, aVoid));

            return view;
        }

        /**
         * Redraws the checks, then closes through onBackPressed, which reads selectedIndex. The
         * cast needs the adapter's context to be an EditorRadioListActivity.
         */
        final void onOptionClicked(int position, Void aVoid) {
            selectedIndex = position;
            notifyDataSetChanged();
            ((EditorRadioListActivity) context).onBackPressed();
        }

        /**
         * Holds one row's views, bound by ButterKnife from the inflated row.
         */
        class ViewHolder {
            @BindView(R.id.editor_radio)
            RadioButton radioButton;
            @BindView(R.id.editor_radio_text)
            TextView text_radio;
            @BindView(R.id.editor_radio_card)
            CardView cardView;

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Sends the recipe before super.onBackPressed() closes the screen. A subscriber therefore gets
     * the updated recipe on every exit by Back, whether or not a row was tapped.
     */
    @Override
    public void onBackPressed() {
        switch (pickerType) {
            case RadioListAdapter.SERVINGS:
                recipe.setServings(adapter.getClicked());
                break;

            case RadioListAdapter.TIME:
                recipe.setTime(adapter.getClicked());
                break;

            default:
                break;
        }

        EventBus.recipeBus.send(recipe);
        super.onBackPressed();
    }
}
