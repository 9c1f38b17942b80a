/*
 * Hosts the recipe-draft list in a single fragment container and swaps in an error fragment when
 * an error addressed to this screen arrives on the shared error bus. onCreate adds the list
 * fragment on a fresh start, then subscribes to errors whose tag equals this class's simple name;
 * onDestroy drops that subscription. An action-bar item opens the new-recipe editor.
 */
package com.dalnorix.icook.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Menu;
import android.view.MenuItem;

import com.jakewharton.rxbinding.view.RxMenuItem;
import com.dalnorix.icook.R;
import com.dalnorix.icook.fragments.EditorRecipeListFragment;
import com.dalnorix.icook.fragments.ErrorFragment;
import com.dalnorix.icook.models.Error;
import com.dalnorix.icook.utils.EventBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class EditorRecipeListActivity extends BaseActivity {
  /**
   * Compared against Error.getTAG(), so only errors tagged with this class name reach handleError.
   */
  private static final String simpleName = EditorRecipeListActivity.class.getSimpleName();

  private Fragment currentFragment;
  private Subscription errorSubscription;
  
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_container);
    mTitle = "食譜草稿";

    // After recreation the fragment manager restores the list fragment itself, so adding here
    // again would put a second copy in the container.
    if (savedInstanceState == null) {
      final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      if (currentFragment != null) ft.remove(currentFragment);
      currentFragment = new EditorRecipeListFragment();

      ft.add(R.id.simple_fragment, currentFragment).commit();
    }
    
    errorSubscription = EventBus.errorBus.toObserverable()
      .filter(e -> matchesTag((Error)e))
      .subscribeOn(AndroidSchedulers.mainThread())
      .subscribe(e -> handleError((Error)e), 
                 e -> Timber.e((Throwable)e));

  }

  static Boolean matchesTag(Error e) {
    return e.getTAG().equals(simpleName);
  }

  @Override protected void onDestroy() {
    if (errorSubscription != null) errorSubscription.unsubscribe();
    super.onDestroy();
  }

  /**
   * A refresh-flagged error pops the back stack, removing an ErrorFragment pushed earlier under
   * "draft". Any other error replaces the container content with an ErrorFragment and records it
   * on the back stack, so back returns to the list. commitAllowingStateLoss lets the swap go
   * through even if the bus delivers after state is saved.
   */
  final void handleError(Error error) {
    if (error.isRefreshFlag()) {
      getSupportFragmentManager().popBackStack();
    } else {
      getSupportFragmentManager().beginTransaction()
        .replace(R.id.simple_fragment, ErrorFragment.newInstance(error))
        .addToBackStack("draft")
        .commitAllowingStateLoss();
    }
  }


  /**
   * One item is added, so getItem(0) below is that item, and it is always shown; each click starts
   * the editor.
   */
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    RxMenuItem.clicks(menu.add("寫食譜"))
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(this::startNewRecipe, 
                 e -> Timber.e((Throwable)e));
    menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    return super.onCreateOptionsMenu(menu);
  }

  final void startNewRecipe(Void v) {
    startActivity(new Intent().setClass(this, EditorNewRecipeActivity.class));
  }
}
