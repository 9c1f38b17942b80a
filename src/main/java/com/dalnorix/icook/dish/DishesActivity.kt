package com.dalnorix.icook.dish

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.campaign.CampaignDialogFragment
import com.dalnorix.icook.databinding.LayoutContainerBinding
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.DishResult
import com.dalnorix.icook.upload.DishUploadEventBus
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.RmpAppiraterUtils
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Hosts DishesFragment for one recipe's dishes and sends a newly posted dish back to the caller.
 */
class DishesActivity : BaseActivity() {
    // Deep Link direct not send recipe
    private var recipeId: Int? = null
    private var recipe: Recipe? = null

    private var fragment: DishesFragment? = null

    private val tag = DishesActivity::class.java.simpleName
    private var isBackDefault: Boolean = true
    private val appiraterLazy: RmpAppiraterUtils by inject()

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onBackPressed() {
        // When isBackDefault is false, back closes this screen directly instead of using the
        // default handling.
        if (!isBackDefault) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        title2 = trackingHelper().screenDetail()
        pageTitle = getString(R.string.title_dishes)

        // A DISH_RESULT extra counts as a significant event and may offer a campaign.
        if (intent.hasExtra("DISH_RESULT")) {
            appiraterLazy.recordSignificantEvent(RmpAppiraterUtils.SignificantType.Dish)

            val dishResult = intent.getSerializableExtra("DISH_RESULT") as DishResult

            // DISH_RESULT must carry a dish, because the !! throws otherwise. The dialog is shown
            // only when a campaign is advised and not yet applied.
            if (dishResult.dish!!.haveAdviceCampaign && !dishResult.dish!!.appliedCampaign) {
                showCampaignDialog(dishResult)
            }
        }

        val bundle = Bundle()

        // Deep links pass the id as a string. Integer.valueOf throws NumberFormatException when it
        // is missing or not numeric.
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            recipeId = Integer.valueOf(intent.getStringExtra("id"))
            bundle.putBoolean("DEEP_LINK", true)
        } else {
            // Normal launches pass the id as an int. Without one, the id falls back to DEFAULT_ID,
            // which is 0.
            recipeId = intent.getIntExtra("id", DEFAULT_ID)
            recipe = intent.getSerializableExtra("recipe") as? Recipe
            bundle.putBoolean("DEEP_LINK", false)
        }

        // create new dishes fragment
        bundle.putInt("recipe_id", recipeId!!)
        val fm = supportFragmentManager
        val tx = fm.beginTransaction()
        fragment?.let { tx.l(it) }
        fragment = DishesFragment()
        fragment?.arguments = bundle
        // The fragment reads recipe_id and DEEP_LINK from this bundle.
        tx.add(R.id.simple_fragment, fragment as DishesFragment)
        tx.d()

        // A dish posted for this recipe is returned as RESULT_OK under DISH_RESULT, and the screen
        // closes. The subscription lasts until the activity is destroyed.
        EventBus.dishBus.untilActivityDestroy(this)
                .filter {
                    it.recipeId == recipeId
                }.observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    setResult(Activity.RESULT_OK, Intent().putExtra("DISH_RESULT", it.dish))
                    finish()
                }

        EventBus.campaignBus.untilActivityDestroy(this)
                .filter {
                    // Campaign events open CampaignsActivity only for this recipe and only when
                    // the phone is verified.
                    it.targetId == recipeId && verifiedPhone
                }.subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            showActivity<CampaignsActivity>(
                                    bundleOf()
                                            .apply { putInt(PARAM_CAMPAIGN_ID, it.id) }
                            )
                        },
                        {
                            Timber.d(it)
                        }
                )
    }

    /**
     * Requires dishResult.campaign to be non-null. Join sends verified users to CampaignsActivity
     * and others to phone verification, and both get the campaign id.
     */
    fun showCampaignDialog(dishResult: DishResult) {
        CampaignDialogFragment
                .Builder(this).run {
                    binding.positiveButton.text = getString(R.string.campaign_dialog_title)
                    binding.body.text = String.format(
                            getString(R.string.campaign_dialog_content),
                            dishResult.campaign!!.subtitle
                    )

                    setPositiveButton(
                            getString(R.string.campaign_dialog_join)
                    ) { _, _ ->
                        if (context.verifiedPhone) {
                            showActivity<CampaignsActivity>(
                                    (bundleOf()).apply {
                                        putInt(
                                                PARAM_CAMPAIGN_ID,
                                                dishResult.campaign!!.id
                                        )
                                    }
                            )
                        } else showActivity<PhoneVerificationPromoActivity>(
                                (bundleOf()).apply {
                                    putInt(
                                            PARAM_CAMPAIGN_ID,
                                            dishResult.campaign!!.id
                                    )
                                }
                        )
                    }

                    setNegativeButton(
                            getString(R.string.campaign_dialog_cancel)
                    ) { _, _ -> }

                    dialog = alertDialogBuilder.create()
                    dialog!!
                }
                .apply { show() }
                .setOnDismissListener { trackScreen() }
    }

    public override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // This keeps getIntent current. recipeId and the fragment keep the values set in onCreate.
        setIntent(newIntent)
    }

    override fun onResume() {
        super.onResume()

        // The binding ends on pause and is renewed on each resume, so uploads that finish while
        // paused trigger no reload.
        DishUploadEventBus.relay
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            if (it.targetId == recipeId) {
                                fragment?.reloadDishes()
                            }
                        },
                        { throwable ->
                            Timber.d(throwable)
                        }
                )

        SignInUpUtils.entryPointRelay
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    !verifiedPhone
                }
                .subscribe(
                        {
                            // RecipeEntry reacts only for this recipe. MyRecipesEntry reacts for
                            // any recipe.
                            if (RecipeEntry == it.entry) {
                                if (it.recipeId == recipeId) {
                                    startActivityForResult(
                                            intentFor<PhoneVerificationPromoActivity>().clearTop(),
                                            REQUEST_CODE_CAMPAIGN_VERIFY
                                    )
                                }
                            } else if (MyRecipesEntry == it.entry) {
                                startActivityForResult(
                                        intentFor<PhoneVerificationPromoActivity>().clearTop(),
                                        REQUEST_CODE_CAMPAIGN_VERIFY
                                )
                            }
                        },
                        { throwable ->
                            Timber.d(throwable)
                        }
                )

        // After a login with a verified phone, targetId is forwarded as PARAM_CAMPAIGN_ID.
        SignInUpUtils.loginEventRelay
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter {
                    verifiedPhone
                }
                .subscribe(
                        { (runAfterLoginTarget, targetId) ->
                            if (runAfterLoginTarget == RecipeEntry.name && targetId == recipeId) {
                                showActivity<CampaignsActivity>(
                                        (bundleOf()).apply { putInt(PARAM_CAMPAIGN_ID, targetId) }
                                )
                            } else if (runAfterLoginTarget == MyRecipesEntry.name) {
                                showActivity<CampaignsActivity>((bundleOf()).apply { putInt(PARAM_CAMPAIGN_ID, targetId) })
                            }
                        },
                        { throwable ->
                            Timber.d(throwable)
                        }

                )


        SignInUpUtils.phoneVerificationRelay.compose(bindUntilEvent(ActivityEvent.PAUSE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {}

    }


    override val screenName: String
        get() = DishesActivity::class.java.simpleName


    /**
     * This is set in onCreate from the tracking helper and returned by getScreenDetail.
     */
    private var title2 = ""

    override fun getScreenDetail(): String {
        return title2
    }

}
