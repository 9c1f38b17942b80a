package com.dalnorix.icook.dish

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.dish.DishesActivityAction
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.campaign.CampaignActivity
import com.dalnorix.icook.campaign.CampaignDialogFragment
import com.dalnorix.icook.databinding.LayoutContainerBinding
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.CampaignFlow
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
    var recipeId: Int? = null
    var recipe: Recipe? = null

    private var fragment: DishesFragment? = null

    val tag = DishesActivity::class.java.simpleName
    var isBackDefault: Boolean = true
    val appiraterLazy: Lazy<RmpAppiraterUtils> = inject()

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

        screenDetailName = screenTracker.getCurrentScreenName()
        toolbarTitle = getString(R.string.title_dishes)

        // A DISH_RESULT extra counts as a significant event and may offer a campaign.
        if (intent.hasExtra("DISH_RESULT")) {
            appiraterLazy.value.onSignificantEvent(RmpAppiraterUtils.SignificantType.Dish)

            val dishResult = intent.getSerializableExtra("DISH_RESULT") as DishResult

            // DISH_RESULT must carry a dish, because the !! throws otherwise. The dialog is shown
            // only when a campaign is advised and not yet applied.
            if (dishResult.dish!!.haveAdviceCampaign && !dishResult.dish!!.appliedCampaign) {
                showCampaignDialog(dishResult)
            }
        }

        val bundle = Bundle()

        // Deep links pass the id as a string. When it is missing or not numeric, the id falls back
        // to DEFAULT_ID.
        if (intent.getBooleanExtra("is_deep_link_flag", false)) {
            recipeId = intent.getStringExtra("id")?.toIntOrNull() ?: DEFAULT_ID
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
        if (savedInstanceState == null) {
            val tx = fm.beginTransaction()
            fragment?.let { tx.remove(it) }
            fragment = DishesFragment()
            fragment?.arguments = bundle
            // The fragment reads recipe_id and DEEP_LINK from this bundle.
            tx.add(R.id.simple_fragment, fragment as DishesFragment)
            tx.commit()
        } else {
            fragment = fm.findFragmentById(R.id.simple_fragment) as? DishesFragment
        }

        // A recipe posted on the dish bus for this recipe closes the screen once it has no dishes
        // left; an error of this screen shows (or, handled, removes) the error page.
        EventBus.dishBus.untilActivityDestroy(this)
                .filter { DishesActivityAction(this, 2)(it) as Boolean }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ DishesActivityAction(this, 3)(it) }, { Timber.d(it) })

        EventBus.campaignBus.untilActivityDestroy(this)
                .filter { DishesActivityAction(this, 4)(it) as Boolean }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe({ DishesActivityAction(this, 5)(it) }, { Timber.d(it) })
    }

    /**
     * Requires dishResult.campaign to be non-null. Join opens the campaign page with the campaign
     * id and the uploaded dish.
     */
    fun showCampaignDialog(dishResult: DishResult) {
        val builder = CampaignDialogFragment.Builder(this)
        builder.binding.title.text = getString(R.string.campaign_dialog_title)
        builder.binding.body.text = String.format(
                getString(R.string.campaign_dialog_content),
                dishResult.campaign!!.subtitle
        )
        builder.setPositiveButton(getString(R.string.campaign_dialog_join)) {
            // The campaign page reads the flow (the uploaded dish) of a campaign not yet applied.
            startActivity(Intent(this, CampaignActivity::class.java)
                    .putExtras(bundleOf("campaignId" to dishResult.campaign!!.id,
                            "campaignFlow" to CampaignFlow().apply { dish = dishResult.dish })))
        }
        builder.setNegativeButton(getString(R.string.campaign_dialog_cancel), null)
        builder.dialog = builder.dialogBuilder.create()
        builder.dialog!!.show()
        builder.dialog!!.setOnDismissListener { trackScreen() }
    }

    public override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // This keeps getIntent current. recipeId and the fragment keep the values set in onCreate.
        setIntent(newIntent)
    }

    override fun onResume() {
        super.onResume()

        // The binding ends on pause and is renewed on each resume, so uploads that finish while
        // paused trigger no dialog.
        DishUploadEventBus.relay
                .compose(bindUntilEvent(ActivityEvent.PAUSE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ DishesActivityAction(this, 0)(it) }, { throwable -> Timber.d(throwable) })

        // A sign-in begun from the add button opens the dish editor.
        SignInUpUtils.entryPointRelay
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it == "dish_add" }
                .subscribe({ DishesActivityAction(this, 1)(it) }, { throwable -> Timber.d(throwable) })

        SignInUpUtils.loginEventRelay
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it == "dish_add" }
                .subscribe({ DishesActivityAction(this, 6)(it) }, { throwable -> Timber.d(throwable) })

        SignInUpUtils.phoneVerificationRelay.compose(bindUntilEvent(ActivityEvent.PAUSE))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { DishesActivityAction(this, 7)(it) }
    }


    override val screenName: String
        get() = DishesActivity::class.java.simpleName


    /**
     * This is set in onCreate from the tracking helper and returned by getScreenDetail.
     */
    private var screenDetailName = ""

    override val screenDetail: String
        get() = screenDetailName

}
