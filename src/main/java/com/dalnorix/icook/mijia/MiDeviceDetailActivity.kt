/*
 * Shows one smart cooker's live state and lets the user start a recipe or stop cooking on it. The
 * device and an optional recipe come from the launching intent. A single status query picks
 * standby, cooking or keep-warm styling and wires the action button for that state. Every start or
 * stop that succeeds queries the status again, so the screen moves to the device's new state. The
 * cooker's status and a paged recipe list are passed to MiDeviceDetailController, which builds the
 * detail rows.
 */
package com.dalnorix.icook.mijia

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.appcompat.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import com.evnovo.device.bean.CookerStatus
import com.evnovo.device.common.IDevice
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.mijia.list.MiDeviceListActivity
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.CategoryResult
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.retry.RetryConditionFactor
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers


import android.widget.TextView
import org.koin.android.ext.android.inject

import timber.log.Timber

class MiDeviceDetailActivity : RxAppCompatActivity() {

    /**
     * Injected by Koin on first access, so it is only resolved once fetchSmartCookerRecipes runs.
     */
    val iCookServiceInstance: ICookService by inject()
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar)!! }
    private val mi_device_recyclerView by lazy { findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.mi_device_recyclerView)!! }
    private val mi_device_cancel_btn by lazy { findViewById<View>(R.id.mi_device_cancel_btn)!! }
    private val mi_device_detail_text by lazy { findViewById<TextView>(R.id.mi_device_detail_text)!! }

    private var device: IDevice? = null

    /**
     * Set only from the "keyRecipe" extra; when present, standby shows a start button that cooks
     * this recipe.
     */
    var recipe: Recipe? = null
        private set
    val controller: MiDeviceDetailController = MiDeviceDetailController(this)

    /**
     * Next page to request from the recipe category; it goes up by one per successful response and
     * is never reset.
     */
    var page: Int = 1
    /**
     * The insertion-ordered set drops duplicate recipes, so repeated items across pages do not
     * raise its size.
     */
    val recipes: MutableSet<Recipe> = LinkedHashSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_md_device_detail)
        setSupportActionBar(toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        mi_device_recyclerView.layoutManager = LinearLayoutManager(this)
        mi_device_recyclerView.adapter = controller.adapter
        // The extra must hold a Recipe; any other Serializable makes the cast throw.
        if (intent.hasExtra("keyRecipe")) {
            val recipeJson = intent.getSerializableExtra("keyRecipe")
            recipe = recipeJson as Recipe
            controller.recipe = recipe
        }
        // Without this extra no status is ever queried, and the list stays empty because the
        // controller builds nothing until cookerStatus is set.
        if (intent.hasExtra(deviceExtraKey)) {
            device = intent.getParcelableExtra(deviceExtraKey)
            supportActionBar!!.title = device!!.name
            observeCookerStatus(device!!)
        }
    }

    companion object {
        val deviceExtraKey: String = "keyMiDevice"
    }

    /**
     * Performs one status query per call, not a continuous subscription; callers call it again
     * after each start or stop to refresh.
     */
    private fun observeCookerStatus(device: IDevice) {
        MijiaManager.getDeviceState(device, object : MijiaManager.CookerStatusCallBack {
            override fun onSucceed(result: CookerStatus) {
                // The result can arrive after the activity has begun finishing; skipping it avoids
                // touching views that are being torn down.
                if (!isFinishing) {
                    // The setter triggers a controller rebuild, so the rows update along with the
                    // toolbar styling below.
                    controller.cookerStatus = result
                    if (result.stateCode == MiDeviceStatus.getStatusCooking()) {
                        applyCookingState(device)
                    } else if (result.stateCode == MiDeviceStatus.getStatusDone()) {
                        applyKeepWarmState(device)
                    } else {
                        applyStandbyState(device)
                    }
                }

            }
        })
    }

    private fun applyStandbyState(device: IDevice) {
        applyStatusBarColor("#59963b")
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#69af45")))
        // With no recipe to start, standby only shows a text and hides the button.
        if (recipe != null) {
            mi_device_cancel_btn.setBackgroundResource(R.drawable.bg_button_green)
            mi_device_detail_text.setText(R.string.md_cooker_status_ready)
            mi_device_cancel_btn.visibility = View.VISIBLE
            mi_device_cancel_btn.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Signals the device list before the start request is sent, whether or not it
                    // then succeeds.
                    MiDeviceListActivity.relay.accept(Any())
                    // The recipe's xiaomiRecipeId is sent as its decimal string.
                    MijiaManager.startCooking(device, recipe!!.xiaomiRecipeId.toString(), object : MijiaManager.CookingCallback {
                        override
                        fun onSucceed(result: String) {
                            Toast.makeText(this@MiDeviceDetailActivity, R.string.md_recipe_start, Toast.LENGTH_SHORT).show()
                            observeCookerStatus(device)
                        }

                        override fun onFailed(i: Int, mesg: String) {
                            Toast.makeText(this@MiDeviceDetailActivity, mesg, Toast.LENGTH_SHORT).show()
                        }
                    })
                }

            })
        } else {
            mi_device_detail_text.setText(R.string.md_cooker_status_standby)
            mi_device_cancel_btn.visibility = View.GONE
        }
    }


    private fun applyKeepWarmState(device: IDevice) {
        applyStatusBarColor("#d69c29")
        // The recipe list is loaded only once; the controller needs it to match the running recipe
        // id to a name and image.
        if (recipes.isEmpty()) {
            fetchSmartCookerRecipes()
        }
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#f0af2e")))
        toolbar.setBackgroundColor(ContextCompat.getColor(this@MiDeviceDetailActivity, R.color.md_status_keep_warm))
        mi_device_detail_text.setText(R.string.md_cooker_status_keep_warm)
        mi_device_cancel_btn.setBackgroundResource(R.drawable.bg_button_orange)
        mi_device_cancel_btn.visibility = View.VISIBLE
        mi_device_cancel_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MijiaManager.stopCooking(device, object : MijiaManager.CookingCallback {
                    override
                    fun onSucceed(result: String) {
                        // Here the device list is signalled only after the stop succeeds, unlike
                        // the cooking state, which signals on the click.
                        MiDeviceListActivity.relay.accept(Any())
                        Toast.makeText(this@MiDeviceDetailActivity, R.string.md_cooker_status_standby, Toast.LENGTH_SHORT).show()
                        observeCookerStatus(device)
                    }

                    override fun onFailed(i: Int, mesg: String) {
                        Toast.makeText(this@MiDeviceDetailActivity, mesg, Toast.LENGTH_SHORT).show()
                    }
                })
            }

        })

    }

    private fun applyCookingState(device: IDevice) {

        applyStatusBarColor("#c05044")
        if (recipes.isEmpty()) {
            fetchSmartCookerRecipes()
        }
        supportActionBar!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#f06354")))
        toolbar.setBackgroundColor(ContextCompat.getColor(this@MiDeviceDetailActivity, R.color.md_status_cooking))
        mi_device_detail_text.setText(R.string.md_cooker_status_cooking)
        mi_device_cancel_btn.setBackgroundResource(R.drawable.bg_button_red)
        mi_device_cancel_btn.visibility = View.VISIBLE
        mi_device_cancel_btn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MiDeviceListActivity.relay.accept(Any())
                MijiaManager.stopCooking(device, object : MijiaManager.CookingCallback {
                    override
                    fun onSucceed(result: String) {
                        Toast.makeText(this@MiDeviceDetailActivity, R.string.md_cooker_status_standby, Toast.LENGTH_SHORT).show()
                        observeCookerStatus(device)
                    }

                    override fun onFailed(i: Int, mesg: String) {
                        Toast.makeText(this@MiDeviceDetailActivity, mesg, Toast.LENGTH_SHORT).show()
                    }
                })
            }
        })
    }


    /**
     * Loads recipes one page at a time and calls itself after each page until the category is
     * complete, then passes the whole set to the controller once. Example: recipesCount 45 with
     * pages of 20 gives sizes 20 and 40, both below 45, so pages 2 and 3 are fetched; at 45 it
     * stops. A null recipesCount counts as 0 and stops after the first page. On error it only
     * logs, and the controller keeps whatever set it had.
     */
    private fun fetchSmartCookerRecipes() {
        // bindUntilEvent disposes the request on DESTROY, so no callback reaches a destroyed
        // activity; 3 and 500 ms are passed to the connection-error retry policy.
        iCookServiceInstance.getCategory(600, page, "date")
                .compose(this.bindUntilEvent<CategoryResult>(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .retryWhen(RetryConditionFactor.whenConnectionError(3, 500L))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    page += 1
                    recipes.addAll(it.recipes)
                    // Keep loading pages until the whole category has been collected
                    if (!it.recipes.isEmpty() && (it.recipesCount ?: 0) > recipes.size) {
                        fetchSmartCookerRecipes()
                    } else {
                        controller.setSmartCookerRecipe(recipes)
                    }
                }, Consumer {
                    Timber.e(it)
                })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow behaves like the back button; all other items are left unhandled.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else false
    }


    /**
     * Takes a color string in the form Color.parseColor accepts; on devices below Lollipop it does
     * nothing.
     */
    private fun applyStatusBarColor(colorString: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            // This flag is required for the window to draw the status bar background, otherwise
            // statusBarColor has no effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.parseColor(colorString)
        }
    }
}
