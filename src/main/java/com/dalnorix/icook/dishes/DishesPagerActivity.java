/*
 * Shows a list of dishes in a full-screen pager. A JSON array and a start index come in through
 * intent extras, the array is handed to DishesPagerAdapter, and a header overlay (user name,
 * avatar, description) is kept in step with the selected page. The position field tracks the page
 * last shown, and shareDish uses it to build a plain-text share intent. toggleDishInfo is public
 * so page fragments can fade the overlay in and out; DishesReaderFragment calls it on a photo tap.
 */
package com.dalnorix.icook.dishes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.BaseActivity;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONException;

public class DishesPagerActivity extends BaseActivity {

    private final static String TAG = DishesPagerActivity.class.getSimpleName();
    @Bind(R.id.text_username)
    TextView text_username;
    @Bind(R.id.text_message)
    TextView text_message;
    @Bind(R.id.dishes_info)
    RelativeLayout dishes_info;
    @Bind(R.id.img_user)
    ImageView img_user;
    @Bind(R.id.pager)
    ViewPager mPager;
    private DishesPagerAdapter pagerAdapter;
    private JSONArray dishesArray;
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //show the activity in full screen
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        Crashlytics.log(0, TAG, "onCreate");

        Bundle bundle = this.getIntent().getExtras();
        try {
            // If parsing throws a JSONException, dishesArray stays null and the getInt below is
            // skipped, so position keeps its default of 0.
            dishesArray = new JSONArray(bundle.getString("dataArray"));
            // Bundle.getInt returns 0 when the key is absent, so a missing "position" opens the
            // first dish.
            position = bundle.getInt("position");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setContentView(R.layout.dishes_pager);
        // Binding must follow setContentView so the views exist, and setupPager must follow
        // binding because it uses mPager.
        ButterKnife.bind(this);
        setupPager();
    }

    private void setupPager() {
        pagerAdapter = new DishesPagerAdapter(getSupportFragmentManager(), dishesArray);

        mPager.setAdapter(pagerAdapter);
        // The page-change listener is added only after this, so the start page would not fire
        // onPageSelected; showDish is called directly to fill the overlay for it.
        mPager.setCurrentItem(position);
        showDish(position);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // Each newly selected page refreshes the overlay and updates the stored position.
                showDish(arg0);
            }

        });

    }

    /**
     * Builds a one-based counter, so index 2 of 10 dishes gives "3 / 10". It then reads the user's
     * nickname and avatar URL and the dish description from the adapter's JSON. A dish with no
     * "user" object throws at the first lookup, so position is already updated but the message and
     * avatar keep the previous dish's values.
     */
    private void showDish(int position) {

        if (pagerAdapter != null)
            try {
                String description = (position + 1) + " / " + dishesArray.length();
                this.position = position;
                text_username.setText(pagerAdapter.getDish(position).getJSONObject("user")
                        .optString("nickname").trim());
                text_message.setText(pagerAdapter.getDish(position).optString("description").trim());

                b().a(description);
                loadAvatar(img_user, pagerAdapter.getDish(position).getJSONObject("user")
                        .optString("avatar_image_url").trim());

            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    /**
     * TextUtils.isEmpty is true for null as well as "", so a missing URL hides the image with
     * GONE, which frees its layout space. Otherwise Picasso loads the image asynchronously.
     */
    private void loadAvatar(ImageView img, String url) {
        if (TextUtils.isEmpty(url)) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Picasso.with(this)
                    .load(url)
                    .into(img);
        }
    }

    /**
     * Only INVISIBLE counts as hidden. Any other state, VISIBLE or GONE, takes the fade-out branch
     * and ends INVISIBLE. The fade-in comes from the app's resources and the fade-out from the
     * platform's.
     */
    public void toggleDishInfo() {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);

        if (dishes_info.getVisibility() == View.INVISIBLE) {
            dishes_info.startAnimation(fadeInAnimation);
            dishes_info.setVisibility(View.VISIBLE);
            if (b() != null) {
                b().d();
            }
        } else {
            dishes_info.startAnimation(fadeOutAnimation);
            dishes_info.setVisibility(View.INVISIBLE);
            if (b() != null) {
                b().e();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // The share item is added without an id, so onOptionsItemSelected identifies it by its
        // title.
        menu.add("分享").setIcon(R.drawable.ic_action_share).setTitle("分享").setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);


        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        CharSequence selectedItem = item.getTitle();
        int id = item.getItemId();
        // The home (up) button closes this activity.
        if (id == android.R.id.home) {
            Log.d("childactivity", "home");
            finish();
        } else if (selectedItem == "分享") {
            Runnable share = this::shareDish;
            share.run();
        }
        // Returns true for every item, so no selection is passed on to other handlers.
        return true;
    }

    final void shareDish() {
        // The shared text is the current dish's trimmed description, two spaces, then the dish
        // page URL ending in the dish's id. Both values come from the page that showDish recorded
        // last.
        String shareInfo = pagerAdapter.getDish(position).optString("description").trim() + "  http://cookbook.example/dishes/" + pagerAdapter.getDish(position).optString("id").trim();
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareInfo);
        sendIntent.setType("text/plain");
        // Wrapping in a chooser lets the user pick the receiving app each time.
        startActivity(Intent.createChooser(sendIntent, "料理"));
    }

}
