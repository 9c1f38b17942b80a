/*
 * Hosts a browsing-history fragment in an ad-bearing container and lets the user clear that
 * history. onCreate adds the fragment on a fresh start and subscribes to the shared error bus.
 * Errors tagged with this class's simple name show an ErrorFragment pushed onto the back stack, or
 * pop it again when the error asks for a refresh. The menu's delete item opens a confirmation
 * dialog. Confirming calls the delete endpoint off the main thread and, on a matching result code,
 * swaps in a fresh history fragment. A one-shot flag limits exclusive-recipe analytics to one
 * event per activity instance.
 */
package com.dalnorix.icook.account;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jakewharton.rxbinding.view.RxMenuItem;
import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.BaseActivity;
import com.dalnorix.icook.fragments.ErrorFragment;
import com.dalnorix.icook.iCook;
import com.dalnorix.icook.models.Error;
import com.dalnorix.icook.network.SimpleResult;
import com.dalnorix.icook.network.iCookClient;
import com.dalnorix.icook.utils.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class UserHistoryActivity extends BaseActivity {

    /**
     * Tag that errors on the bus must carry to be handled here; errors with any other tag are
     * filtered out.
     */
    private static final String className = UserHistoryActivity.class.getSimpleName();
    private Fragment historyFragment;
    private Subscription errorSubscription;
    /**
     * Cleared on the first tracking call, so the exclusive-recipe event is sent at most once for
     * this activity instance.
     */
    private boolean exclusiveTrackingPending = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Timber.d("LoginActivity onCreate");
        Bundle bundle = getIntent().getExtras();

        setContentView(R.layout.layout_container_with_ad);
        mTitle = "瀏覽記錄";
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (historyFragment != null) fragmentTransaction.remove(historyFragment);
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // only added on a fresh start.
        if (savedInstanceState == null) {
            historyFragment = UserHistoryFragment.newInstance(bundle);
            fragmentTransaction.add(R.id.simple_fragment, historyFragment).commit();
        }

        errorSubscription = EventBus.errorBus.toObserverable()
                .filter(o -> hasMatchingTag((Error) o))
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> showError((Error) o),
                        e-> Timber.e((Throwable) e));
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the bus from delivering errors to a destroyed activity and its
        // fragment manager.
        if (errorSubscription != null) errorSubscription.unsubscribe();
        super.onDestroy();
    }

    static Boolean hasMatchingTag(Error e) {
        return  (e.getTAG().equals(className));
    }

    final void showError(Error error) {
        if(error.isRefreshFlag()){
            // Undoes the error screen pushed by the else branch, bringing back the history
            // fragment beneath it.
            getSupportFragmentManager().popBackStack();
        }else {
            getSupportFragmentManager().beginTransaction().replace(R.id.simple_fragment, ErrorFragment.newInstance(error)).addToBackStack("userHistory").commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        RxMenuItem.clicks(menu.add(getString(R.string.history_delete)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> showDeleteConfirm((Void) o),
                        e -> Timber.e((Throwable) e));
        // Index 0 assumes the delete item is the first entry in the menu at this point.
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    private void showDeleteConfirm(Void VOID) {
        new AlertDialog.Builder(this).setTitle(getString(R.string.history_delete_dialog_title))
                .setPositiveButton(getString(R.string.enter),(dialogInterface, i) -> confirmDelete(dialogInterface, i))
                .setNegativeButton(getString(R.string.cancel),(dialogInterface, i) -> dismissDialog(dialogInterface, i))
                .show();
    }

    final void confirmDelete(DialogInterface dialogInterface, int i) {
        iCookClient.createClient().deleteHistoryRecipes()
                .retry(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> onDeleteResult((SimpleResult) o ),
                        e -> Timber.e( e));
    }

    private void onDeleteResult(SimpleResult simpleResult) {
        // Only code "144" refreshes the list; any other code leaves the screen unchanged and shows
        // no message.
        if (simpleResult.getCode().equals("144")) {
            Toast.makeText(UserHistoryActivity.this, "已刪除瀏覽紀錄", Toast.LENGTH_SHORT).show();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            // The fresh fragment is built from an empty bundle, not from the intent extras used in
            // onCreate.
            historyFragment = UserHistoryFragment.newInstance(new Bundle());
            fragmentTransaction.replace(R.id.simple_fragment, historyFragment).commit();
        }
    }

    static void dismissDialog(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
    }

    public void sendVIPRecipeTracking(){
        if(exclusiveTrackingPending){
            exclusiveTrackingPending = false;
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Exclusive Recipe");
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Content");
            ((iCook) getApplication()).sendFirebase(FirebaseAnalytics.Event.VIEW_ITEM, params);
        }
    }
}
