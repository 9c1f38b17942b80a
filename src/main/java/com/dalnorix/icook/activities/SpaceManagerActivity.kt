/*
 * An activity that finishes in onCreate, so it closes at once without showing any content.
 */
package com.dalnorix.icook.activities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class SpaceManagerActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        finish()
    }
}
