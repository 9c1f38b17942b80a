/*
 * Shows a single dish. onCreate reads the dish id from the launching intent, asks DishVM to load
 * it, and wires up the toolbar, the like, cover and comment controls, several Rx relays, and a
 * RecyclerView fed by DishController's adapter. DishVM's responses LiveData is routed to a
 * DishEventHandler. Scrolling near the end of the list sets isLoadingMore and may ask DishVM for
 * more comments. onResume reloads the dish on every resume after the first, and onDestroy disposes
 * DishVM's subscriptions.
 */
package com.dalnorix.icook.dish

import app.callbacks8.RxErrorCallback
import app.dispatch6.CallbackRouter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.jakewharton.rxrelay2.PublishRelay
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutDishActivityBinding
import com.dalnorix.icook.identity.PhoneVerificationPromoDialogFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.network.ICookManager
import com.dalnorix.icook.share.IntentActivitiesShareBottomSheetDialogFragment
import com.dalnorix.icook.share.ShareBottomSheetDialogFragment
import com.dalnorix.icook.utils.EdgeToEdgeHelper
import com.dalnorix.icook.utils.renderIconFont
import com.trello.rxlifecycle3.android.ActivityEvent

import io.reactivex.android.schedulers.AndroidSchedulers

import org.koin.androidx.viewmodel.ext.android.getViewModel

import app.callbacks.CommonUtils2
import app.callbacks3.FocusDispatcher
import app.dish.DishActionListener
import app.dish.DishEventHandler
import app.dish.DispatchingCallback
import app.dish.DishKeyboardRunnable

class DishActivity : BaseActivity(), AppBarLayout.OnOffsetChangedListener {

    companion object {
        /**
         * Held in the companion, so it is shared by all instances. Each activity subscribes to it
         * in onCreate until DESTROY, so one event reaches every live DishActivity on the main
         * thread.
         */
        val shareEventRelay = PublishRelay.create<Any>()

        /**
         * Toggles the post and modify buttons together, so they always share one state: red text
         * when enabled, translucent black when disabled.
         */
        private fun updateCommentButtons(activity: DishActivity, enabled: Boolean) {
            if (enabled) {
                activity.binding.btnPostComment.setTextColor(activity.getColor(R.color.ic_red_color))
                activity.binding.btnPostComment.isEnabled = true
                activity.binding.btnModifyComment.setTextColor(activity.getColor(R.color.ic_red_color))
                activity.binding.btnModifyComment.isEnabled = true
            } else {
                activity.binding.btnPostComment.setTextColor(activity.getColor(R.color.ic_light_black_color_a25))
                activity.binding.btnPostComment.isEnabled = false
                activity.binding.btnModifyComment.setTextColor(activity.getColor(R.color.ic_light_black_color_a25))
                activity.binding.btnModifyComment.isEnabled = false
            }
        }
    }

    /**
     * Resolved from Koin on first access without locking, so it relies on being touched from the
     * main thread only.
     */
    val dishVM: DishVM by lazy(mode = LazyThreadSafetyMode.NONE) {
        getViewModel()
    }

    internal lateinit var binding: LayoutDishActivityBinding
    internal lateinit var layoutManager: LinearLayoutManager
    internal lateinit var controller: DishController

    // 避免在構造時確認依賴項, 由延遲或注入屬性使用的方式
    internal val iCookManager: ICookManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        // Fetched from Koin's global context on first use, not when the activity is constructed.
        org.koin.core.context.GlobalContext.get().get<ICookManager>()
    }

    /**
     * 封面圖是否為可見狀態
     * True-可見, False-不可見
     */
    private var toolbarTitleVisible = true

    /**
     * Lets onResume skip a reload on the first resume, because onCreate has already called
     * loadDish.
     */
    private var isFirstResume = true
    /**
     * Set by the scroll listener before it asks for more items. While it is true, further scroll
     * events request nothing.
     */
    internal var isLoadingMore = false
    /**
     * Inflated from the stub only while null. A ViewStub can be inflated once, so the view is kept
     * here for reuse.
     */
    internal var progressBar: View? = null
    /**
     * When false, the scroll listener never asks for more items, however far the list is scrolled.
     */
    internal var canLoadMore = true
    /**
     * Captured once in onCreate and reported afterwards through screenDetail.
     */
    private var screenNameOnCreate = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutDishActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        screenNameOnCreate = screenTracker.getCurrentScreenName()
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            // Deep links carry the id as a string, so it is parsed here; a missing or non-numeric
            // id falls back to 0.
            dishVM.dishId = intent.getStringExtra("id")?.toIntOrNull() ?: 0
        } else {
            // Normal launches pass the id as an Int extra; it becomes 0 when absent.
            dishVM.dishId = intent.getIntExtra("id", 0)
            dishVM.isCommentsLoaded = intent.getBooleanExtra("isNewDish", false)
            dishVM.isDishLoaded = intent.getBooleanExtra("isShowCampaignDialog", false)
        }
        // Loading starts before the views are wired. Results come through dishVM.responses, which
        // is observed at the end of onCreate, and LiveData hands a new observer its latest value.
        dishVM.loadDish()
        // Shows the spinner and hides the list until the loaded data arrives.
        if (progressBar == null) progressBar = binding.progressBarStub.inflate()
        progressBar?.visibility = View.VISIBLE
        binding.dishRecyclerView.visibility = View.GONE
        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            // The back arrow is drawn from an icon font at size 24 in white.
            val drawableIcon = this@DishActivity.renderIconFont(getString(R.string.icon_arrow_left_regular), 24f, getColor(R.color.white))
            setHomeAsUpIndicator(drawableIcon)
            setDisplayHomeAsUpEnabled(true)
            title = ""
        }
        // This activity is the offset listener; onOffsetChanged drives the cover fade.
        binding.appBar.addOnOffsetChangedListener(this)
        binding.imgCover.setOnClickListener(DishActionListener(this, 4))
        binding.btnLike.setOnClickListener(DishActionListener(this, 0))
        binding.editTextComment.onFocusChangeListener = FocusDispatcher(this, 5)
        binding.editTextComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // The error is cleared first on every edit, so an overflow message disappears once the
            // text is shortened. For example, 0 chars disables both buttons, 401 chars disables
            // them and shows the overflow error, and 1 to 400 chars enables them.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val inputLength = it.toString().length
                    binding.layoutTextInputComment.error = null
                    when {
                        inputLength == 0 -> updateCommentButtons(this@DishActivity, false)
                        it.toString().length > 400 -> {
                            updateCommentButtons(this@DishActivity, false)
                            binding.layoutTextInputComment.error = getString(R.string.text_counter_overflow)
                        }
                        else -> updateCommentButtons(this@DishActivity, true)
                    }
                }
            }
        })
        binding.btnPostComment.setOnClickListener(DishActionListener(this, 1))
        binding.btnModifyComment.setOnClickListener(DishActionListener(this, 2))
        binding.btnCancelModify.setOnClickListener(DishActionListener(this, 3))
        // Events are handled on the main thread by a DishEventHandler until DESTROY, and stream
        // errors go to RxErrorCallback.
        shareEventRelay
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DispatchingCallback(DishEventHandler(this, 2), 0), DispatchingCallback(RxErrorCallback(10), 1))
        SignInUpUtils.entryPointRelay
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(DispatchingCallback(RxErrorCallback(11), 4))
                .subscribe(DispatchingCallback(RxErrorCallback(12), 5), DispatchingCallback(RxErrorCallback(13), 6))
        // bindToLifecycle ends the stream at the event opposite to the one at which it subscribed.
        // Subscribing here in onCreate therefore ends it at DESTROY.
        SignInUpUtils.loginEventRelay
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(DispatchingCallback(RxErrorCallback(14), 7))
                .subscribe(CallbackRouter(DishEventHandler(this, 1), 28), CallbackRouter(RxErrorCallback(9), 29))
        controller = DishController(dishVM)
        layoutManager = LinearLayoutManager(this)

        // Tells RecyclerView that adapter content changes do not change the view's own size.
        binding.dishRecyclerView.setHasFixedSize(true)
        binding.dishRecyclerView.layoutManager = layoutManager
        binding.dishRecyclerView.adapter = controller.adapter
        binding.dishRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Triggers when the last visible index is within 4 of the end. For example, with
                // 20 items, index 16 meets 16 >= 20 - 4.
                if (canLoadMore && !isLoadingMore) {
                    val itemCount = layoutManager.itemCount
                    val lastVisibleItemIndex = layoutManager.findLastVisibleItemPosition()
                    if (lastVisibleItemIndex >= itemCount - 4) {
                        isLoadingMore = true
                        // The controller rebuilds its models with the loading flag set before any
                        // request is made.
                        controller.isLoadingMore = true
                        controller.requestModelBuild()
                        // On comment page 1 the loading flag is set but loadComments is not
                        // called.
                        if (dishVM.commentPage != 1) dishVM.loadComments()
                    }
                }
            }
        })
        // The observer is bound to this activity's lifecycle, so it stops receiving values once
        // the activity is destroyed.
        dishVM.responses.observe(this, Observer(DishEventHandler(this, 0)))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.menu_dish, menu)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Disposes every subscription collected in the view model, then removes scroll listeners
        // before the base class tears down.
        dishVM.disposables.forEach {
            it.dispose()
        }
        binding.dishRecyclerView.clearOnScrollListeners()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_share -> {
                // content is built by CommonUtils2.concatIntString from the dish id and a base
                // address.
                val shareEventParams = ShareEventParams(
                        type = "dish",
                        contentId = dishVM.dishId,
                        content = CommonUtils2.concatIntString(dishVM.dishId, "https://recipes.example/dishes/")
                )
                // The same bundle goes to both share sheets. Its values may be null if the dish,
                // recipe or user has not loaded yet.
                val bundle = Bundle()
                bundle.putString("cover_url", dishVM.dish?.photos?.largeURL)
                bundle.putString("title", dishVM.recipe?.name)
                bundle.putString("subtitle", dishVM.user?.nickname)
                bundle.putSerializable("share_event_param", shareEventParams)

                val shareBottomSheetDialogFragment = ShareBottomSheetDialogFragment.newInstance(bundle)
                shareBottomSheetDialogFragment.clickListener = object : ShareBottomSheetDialogFragment.OnShareBottomSheetClickListener {
                    // Closing the share sheet reports this screen to tracking again.
                    override fun onShareSheetDismissed() {
                        trackScreen()
                    }
                    override fun onShareIntentSelected() {
                        val intentActivitiesShareBottomSheetDialogFragment = IntentActivitiesShareBottomSheetDialogFragment.newInstance(bundle)
                        intentActivitiesShareBottomSheetDialogFragment.show(supportFragmentManager, "IntentActivitiesShareBottomSheetDialogFragment")
                    }
                }
                // Returning true marks the share item as handled; any other item falls through to
                // the base class.
                shareBottomSheetDialogFragment.show(supportFragmentManager, "share")
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        // Subscribed on each resume and disposed at PAUSE, so only one subscription is active
        // while resumed. Each emission shows a fresh promo dialog.
        SignInUpUtils.phoneVerificationRelay
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    PhoneVerificationPromoDialogFragment().apply {
                        listener = PromoDialogListener(this@DishActivity)
                    }.show(supportFragmentManager, "phone_verification_promo_dialog")
                }

        /* 第一次從生命週期中透過 onCreate 函式載入資料 */
        if (isFirstResume) isFirstResume = false
        else {
            // Later resumes refresh the dish, for example after returning from another screen.
            dishVM.loadDish()
        }
    }

    override val screenName: String
        get() = "DishActivity"

    override val screenDetail: String
        get() = screenNameOnCreate

    /**
     * Depends only on favoritedByLoginUser. A null dish or a false value both show the unliked
     * state.
     */
    fun updateLikeButton() {
        when {
            dishVM.dish?.favoritedByLoginUser == true -> {
                binding.btnLike.setIconAndDisplayText(R.string.icon_heart_solid, R.string.text_liked)
                binding.btnLike.setIconColor(getColor(R.color.ic_red_color))
                binding.btnLike.setTextColor(getColor(R.color.ic_red_color))
            }
            else -> {
                binding.btnLike.setIconAndDisplayText(R.string.icon_heart_regular, R.string.text_like)
                binding.btnLike.setIconColor(getColor(R.color.ic_black_color))
                binding.btnLike.setTextColor(getColor(R.color.ic_black_color))
            }
        }
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, newOffset: Int) {
        // The offset is negative while collapsing. For example, with a range of 400, an offset of
        // -200 gives 0.5 and fades the cover out, and -100 gives 0.25 and fades it back in.
        val offset: Int = Math.abs(newOffset)
        val scrollRange = appBarLayout.totalScrollRange

        val percentage = offset.toFloat() / scrollRange

        if (percentage >= 0.45f) {
            // The flag makes the animation start only when the threshold is crossed, not on every
            // offset callback.
            if (toolbarTitleVisible) {
                startAlphaAnimation(View.INVISIBLE)
                toolbarTitleVisible = false
            }
        } else {
            if (!toolbarTitleVisible) {
                startAlphaAnimation(View.VISIBLE)
                toolbarTitleVisible = true
            }
        }
    }

    /**
     * @param visibility int 或是可見的或不可見的
     */
    private fun startAlphaAnimation(visibility: Int) {
        // The cover uses a hardware layer only while the fade runs; the listener drops the layer
        // at the end.
        val alphaAnimation = if (visibility == View.VISIBLE) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f)
        binding.imgCover.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        alphaAnimation.apply {
            duration = 200L
            // View animations do not change the view's real alpha, so fillAfter keeps the final
            // transparency on screen.
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationRepeat(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    binding.imgCover.setLayerType(View.LAYER_TYPE_NONE, null)
                }
            })
        }
        binding.imgCover.startAnimation(alphaAnimation)
    }

    /**
     * Each flag defaults to true. The keyboard runnable is posted after 100 ms whatever flags are
     * passed.
     */
    fun resetCommentInput(shouldClearFocus: Boolean = true, shouldClear: Boolean = true, shouldClearTargetId: Boolean = true) {
        if (shouldClear) {
            binding.editTextComment.text?.clear()
        }
        if (shouldClearFocus) {
            binding.editTextComment.clearFocus()
        }
        if (shouldClearTargetId) {
            dishVM.apply {
                // A targetIndex of -1 clears the target. NotifyDataChanged goes through the same
                // responses stream that the observer handles.
                targetIndex = -1
                responses.value = DishVM.DishResponse.NotifyDataChanged
            }
        }
        binding.editTextComment.postDelayed(DishKeyboardRunnable(this, 0), 100L)
    }

    /**
     * Reports the screen to tracking again when the user taps verification in the promo dialog.
     */
    internal inner class PromoDialogListener(private val activity: DishActivity) :
            PhoneVerificationPromoDialogFragment.PhoneVerificationPromoDialogListener {

        override fun onPhoneVerificationClick() {
            activity.trackScreen()
        }

    }

    /**
     * Hands window inset handling to EdgeToEdgeHelper for the content frame, app bar and toolbar.
     */
    override fun applyEdgeToEdge() {
        EdgeToEdgeHelper.applyEdgeToEdgeWithToolbar(
            this,
            binding.contentFrame,
            binding.appBar,
            binding.toolbar
        )
    }
}
