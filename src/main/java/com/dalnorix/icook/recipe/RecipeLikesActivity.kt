/*
 * Shows the users who liked a recipe in a paged list with pull-to-refresh. onCreate inflates the
 * layout and records the current screen name. onPostCreate reads the recipe id from the intent,
 * routes view-model responses and sign-in relay events to RecipeLikesEventHandler, attaches the
 * Epoxy controller, and requests the first page. onResume listens for phone verification only
 * until the next pause. onDestroy disposes the view model's subscriptions and detaches the list
 * listeners.
 */
package com.dalnorix.icook.recipe

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutLikeUserListBinding
import com.dalnorix.icook.identity.PhoneVerificationPromoDialogFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.trello.rxlifecycle3.android.ActivityEvent
import app.recipe.handlers.RecipeLikesEventHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.regex.Pattern

class RecipeLikesActivity : BaseActivity() {

    /**
     * Koin supplies this view model, and the controller receives the same instance, so both read
     * and write its likeUsers, page and disposables.
     */
    val recipeLikesVM: RecipeLikesVM by viewModel()
    lateinit var binding: LayoutLikeUserListBinding
    lateinit var controller: RecipeLikesController
    /**
     * Set to true by the scroll listener when it asks for more rows; while it stays true, later
     * scroll events request nothing from this class.
     */
    var loadingMore = false
    var hasMorePages = true
    var layoutManager: LinearLayoutManager? = null
    private var screenDetailName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LayoutLikeUserListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Read once here and returned by screenDetail.
        screenDetailName = screenTracker.getCurrentScreenName()
        showHomeAsUp = true
        title = getString(R.string.text_recipe_detail_like_user_list_title)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every subscription the view model collected, including the follow and
        // notification requests that the controller's click listeners add.
        recipeLikesVM.disposables.forEach { it.dispose() }
        // Detaches the scroll and refresh lambdas, which capture the view model and the
        // controller.
        binding.likeUserListRecyclerView.clearOnScrollListeners()
        binding.swipeRefreshLayout.setOnRefreshListener(null)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        recipeLikesVM.run {
            val intent = intent
            val extras = intent.extras
            // Deep links carry the id as a string. Only an all-digit string that fits an Int is
            // parsed; a missing, empty, signed, too big or non-numeric id falls back to
            // DEFAULT_VALUE.
            if (intent.getBooleanExtra("is_deep_link_flag", false)) {
                val p = Pattern.compile("[0-9]+")
                val id = extras?.getString("id")
                if (id != null && p.matcher(id).matches() && id.toIntOrNull() != null) {
                    recipeId = id.toInt()
                } else {
                    recipeId = DEFAULT_VALUE
                }
            } else {
                // Normal launches carry the id as an Int extra. If the extras or the key are
                // missing, the id is DEFAULT_VALUE.
                recipeId = extras?.getInt(
                    "id",
                    DEFAULT_VALUE
                ) ?: DEFAULT_VALUE
            }

            // Response events posted by the controller's listeners, such as profile launch or
            // login redirect, are passed to the handler with argument 0.
            responseEvent.observe(this@RecipeLikesActivity) { response ->
                RecipeLikesEventHandler(
                    this@RecipeLikesActivity,
                    0
                ).invoke(response)
            }
            // Tied to the activity lifecycle. The empty error consumer ignores errors, and an
            // error still ends the stream.
            SignInUpUtils.entryPointRelay
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    // Only a set entry point passes; the handler clears it back to "" after
                    // showing the login.
                    it.isNotEmpty()
                }
                .subscribe({
                    RecipeLikesEventHandler(this@RecipeLikesActivity, 1).invoke(it)
                }) { }

            controller = RecipeLikesController(recipeLikesVM)
            layoutManager = LinearLayoutManager(this@RecipeLikesActivity)

            binding.run {
                likeUserListRecyclerView.setHasFixedSize(true)
                likeUserListRecyclerView.layoutManager = layoutManager
                swipeRefreshLayout.setColorSchemeColors(getColor(R.color.ic_red_color))
                // A refresh uses the same reset as the first load: it clears the rows, goes back
                // to page 1, clears the loading flag and then requests.
                swipeRefreshLayout.setOnRefreshListener {
                    likeUsers.clear()
                    page = 1
                    loading.set(false)
                    loadRecipeLikes()
                }
                likeUserListRecyclerView.adapter = controller.adapter
                likeUserListRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        if (hasMorePages && !loadingMore && layoutManager != null) {
                            val totalItemCount = layoutManager?.itemCount ?: 0
                            val lastVisibleItem = layoutManager?.findLastVisibleItemPosition() ?: 0
                            // Request the next page once the last visible item is within 4 of the end
                            if (lastVisibleItem >= totalItemCount - 4) {
                                loadingMore = true
                                // Makes the controller add the loading footer on the rebuild it
                                // schedules.
                                controller.isLoadingMore = true
                                controller.requestModelBuild()
                                // Page 1 is requested at the end of onPostCreate and by refresh,
                                // so this listener only asks for later pages.
                                if (page != 1) {
                                    loadRecipeLikes()
                                }
                            }
                        }
                    }
                })
            }

            // The first load needs this same reset order, so state left over in the view model
            // does not carry into it.
            likeUsers.clear()
            page = 1
            loading.set(false)
            loadRecipeLikes()
        }
    }

    override fun onResume() {
        super.onResume()
        // Subscribed again on every resume and ended at pause, so at most one subscription from
        // this method is active.
        SignInUpUtils.phoneVerificationRelay
            .compose(bindUntilEvent(ActivityEvent.PAUSE))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { RecipeLikesEventHandler(this, 2).invoke(it) }
    }

    override val screenDetail: String
        get() = screenDetailName

    override val screenName: String
        get() = "RecipeLikesActivity"

    companion object {
        /**
         * Recipe id used when none can be read from the intent.
         */
        const val DEFAULT_VALUE = 0
    }

    /**
     * Reports a screen view whenever the phone-verification prompt is clicked.
     */
    class PhoneVerificationListener(private val activity: RecipeLikesActivity) : PhoneVerificationPromoDialogFragment.PhoneVerificationPromoDialogListener {
        override fun onPhoneVerificationClick() {
            activity.trackScreen()
        }
    }
}
