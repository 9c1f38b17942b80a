/*
 * Opens a fixed web page in a custom tab on creation, then finishes at once, showing no screen of
 * its own.
 */
package com.dalnorix.icook.activities;

import android.os.Bundle;

import com.dalnorix.icook.utils.ICookUtils;

public class AboutActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ICookUtils.INSTANCE.openCustomTab(this, "https://newsroom.recipes.example");
        finish();
    }
}
