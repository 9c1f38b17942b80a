/*
 * Runs the meal planner tab: a month calendar on top and a list of planned courses below, both
 * driven by a MealPlanVM that Koin shares at activity scope. User actions such as day taps, month
 * buttons, swipe refresh and dialog choices are passed to the view model. It answers through
 * LiveData events, and the fragment reacts by redrawing calendar days, rebuilding the controller's
 * models, or showing dialogs and snackbars. The view binding exists only between onCreateView and
 * onDestroyView, so every helper that reads binding must run while the view is alive.
 * onViewCreated sets up the calendar and the list controller before it observes and fetches.
 */
package com.dalnorix.icook.meal

import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.ui.DayBinder
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.analytic.TrackScreenView
import com.dalnorix.icook.databinding.FragmentMealPlanBinding
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.main.MainActivity
import com.dalnorix.icook.meal.model.MealPlanCourse
import com.dalnorix.icook.meal.view.DayViewContainer
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipe.IngredientSelectorDialogFragment
import com.dalnorix.icook.recipe.IngredientSelectorVM
import com.dalnorix.icook.setVisible
import com.dalnorix.icook.utils.ICookUtils
import com.trello.rxlifecycle3.components.support.RxFragment
import java.time.DayOfWeek
import java.time.LocalDate
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Implements TrackScreenView so analyticsDaemon.trackScreen(this) can read getScreenName, and
 * KoinComponent so the daemon can be obtained with by inject().
 */
class MealPlanTabFragment: RxFragment(), TrackScreenView, KoinComponent {

    /**
     * Nulled in onDestroyView so the fragment keeps no reference to a destroyed view hierarchy;
     * the binding getter below throws a NullPointerException if read outside that window.
     */
    private var _binding: FragmentMealPlanBinding? = null
    /**
     * Assigned in onViewCreated before the observers are registered, because several observers
     * call requestModelBuild on it.
     */
    private lateinit var mealPlanTabController: MealPlanTabController
    private val analyticsDaemon: AnalyticsDaemon by inject()

    private val binding: FragmentMealPlanBinding
        get() = _binding!!
    /**
     * sharedViewModel scopes this to the host activity, so selectedDate, mealPlans and the month
     * range outlive this fragment's view and are not tied to its lifetime.
     */
    private val mealPlanVM: MealPlanVM by sharedViewModel()
    /**
     * Only read for addedToShoppingListEvent, which drives the shopping list snackbar.
     */
    private val ingredientSelectorVM: IngredientSelectorVM by sharedViewModel()

    companion object {
        fun newInstance(): MealPlanTabFragment {
            return MealPlanTabFragment()
        }
    }

    override fun getScreenName(): String {
        return "v2_mealplanner"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentMealPlanBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        analyticsDaemon.trackScreen(this)
        analyticsDaemon.logEvent("v2_meal_planner", null)
        // The screen is tracked and the view model resumed on every resume, not only on first
        // display.
        mealPlanVM.resume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCalendar()
        // Recyclerview
        binding.recyclerView.apply {
            this.layoutManager = LinearLayoutManager(requireContext())
            // The controller is given the activity rather than the fragment, along with the same
            // shared view model.
            mealPlanTabController = MealPlanTabController(requireActivity(), mealPlanVM)
            this.adapter = mealPlanTabController.adapter
        }
        // Swip Refresh layout
        binding.swipeRefreshLayout.apply {
            setColorSchemeColors(ContextCompat.getColor(context, R.color.ic_red_color))
            setOnRefreshListener {
                // The refresh spinner stays visible until a ShowDailyPlanCourses response turns it
                // off.
                mealPlanVM.refresh()
            }
        }

        // observe
        observeViewModel()
        // Called after observeViewModel so the response to this fetch is handled by observers
        // bound to the current view.
        mealPlanVM.fetchMealPlans()
    }

    private fun setupCalendar() {

        // Despite the name this is a full date; only its year and month reach the title.
        val currentMonth = mealPlanVM.selectedDate

        showMonthTitle(currentMonth)

        // Calendar
        binding.apply {
            btnPrevMonth.setOnClickListener {
                mealPlanVM.showPreviousMonth()
            }
            btnNextMonth.setOnClickListener {
                mealPlanVM.showNextMonth()
            }

            calendarView.dayBinder = object : DayBinder<DayViewContainer> {
                override fun create(view: View): DayViewContainer = DayViewContainer(view)
                // Cells are reused for different dates, so the click listener, colours and both
                // hints are reset on every bind rather than only when a state changes.
                override fun bind(container: DayViewContainer, day: CalendarDay) {

                    container.view.setOnClickListener {
                        mealPlanVM.selectDate(day.date)
                    }

                    // The selected day gets white text plus selectedHint; every other day gets the
                    // normal text colour and no hint.
                    if (mealPlanVM.selectedDate == day.date) {
                        container.tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.ic_white_color))
                        container.selectedHint.setVisible(true)
                    } else {
                        container.tv.setTextColor(ContextCompat.getColor(requireContext(), R.color.ic_calendar_selected_day_text_color))
                        container.selectedHint.setVisible(false)
                    }

                    container.tv.text = day.date.dayOfMonth.toString()
                    // mealPlans is keyed by LocalDate.toString, the yyyy-MM-dd form; any non-null
                    // entry for the day shows the planner dot.
                    if (mealPlanVM.mealPlans[day.date.toString()] != null) {
                        container.plannerHint.setVisible(true)
                    } else {
                        container.plannerHint.setVisible(false)
                    }
                }
            }
            // The visible range comes from the view model, and weeks start on Sunday.
            calendarView.setup(mealPlanVM.firstYearMonth, mealPlanVM.lastYearMonth, DayOfWeek.SUNDAY)
            calendarView.f2(mealPlanVM.selectedDate)
            // Each month the user scrolls to is reported to the view model.
            calendarView.monthScrollListener = {
                mealPlanVM.onMonthScrolled(it)
            }
        }
    }

    private fun observeViewModel() {
        mealPlanVM.mealPlanResponse.observe(viewLifecycleOwner) {
            // A null result matches no branch, so a response that yields no content is ignored.
            when(val response = it.getContentIfNotHandled()) {
                is MealPlanVM.MealPlanResponse.ShowDailyPlanCourses -> {
                    // Ends the swipe refresh started at 89.
                    binding.swipeRefreshLayout.isRefreshing = false
                    binding.calendarView.f2(response.date)
                    mealPlanTabController.requestModelBuild()
                }
                is MealPlanVM.MealPlanResponse.ShowCourseOptionMenu -> showCourseOptions(response.date, response.course)
                is MealPlanVM.MealPlanResponse.ShowCourseDeletedMessage -> showCourseRemovedMessage(response.date, response.recipeId, response.recipeName)
                // Object cases are matched by equality, so no is check is needed.
                MealPlanVM.MealPlanResponse.ClearDailyCourses -> {
                    binding.calendarView.a2()
                    mealPlanTabController.requestModelBuild()
                }
                MealPlanVM.MealPlanResponse.NotifyDataChanged -> mealPlanTabController.requestModelBuild()
                is MealPlanVM.MealPlanResponse.ShowLoginDialog -> {
                    SignInUpUtils.showSignInDialog(childFragmentManager, response.source)
                }
            }
        }

        mealPlanVM.clearAllCoursesEvent.observe(viewLifecycleOwner) {
            showClearAllDialog(it)
        }

        mealPlanVM.selectedDateChangedEvent.observe(viewLifecycleOwner) {
            showMonthTitle(it)
            // The whole calendar is redrawn on a date change, so the old and new selected cells
            // both pick up the highlight set in bind.
            binding.calendarView.a2()
        }

        mealPlanVM.courseMovedEvent.observe(viewLifecycleOwner) {
            showMovedDoneMessage()
        }

        mealPlanVM.showIngredientSelectorEvent.observe(viewLifecycleOwner) {
            showIngredientSelector(it)
        }

        mealPlanVM.monthRangeChangedEvent.observe(viewLifecycleOwner) {
            // Reads the range from the view model at delivery time; the event value itself is
            // ignored.
            binding.calendarView.m2(mealPlanVM.firstYearMonth, mealPlanVM.lastYearMonth)
        }

        mealPlanVM.messageEvent.observe(viewLifecycleOwner) {
            showMessage(it)
        }

        ingredientSelectorVM.addedToShoppingListEvent.observe(viewLifecycleOwner) {
            showShoppingListSnackbar()
        }

        mealPlanVM.switchTabEvent.observe(viewLifecycleOwner) {
            (activity as? MainActivity)?.switchTab(it)
        }
    }

    private fun showClearAllDialog(date: String) {
        val builder = AlertDialog.Builder(context)
        // The date string is put into the confirm text with String.format.
        builder.setMessage(String.format(getString(R.string.meal_plan_clear_all_courses_confirm), date))
            .setCancelable(true)
            .setPositiveButton(R.string.clear) { dialog, _ ->
                mealPlanVM.clearAllCourses()
                dialog.dismiss()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun showCourseRemovedMessage(date: String, recipeId: Int, recipeName: String) {

        // Captures date and recipeId so the course can be put back after the snackbar has gone.
        val undo = {
            mealPlanVM.addCourse(date, recipeId, false)
        }

        Snackbar.make(binding.contentLayout, String.format(getString(R.string.meal_plan_remove_course_done), recipeName), Snackbar.LENGTH_LONG)
            .w0(ContextCompat.getColor(requireContext(), R.color.ic_snackbar_action_color))
            .setAction(R.string.meal_plan_remove_course_cancel) {
                // empty on purpose: the action only dismisses the snackbar, the callback below does the work
            }
            .u(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    super.onDismissed(transientBottomBar, event)
                    // Only a dismissal caused by the action button runs undo; a timeout, a swipe,
                    // or being replaced by another snackbar leaves the course removed.
                    if (event == Snackbar.Callback.DISMISS_EVENT_ACTION) {
                        undo()
                    }
                }
            })
            .c0()
    }

    private fun showCourseOptions(date: String, course: MealPlanCourse) {

        val options = arrayOf<CharSequence>(
            getString(R.string.meal_plan_add_to_shopping_list),
            getString(R.string.meal_plan_move_to_another_day),
            getString(R.string.remove)
        )

        // The items in options map by index to the which values handled below, so reordering the
        // array changes which action each row runs.
        AlertDialog.Builder(context).setTitle(course.recipe.name)
            .setItems(options) { _, which ->
                when(which) {
                    0 -> {
                        analyticsDaemon.logEvent("c2_meal_addshopping", Bundle().also {
                            it.putString("plan_date", date)
                            it.putString("recipe_id", course.recipe.id.toString())
                        })
                        mealPlanVM.addToShoppingList(course.recipe.id)
                    }
                    1 -> showDatePicker(date, course)
                    // A direct removal passes true, while the removal done as part of a move at
                    // 271 passes false.
                    2 -> mealPlanVM.removeCourse(date, course, true)
                }
            }
            .show()
    }

    private fun showDatePicker(date: String, course: MealPlanCourse) {

        // The picker opens on the current device date, not on the course's planned date.
        val c = Calendar.getInstance()
        val year = c.get(Calendar.YEAR)
        val month = c.get(Calendar.MONTH)
        val day = c.get(Calendar.DAY_OF_MONTH)

        DatePickerDialog(requireContext(),
            DatePickerDialog.OnDateSetListener { _, y, m, d ->
                mealPlanVM.addCourse("$y-${m + 1}-$d", course.recipe.id, true)
                // The course is added on the new day before it is removed from the old one.
                mealPlanVM.removeCourse(date, course, false)
            }, year, month, day).apply {
            // Both buttons are relabelled and keep the dialog itself as their click listener.
            setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.text_recipe_detail_add_to_meal_plan), this)
            setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel), this)
        }.also{ it.show()}
    }

    private fun showMessage(message: String){
        Snackbar.make(binding.contentLayout, message, Snackbar.LENGTH_SHORT).c0()
    }

    private fun showIngredientSelector(recipe: Recipe) {
        // A recipe with no cover passes a null image URL.
        IngredientSelectorDialogFragment.newInstance(
            recipe.name,
            recipe.url,
            recipe.cover?.largeURL,
            recipe.ingredientGroups
        ).show(childFragmentManager, "ingredientSelector")
    }

    private fun showMovedDoneMessage() {
        Snackbar.make(binding.contentLayout, getString(R.string.meal_plan_move_to_another_day_done), Snackbar.LENGTH_SHORT).c0()
    }

    private fun showShoppingListSnackbar() {
        Snackbar.make(binding.contentLayout, getString(R.string.text_recipe_detail_ingredient_selector_add_message), Snackbar.LENGTH_LONG)
            .w0(ContextCompat.getColor(requireContext(), R.color.ic_snackbar_action_color))
            .setAction(R.string.text_recipe_detail_ingredient_selector_check_shopping_list){
                // empty on purpose: the action only dismisses the snackbar, the callback below does the work
            }
            .u(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(snackbar: Snackbar?, event: Int) {
                    super.onDismissed(snackbar, event)
                    if (event == Snackbar.Callback.DISMISS_EVENT_ACTION) {
                        // Opens the app's own shopping list link, and only after the snackbar's
                        // action button was tapped.
                        ICookUtils.openUri(requireActivity(), "icook://launch-shopping-list")
                    }
                }
            })
            .c0()
    }

    private fun showMonthTitle(currentDate: LocalDate) {
        // monthValue runs from 1 to 12, so the title shows the calendar month directly.
        binding.monthTitle.text = getString(R.string.year_month, currentDate.year, currentDate.monthValue)
    }
}
