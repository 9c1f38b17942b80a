/*
 * Hosts the liked-recipes screen in a plain container layout. onCreate stores the tracker's
 * current screen name for screenDetail, picks the toolbar title from a remote config value, and
 * puts a LikeRecipeFragment in the container. It then subscribes to the campaign event bus for the
 * life of the activity. ErrorWrap events that pass a filter go to a UI event handler, and errors
 * on the stream are logged.
 */
package com.dalnorix.icook.likes

import android.os.Bundle
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.LikeStringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import app.eventhandler.UiEventHandler
import app.shopping.functions.MultiFunction
import com.dalnorix.icook.error.errorpage.ErrorWrap
import timber.log.Timber

class LikeRecipeActivity : BaseActivity() {

    companion object {

        @JvmField
        val defaultMode = 0
    }

    private var likeFragment: LikeRecipeFragment? = null
    private var entryPoint = ""

    override val screenName: String
        get() = "LikeRecipeActivity"

    override val screenDetail: String
        get() = entryPoint

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_container)
        // This is captured once, in onCreate, and screenDetail returns it, so it holds whatever
        // the tracker reported as current when this activity was created.
        entryPoint = screenTracker.getCurrentScreenName()

        // The "LikeString" value picks the default wording or the variant one
        toolbarTitle = if(LikeStringUtils(this).remoteConfig.getLong("LikeString").toInt() == defaultMode) {
            getString(R.string.menu_like_recipes)
        } else {
            getString(R.string.variant_menu_like_recipes)
        }

        // After recreation the fragment manager has restored the fragment, so this lookup keeps
        // the reference; on a fresh start it is normally null.
        likeFragment = supportFragmentManager.findFragmentById(R.id.simple_fragment) as? LikeRecipeFragment
        // This runs only on a fresh start: any fragment found in the container is removed before a
        // new one is added, so the container never holds two.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            likeFragment?.let {
                remove(it)
            }

            likeFragment = LikeRecipeFragment().apply {
                this@LikeRecipeActivity.likeFragment = this
            }

            add(R.id.simple_fragment, likeFragment!!, null)
        }.commit()

        // Only ErrorWrap events for which the MultiFunction(8) check returns true reach handle;
        // every other event on the bus is dropped here.
        EventBus.campaignBus
                    .untilActivityDestroy(this)
                    .filter { it is ErrorWrap && MultiFunction(8)(it) as Boolean }
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handle, ::handlerError)
    }

    /** An error page of this list: the error screen is shown, or popped once it is handled. */
    private fun handle(event: Any?) {
        UiEventHandler(this, 28)(event)
    }

    /**
     * A failing stream is only logged at debug level; after that, no more events reach handle.
     */
    private fun handlerError(error: Throwable) {
        Timber.d(error)
    }

}
