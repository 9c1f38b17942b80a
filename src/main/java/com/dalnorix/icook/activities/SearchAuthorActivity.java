/*
 * Runs the author search screen: every edit to the text field replaces the results fragment with a
 * new one built from the trimmed text. Each edit also renews a subscription to the shared error
 * bus, which keeps only errors tagged with this class's name. Such an error either pops the back
 * stack or shows an error fragment. An ad fragment is put in its slot once on create, and the
 * error subscription is dropped on destroy.
 */
package com.dalnorix.icook.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.dalnorix.icook.R;
import com.dalnorix.icook.fragments.AdFragment;
import com.dalnorix.icook.fragments.ErrorFragment;
import com.dalnorix.icook.fragments.SearchAuthorFragment;
import com.dalnorix.icook.models.Error;
import com.dalnorix.icook.utils.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class SearchAuthorActivity extends BaseActivity {

    /**
     * Errors are matched against this value, the class's simple name "SearchAuthorActivity".
     */
    private static final String tag = SearchAuthorActivity.class.getSimpleName();
    @BindView(R.id.edit_author_search)
    EditText editAuthor;
    private SearchAuthorFragment authorFragment;
    private AdFragment adFragment;
    private Subscription errorSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_search_author);
        ButterKnife.bind(this);

        // RxTextView emits the field's current text as soon as it is subscribed, so skip(1) keeps
        // a search from running before the user types.
        RxTextView.textChanges(editAuthor)
                .skip(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTextChanged);

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Any ad fragment already in the slot is removed in the same transaction, so only one ad
        // fragment is ever added there.
        adFragment = (AdFragment) getSupportFragmentManager().findFragmentById(R.id.ad_fragment);
        if(adFragment != null)
            ft.remove(adFragment);
        adFragment =  AdFragment.newInstance("DFPAdUnitSearchBottom");
        ft.add(R.id.ad_fragment, adFragment).commit();
    }

    private void onTextChanged(CharSequence charSequence) {
        showAuthorResults(charSequence.toString().trim());

    }

    private void showAuthorResults(String keyword) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if(ft != null) {

                authorFragment = SearchAuthorFragment.newInstance(keyword);
                // Allowing state loss lets the replace go through even if the activity's state has
                // already been saved.
                ft.replace(R.id.simple_fragment, authorFragment).commitAllowingStateLoss();

        }


        // The previous subscription is cancelled first, so each keystroke leaves exactly one error
        // handler instead of piling up handlers.
        if (errorSubscription != null)
            errorSubscription.unsubscribe();
        errorSubscription = EventBus.errorBus.toObserverable()
                .filter(SearchAuthorActivity::isOwnError)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleError, throwable -> {
                    Timber.e(throwable);
                });
    }

    static Boolean isOwnError(Error e){
        return e.getTAG().equals(tag);
    }

    final void handleError(Error e) {
        // A refresh error pops the newest back-stack entry, such as an error fragment added by the
        // other branch, so the results show again.
        if (e.isRefreshFlag()) {
            getSupportFragmentManager().popBackStack();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.simple_fragment, ErrorFragment.newInstance(e))
                    .addToBackStack("searchResult")
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onDestroy() {
        // The error subscription is kept by hand rather than bound to the lifecycle, so it must be
        // released here.
        if (errorSubscription != null)
            errorSubscription.unsubscribe();
        super.onDestroy();
    }

}
