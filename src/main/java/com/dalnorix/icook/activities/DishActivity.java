/*
 * Shows a single dish in one fragment, taking its id from the intent, and swaps in an error screen
 * for error events tagged with this class's name. When the intent is flagged as a deep link, the
 * id arrives as a string extra and is parsed and written back as an int extra before being read.
 * If parsing fails, the error is logged and the id falls back to 0. Back first collapses the
 * fragment's expanded bottom sheet and otherwise takes the normal back action.
 */
package com.dalnorix.icook.activities;

import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.FragmentTransaction;

import com.dalnorix.icook.R;
import com.dalnorix.icook.fragments.DishFragment;
import com.dalnorix.icook.fragments.ErrorFragment;
import com.dalnorix.icook.models.Error;
import com.dalnorix.icook.utils.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class DishActivity extends BaseActivity {
    private String TAG = DishActivity.class.getSimpleName();

    private DishFragment dishFragment;
    private Subscription errorSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_only_fragment);

        if (getIntent().getBooleanExtra("is_deep_link_flag", false)) {
            try {
                // getIntExtra returns its default for a string-typed extra, so the string is
                // converted and stored back under the same "id" key.
                getIntent().putExtra("id", Integer.valueOf(getIntent().getExtras().getString("id")));
            } catch (NumberFormatException e) {
                Timber.e(e);
            }
        }
        Integer dishId = getIntent().getIntExtra("id", 0);

        // Runs on every creation, including recreation, so a new fragment is added each time with
        // the id read above.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (dishFragment != null) {
            fragmentTransaction.remove(dishFragment);
        }
        dishFragment = DishFragment.newInstance(dishId);
        fragmentTransaction.add(R.id.simple_fragment, dishFragment).commit();

        errorSubscription = EventBus.errorBus.toObserverable()
                .filter(this::matchesTag)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showError,
                        throwable -> Timber.e(throwable)
                );
    }

    @Override
    protected void onDestroy() {
        if (errorSubscription != null) {
            errorSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    final Boolean matchesTag(Error error) {
        return error.getTAG().equals(TAG);
    }

    final void showError(Error error) {
        if (error.isRefreshFlag()) {
            getSupportFragmentManager().popBackStack();
        } else {
            ErrorFragment errorFragment = ErrorFragment.newInstance(error);
            getSupportFragmentManager().beginTransaction().replace(R.id.simple_fragment, errorFragment).addToBackStack("dish").commit();
        }
    }

    @Override
    public void onBackPressed() {
        if (dishFragment.bottomSheetBehavior != null && (dishFragment.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)) {
            dishFragment.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            super.onBackPressed();
        }
    }
}
