/*
 * Base for screens built around an animated view pager. onCreate requests the action bar feature,
 * loads the subclass layout and reads the ease settings from the intent. It then gives the pager
 * an adapter built from the page count and page resources, plus a listener that shows the selected
 * page index. Subclasses supply the layout id and may override the page resources and page count.
 * The screen size is stored in protected fields at the end.
 */
package com.dalnorix.icook.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.TextView;

import com.nightonke.wowoviewpager.WoWoViewPager;
import com.nightonke.wowoviewpager.WoWoViewPagerAdapter;
import com.dalnorix.icook.R;
import com.dalnorix.icook.utils.WoWoUtil;

public abstract class BaseAnimatedActivity extends BaseActivity {

    // Ease type of the page animations, read from the intent
    protected int easeType = 30;

    // Resource ids of the view pager pages
    protected Integer[] getPageImages() {
        // A new array on each call, with five entries, the same number as the default
        // getAnimationCount.
        return new Integer[]{
                2131099775,
                2131099775,
                2131099775,
                2131099775,
                2131099775,
        };
    }

    // Whether the same ease type is used when paging back
    protected boolean sameEaseTypeBack = true;
    // The animated view pager
    protected WoWoViewPager viewPager;
    // To show current page
    protected TextView pageNumberView;
    // Screen width and height
    protected int screenWidth, screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature has to come before setContentView; Android rejects window features
        // requested after content has been added.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        setContentView(getLayoutResId());
        // Runs after the layout is set and before the pager is built, so easeType and
        // sameEaseTypeBack hold the intent values from then on.
        readIntentExtras();
        // The subclass layout must contain a WoWoViewPager with this id; otherwise the result is
        // null and setAdapter below fails.
        viewPager = (WoWoViewPager) findViewById(R.id.wowo_viewpager);
        // Adapter built from the fragment manager, page count and page resources
        viewPager.setAdapter(WoWoViewPagerAdapter.a()
                .a(this.getSupportFragmentManager())
                .a(this.getAnimationCount())
                .a(getPageImages()).a());
        // The listener is attached before pageNumberView is looked up, which is why it checks that
        // field for null.
        setupPageListener(viewPager);


        // Initialize the page number textview
        pageNumberView = (TextView) findViewById(R.id.page);

        // Get the screen information
        screenWidth = WoWoUtil.getScreenWidth(this);
        screenHeight = WoWoUtil.getScreenHeight(this);
    }

    protected int getAnimationCount() {
        // Default page count passed to the adapter; subclasses may override it.
        return 5;
    }

    private void setupPageListener(WoWoViewPager view) {
        view.a(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (pageNumberView != null) {
                    // Shows the zero-based position, so the first page reads 0.
                    pageNumberView.setText(String.valueOf(position));
                }
            }
        });
    }

    private void readIntentExtras() {
        // Defaults to true when the extra is absent.
        sameEaseTypeBack = getIntent().getBooleanExtra("useSameEaseTypeBack", true);
        // An extra value n from 1 to 30 becomes easeType n minus 1, and 0 becomes 30; for example,
        // 5 gives 4. The default -1 and any value below 0 or above 30 match no case and leave
        // easeType unchanged, 30 unless it was changed before.
        int easeType2 = getIntent().getIntExtra("easeType", -1);
        switch (easeType2) {
            case 0:
                easeType = 30;
                break;
            case 1:
                easeType = 0;
                break;
            case 2:
                easeType = 1;
                break;
            case 3:
                easeType = 2;
                break;
            case 4:
                easeType = 3;
                break;
            case 5:
                easeType = 4;
                break;
            case 6:
                easeType = 5;
                break;
            case 7:
                easeType = 6;
                break;
            case 8:
                easeType = 7;
                break;
            case 9:
                easeType = 8;
                break;
            case 10:
                easeType = 9;
                break;
            case 11:
                easeType = 10;
                break;
            case 12:
                easeType = 11;
                break;
            case 13:
                easeType = 12;
                break;
            case 14:
                easeType = 13;
                break;
            case 15:
                easeType = 14;
                break;
            case 16:
                easeType = 15;
                break;
            case 17:
                easeType = 16;
                break;
            case 18:
                easeType = 17;
                break;
            case 19:
                easeType = 18;
                break;
            case 20:
                easeType = 19;
                break;
            case 21:
                easeType = 20;
                break;
            case 22:
                easeType = 21;
                break;
            case 23:
                easeType = 22;
                break;
            case 24:
                easeType = 23;
                break;
            case 25:
                easeType = 24;
                break;
            case 26:
                easeType = 25;
                break;
            case 27:
                easeType = 26;
                break;
            case 28:
                easeType = 27;
                break;
            case 29:
                easeType = 28;
                break;
            case 30:
                easeType = 29;
                break;
        }
    }

    /**
     * Layout loaded in onCreate; it must hold the pager with id wowo_viewpager and may hold a page
     * view with id page.
     */
    protected abstract int getLayoutResId();
}
