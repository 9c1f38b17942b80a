/*
 * Hosts the meal plan screen. It sets up a white toolbar with dark status bar icons and an up
 * arrow, then attaches a fresh MealPlanFragment to R.id.simple_fragment. It also owns a clear
 * action in the options menu. Choosing clear posts the view model's selected date, formatted as
 * month and day, on dishHintDeletedEvent. The activity observes that same event and hands the
 * string to a MealPlanActivityCallback. The menu's enabled state and color come from clearEnabled,
 * and every loadingEvent invalidates the menu so onPrepareOptionsMenu reapplies them.
 */
package com.dalnorix.icook.meal

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import androidx.core.view.WindowInsetsControllerCompat
import app.callbacks7.MealPlanActivityCallback
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutContainerBinding
import com.dalnorix.icook.utils.renderIconFont
import java.time.format.DateTimeFormatter
import org.koin.androidx.viewmodel.ext.android.viewModel

class MealPlanActivity : BaseActivity() {
    lateinit var binding: LayoutContainerBinding
    private val viewModel by viewModel<MealPlanVM>()
    /** The view model for the clear dialog's positive button (DialogClickHandler 3). */
    val viewModelLazy: Lazy<MealPlanVM>
        get() = lazy { viewModel }
    /**
     * Read only in onPrepareOptionsMenu, so a change shows up only at the next menu invalidation,
     * such as the one each loadingEvent triggers.
     */
    var clearEnabled = false
    private var mealPlanFragment: MealPlanFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutContainerBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        // Dark status bar icons are requested because the status bar is painted white on the next
        // line.
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightStatusBars = true
        window.statusBarColor = resources.getColor(R.color.ic_white_color, theme)
        binding.toolbarBinding.toolbar.setTitleTextColor(getColor(R.color.ic_black_color))
        binding.toolbarBinding.toolbar.setBackgroundColor(resources.getColor(R.color.ic_white_color, theme))
        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.let {
            it.setHomeAsUpIndicator(
                renderIconFont(
                    getString(R.string.icon_arrow_left_regular),
                    24f,
                    getColor(R.color.ic_black_color),
                )
            )
            it.setDisplayHomeAsUpEnabled(true)
        }

        showHomeAsUp = true
        toolbarTitle = getString(R.string.meal_plan_tab)

        viewModel.apply {
            // The event value is ignored; any emission just makes the menu be prepared again.
            loadingEvent.observe(this@MealPlanActivity) {
                supportInvalidateOptionsMenu()
            }
            dishHintDeletedEvent.observe(this@MealPlanActivity) {
                // Receives the month-day string posted by the clear action in
                // onOptionsItemSelected.
                MealPlanActivityCallback(this@MealPlanActivity, 1)(it)
            }
        }
        // A fragment restored into R.id.simple_fragment is removed before a fresh one is added.
        mealPlanFragment = supportFragmentManager.findFragmentById(R.id.simple_fragment) as? MealPlanFragment
        // Remove and add share one transaction, so the old and new fragment are swapped in a
        // single commit.
        supportFragmentManager.beginTransaction().apply {
            mealPlanFragment?.let {
                remove(it)
            }
            mealPlanFragment = MealPlanFragment()
            // The !! cannot fail because the field is assigned on the line above.
            add(R.id.simple_fragment, mealPlanFragment!!)
        }.commit()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_clear, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_clear -> {
                viewModel.run {
                    val currentDateStr = this.selectedDate.format(DateTimeFormatter.ofPattern("MM月dd日"))
                    // postValue delivers on the main thread later, so the observer registered in
                    // onCreate runs after this handler has returned true.
                    dishHintDeletedEvent.postValue(currentDateStr)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Both branches span the whole title, differing only in color: ic_red_color when enabled,
     * ic_red_color_a50 when disabled. The span is rebuilt from the item's current title on every
     * call.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        menu?.findItem(R.id.action_clear)?.let {
            it.isEnabled = clearEnabled
            val spanTitle = SpannableString(it.title)
            if (clearEnabled) {
                spanTitle.setSpan(
                    ForegroundColorSpan(getColor(R.color.ic_red_color)),
                    0,
                    spanTitle.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                spanTitle.setSpan(
                    ForegroundColorSpan(getColor(R.color.ic_red_color_a50)),
                    0,
                    spanTitle.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            it.title = spanTitle
        }
        return super.onPrepareOptionsMenu(menu)
    }

    companion object {
        const val defaultIndex = 0
    }
}
