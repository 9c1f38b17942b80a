/*
 * Shows the dish hints saved for one meal-plan date in a two-column grid, where each dish can be
 * cleared or opened. onCreate works out the date, removes that date's reminder notification and
 * asks MealPlanVM to delete the stored hint. onPostCreate then connects the grid to
 * MealPlanDishHintController and either asks the view model to fetch that date's hints or closes
 * the screen. After that, three view-model events drive the screen: courseMenuEvent rebuilds the
 * list or finishes, clearCoursesEvent turns an item tap into clearCourse for the current date, and
 * courseDeletedEvent rebuilds the list or shows a network error.
 */
package com.dalnorix.icook.meal

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutMealPlanDishHintBinding
import com.dalnorix.icook.item.decoration.MealPlanDishHintItemDecoration
import com.dalnorix.icook.upload.ImagePicker
import org.koin.androidx.viewmodel.ext.android.viewModel

class MealPlanDishHintActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    private val mealPlanVM: MealPlanVM by viewModel()
    lateinit var controller: MealPlanDishHintController
    lateinit var binding: LayoutMealPlanDishHintBinding

    var imagePicker: ImagePicker? = null
    /**
     * Passed to ImagePicker in onActivityResult together with the system request code, and stays 0
     * unless something else sets it.
     */
    var requestCode: Int = DEFAULT_VALUE
    var date: String? = null

    /**
     * Captured once in onCreate from the screen tracker and reported through screenDetail, with an
     * empty string as the fallback.
     */
    private var screenDetailName: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutMealPlanDishHintBinding.inflate(layoutInflater)
        setContentView(binding.root)
        screenDetailName = screenTracker.getCurrentScreenName()
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
        }
        // The reminder's tap carries the date as the link's last segment (icook://show-mealplan-dish-hint/<date>).
        date = intent.getStringExtra("date") ?: intent.data?.lastPathSegment
        val notificationManager =
            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The worker posts its notification with the date string's hashCode as the id, so hashing
        // the same string here removes that notification. If date is null, Kotlin's nullable
        // hashCode gives 0.
        notificationManager.cancel(date.hashCode())
        mealPlanVM.deleteMealPlanDishHint(date)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        imagePicker = ImagePicker(this@MealPlanDishHintActivity, null)
        // Two spans: the controller's lookup gives the header both columns and each dish one, so
        // dishes sit two to a row.
        val gridListLayoutManager = GridLayoutManager(this, 2)
        controller = MealPlanDishHintController(this, mealPlanVM)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = gridListLayoutManager
        binding.recyclerView.addItemDecoration(MealPlanDishHintItemDecoration())
        binding.recyclerView.adapter = controller.adapter
        gridListLayoutManager.spanSizeLookup = controller.spanSizeLookup

        // Without a date there is nothing to show, so the screen closes itself
        if (date.isNullOrEmpty()) {
            // This is set before the observer below is attached. LiveData hands the stored value
            // to that observer once it is registered and the activity is active, so finish still
            // runs.
            mealPlanVM.courseMenuEvent.value = MealPlanVM.DishHintResponse.FinishActivity
        } else {
            mealPlanVM.fetchMealPlanDishHint(date ?: "")
        }

        mealPlanVM.courseMenuEvent.observe(this) { response ->
            if (response == MealPlanVM.DishHintResponse.FinishActivity)
                finish()
            else
                controller.requestModelBuild()
        }

        // The controller posts the tapped dish's recipe id here, and it is cleared against the
        // date this screen was opened for.
        mealPlanVM.clearCoursesEvent.observe(this) { id ->
            mealPlanVM.clearCourse(date ?: "", id)
        }

        mealPlanVM.courseDeletedEvent.observe(this) { response ->
            if (response == CourseOperationResponse.Success) {
                controller.requestModelBuild()
            } else {
                // Any result other than Success, including a failed delete, leaves the list as it
                // is and only shows the error.
                Snackbar.make(binding.root, getString(R.string.network_error_text), Snackbar.LENGTH_LONG).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker?.onActivityResult(requestCode, resultCode, data, this.requestCode)
    }

    override val screenName: String get() = "MealPlanDishHintActivity"

    override val screenDetail: String get() = screenDetailName ?: ""
}
