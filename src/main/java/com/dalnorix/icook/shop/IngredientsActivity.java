/*
 * Hosts a single IngredientsFragment in the simple_fragment container and passes it the launch
 * intent's extras as its arguments.
 */
package com.dalnorix.icook.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.dalnorix.icook.R;
import com.dalnorix.icook.activities.BaseActivity;

public class IngredientsActivity extends BaseActivity {
    private static final String TAG = "IngredientsActivity";
    private Fragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenName = getString(R.string.ingredients);
        Bundle b = getIntent().getExtras();
        setContentView(R.layout.activity_simple_fragment);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // After a recreation the framework has already restored the previous fragment here;
        // removing it in the same transaction that adds the new one leaves exactly one in the
        // container.
        fragment = fragmentManager.findFragmentById(R.id.simple_fragment);
        if (fragment != null) {
            transaction.remove(fragment);
        }
        fragment = IngredientsFragment.newInstance(b);
        transaction.add(R.id.simple_fragment, fragment).commit();
    }
}
