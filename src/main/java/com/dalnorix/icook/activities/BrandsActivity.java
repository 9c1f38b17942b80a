/*
 * Hosts the brands list in a single fragment container and swaps it for an error screen when a
 * matching error event arrives. onCreate adds the list fragment only on a fresh start, since on
 * recreation the fragment manager restores the existing one. It then subscribes to the shared
 * error bus, sending errors whose tag equals this class's simple name to showError, and onDestroy
 * drops that subscription. A non-refresh error pushes an error fragment onto the back stack, and a
 * refresh error pops it, returning to the list.
 */
package com.dalnorix.icook.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.dalnorix.icook.R;
import com.dalnorix.icook.fragments.BrandsFragment;
import com.dalnorix.icook.fragments.ErrorFragment;
import com.dalnorix.icook.models.Error;
import com.dalnorix.icook.utils.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class BrandsActivity extends BaseActivity {
    /**
     * Errors reach this screen only when their tag equals this simple name exactly, compared
     * case-sensitively.
     */
    static final String TAG = BrandsActivity.class.getSimpleName();
    private BrandsFragment brandsFragment;
    private Subscription errorSubscription;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_container_with_menu);
        mTitle = getString(R.string.title_brands);

        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            if (brandsFragment != null) {
                fragmentTransaction.remove(brandsFragment);
            }
            brandsFragment = BrandsFragment.newInstance();
            fragmentTransaction.add(R.id.simple_fragment, brandsFragment).commit();
        }

        errorSubscription = EventBus.errorBus.toObserverable()
                .filter(BrandsActivity::matchesTag)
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

    static Boolean matchesTag(Error error) {
        return error.getTAG().equals(TAG);
    }

    /**
     * A refresh error undoes the earlier replace by popping the "brands" back-stack entry, which
     * restores the list fragment.
     */
    final void showError(Error error) {
        if (error.isRefreshFlag()) {
            getSupportFragmentManager().popBackStack();
        } else {
            ErrorFragment errorFragment = ErrorFragment.newInstance(error);
            getSupportFragmentManager().beginTransaction().replace(R.id.simple_fragment, errorFragment).addToBackStack("brands").commit();
        }
    }
}
