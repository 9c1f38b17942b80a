/*
 * Shows a PhoneVerificationPromoFragment in R.id.simple_fragment and swaps in a new one on every
 * create. It reports a fixed screen name to analytics on each resume and stores, through
 * prefDaemon, the time the user backs out. analyticsDaemon and prefDaemon are not declared here
 * and come from BaseActivity.
 */
package com.dalnorix.icook.identity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.BaseActivity;
import com.dalnorix.icook.analytic.TrackScreenView;

public class PhoneVerificationPromoActivity extends BaseActivity implements TrackScreenView {
    private PhoneVerificationPromoFragment promoFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_verification_promo);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // After recreation the fragment manager may already hold a restored fragment. It is
        // removed and a new one added in the same transaction, so the container ends with one new
        // instance.
        promoFragment = (PhoneVerificationPromoFragment) fragmentManager.findFragmentById(R.id.simple_fragment);
        if (promoFragment != null) {
            transaction.remove(promoFragment);
        }
        promoFragment = PhoneVerificationPromoFragment.newInstance();
        transaction.add(R.id.simple_fragment, promoFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsDaemon.trackScreen(this);
    }

    @Override
    public void onBackPressed() {
        // Remember when the promo was dismissed
        prefDaemon.setPhoneVerificationPromoTime(System.currentTimeMillis());
        super.onBackPressed();
    }

    @Override
    public String getScreenName() {
        // analyticsDaemon.trackScreen reads this through TrackScreenView on every onResume.
        return "phone_verification_promo_page";
    }
}
