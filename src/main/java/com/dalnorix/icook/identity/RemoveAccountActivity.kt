/*
 * Runs the screen where a user picks a reason and removes their account, using a view model that
 * holds the flags and the server calls. On create, the layout is bound, the view model's single
 * events are observed, and the profile is loaded, along with the subscription for VIP users. Each
 * rendered event re-evaluates the remove button from the view model's flags, while selectReason
 * moves the check mark among the four reason rows.
 */
package com.dalnorix.icook.identity

import android.os.Bundle
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutRemoveAccountBinding
import com.dalnorix.icook.network.SubscriptionResult
import com.dalnorix.icook.network.LoginResult
import app.bindings.RemoveAccountHandler
import app.bindings.RemoveAccountStateHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.viewModel

class RemoveAccountActivity : BaseActivity() {
    /**
     * Resolved lazily through Koin on first access, so the observers and subscriptions set up in
     * onCreate all share one view model instance.
     */
    val viewModel: RemoveAccountVM by viewModel()
    /**
     * Stays empty until onCreate reads the tracker, so screenDetail returns an empty string before
     * that.
     */
    private var screenId = ""
    lateinit var binding: LayoutRemoveAccountBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.layout_remove_account, null, false)
        binding = LayoutRemoveAccountBinding.bind(view)
        setContentView(binding.root)
        screenId = screenTracker.getCurrentScreenName()
        toolbarTitle = getString(R.string.text_remove_account)

        // Every event is rendered, then re-evaluates the button, whatever the event type. The
        // confirmation's RemoveAccount first removes the account at the server, whose answer
        // posts RemoveAccount again: that one is shown and signs out.
        viewModel.singleEvent.observe(this) {
            if (it is RemoveAccountVM.RemoveAccountResponse.RemoveAccount && !viewModel.removedAtServer) {
                viewModel.removeAccount()
                // This return also skips updateRemoveButton, so the button keeps its state until
                // the server's answer arrives as a second event.
                return@observe
            }
            RemoveAccountStateHandler(this, 0).invoke(it)
            updateRemoveButton()
        }

        viewModel.run {
            val subscriptionObservable = subscriptionUtils.iCookService.getSubscription()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
            val meObservable = iCookDaemon.me.toObservable()
            // VIP users wait for both the subscription and the profile
            if (prefDaemon.isVip) {
                disposables.add(
                    Observable.combineLatest(
                        subscriptionObservable,
                        meObservable,
                        BiFunction { subscription: SubscriptionResult, me: LoginResult -> subscriptionResult = subscription; me }
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        // The profile is stored and the view set; errors show a snackbar.
                        .subscribe(RemoveAccountHandler(this, 4), RemoveAccountHandler(this, 3))
                )
                // Because run is inline, this return leaves onCreate itself, so VIP users never
                // get the profile-only subscription below.
                return
            }
            disposables.add(
                meObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    // The profile is stored and the view set; errors show a snackbar.
                    .subscribe(RemoveAccountHandler(this, 4), RemoveAccountHandler(this, 3))
            )
        }
    }

    /**
     * Clears all four check icons first, so at most one row shows a check; for example,
     * selectReason(2) leaves only the notification row checked and clears focus. Type 4 checks no
     * row and focuses the free-text reason field, and any other value outside 0 to 4 just unchecks
     * everything.
     */
    fun selectReason(type: Int) {
        binding.layoutRemoveAccountReasonDuplicate.setIcon("")
        binding.layoutRemoveAccountReasonPrivacy.setIcon("")
        binding.layoutRemoveAccountReasonNotification.setIcon("")
        binding.layoutRemoveAccountReasonUseless.setIcon("")
        when (type) {
            0 -> {
                binding.layoutRemoveAccountReasonDuplicate.setIcon(R.string.icon_check_regular)
            }
            1 -> {
                binding.layoutRemoveAccountReasonPrivacy.setIcon(R.string.icon_check_regular)
            }
            2 -> {
                binding.layoutRemoveAccountReasonNotification.setIcon(R.string.icon_check_regular)
            }
            3 -> {
                binding.layoutRemoveAccountReasonUseless.setIcon(R.string.icon_check_regular)
            }
        }
        if (type == 4) {
            binding.editRemoveAccountReason.requestFocus()
        } else {
            currentFocus?.clearFocus()
        }
    }

    fun updateRemoveButton() {
        // The button is enabled only when all three view model flags are true at the moment this
        // runs; any false flag gives the gray, disabled look.
        val enabled = viewModel.run { isConfirmed && isLoading && isRemoved }
        binding.btnRemoveAccount.isEnabled = enabled
        if (enabled) {
            binding.layoutRemoveAccount.setBackgroundResource(R.drawable.background_red_rounded_corner)
            binding.btnRemoveAccount.setIconColor(getColor(R.color.ic_white_color))
            binding.btnRemoveAccount.setTextColor(getColor(R.color.ic_white_color))
        } else {
            binding.layoutRemoveAccount.setBackgroundResource(R.drawable.background_light_gray_a25_rounded_corner_22dp)
            binding.btnRemoveAccount.setIconColor(getColor(R.color.ic_light_black_color))
            binding.btnRemoveAccount.setTextColor(getColor(R.color.ic_shopping_list_sort_disable_text_color))
        }
    }

    override val screenName: String
        get() = RemoveAccountActivity::class.java.simpleName

    override val screenDetail: String
        get() = screenId
}
