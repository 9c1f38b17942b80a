package com.dalnorix.icook.likes

import android.os.Bundle
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.LikeStringUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class LikeRecipeActivity : BaseActivity() {

    companion object {

        /**
         * Exposed as a plain static field so Java callers can read it without a companion
         * accessor.
         */
        @JvmField
        val defaultMode = 0
    }

    private var likeFragment: LikeRecipeFragment? = null
    private var entryPoint = ""

    override fun getScreenName(): String {
        return "LikeRecipeActivity"
    }

    override fun getScreenDetail(): String {
        return entryPoint
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_container)
        // getScreenDetail returns an empty string until this runs.
        entryPoint = screenTracker.entryPoint()

        // The "LikeString" value picks the default wording or the variant one
        toolbarTitle = if(LikeStringUtils(this).config().getLong("LikeString").toInt() == defaultMode) {
            getString(R.string.menu_like_recipes)
        } else {
            getString(R.string.variant_menu_like_recipes)
        }

        supportFragmentManager.beginTransaction().apply {
            likeFragment?.let {
                l(it)
            }

            likeFragment = LikeRecipeFragment().apply {
                this@LikeRecipeActivity.likeFragment = this
            }

            // Non-null here because it was assigned just above.
            i(R.id.simple_fragment, likeFragment!!, null, 1)
        }.d()

        // The subscription ends when the activity is destroyed, and only ChangeLoginStatusEvent
        // items reach handle.
        EventBus.campaignBus
                    .untilActivityDestroy(this)
                    .filter { it is ChangeLoginStatusEvent }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handle, ::handlerError)
    }

}
