package com.dalnorix.icook.meal

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.snackbar.Snackbar
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.ui.DayBinder
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.databinding.FragmentMealPlanBinding
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.meal.view.DayViewContainer
import com.dalnorix.icook.recipe.IngredientSelectorVM
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent

import io.reactivex.android.schedulers.AndroidSchedulers

import java.time.DayOfWeek
import java.time.LocalDate

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Meal plan screen: a calendar plus the course list for the selected day, both driven by the
 * activity-scoped MealPlanVM.
 */
class MealPlanFragment : BaseFragment() {
    override fun screenName(): String = "MealPlanFragment"
    override fun eventParams(): String = source
    private var source: String = ""
    private lateinit var mealPlanTabController: MealPlanController
    /**
     * Non-null only between onCreateView and onDestroyView, so every binding!! here must run
     * inside that window.
     */
    private var binding: FragmentMealPlanBinding? = null
    private val analyticsDaemon: AnalyticsDaemon by inject()
    private val viewModel: MealPlanVM by sharedViewModel()
    private val ingredientSelectorVM: IngredientSelectorVM by sharedViewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = tracker.prev()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMealPlanBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        if (mealPlanViewModel.checkLogin()) {
            // Both flags are cleared before the reload, so the isMealPlanUpdated check below does
            // not trigger a second reload in the same resume.
            if (mealPlanViewModel.plannerPreference.preferences.getBoolean("isLaunchMealPlanFromSnackbarAction", false)) {
                mealPlanViewModel.plannerPreference.preferences.edit {
                    putBoolean("isMealPlanUpdated", false)
                }
                mealPlanViewModel.plannerPreference.preferences.edit {
                    putBoolean("isLaunchMealPlanFromSnackbarAction", false)
                }
                val remotePlanId = mealPlanViewModel.plannerPreference.preferences.getInt("planId", -1)
                val remotePlanDate = mealPlanViewModel.plannerPreference.preferences.getString("planDate", null)
                // -1 and a blank date mean nothing was stored. planDate must be an ISO yyyy-MM-dd
                // string, or LocalDate.parse throws.
                if (remotePlanId > -1 && !remotePlanDate.isNullOrBlank()) {
                    mealPlanViewModel.selectedDate = LocalDate.parse(remotePlanDate)
                    mealPlanViewModel.loadMonthCourses(mealPlanViewModel.selectedDate, reload = true)
                }
            }
            if (mealPlanViewModel.plannerPreference.preferences.getBoolean("isMealPlanUpdated", false)) {
                mealPlanViewModel.plannerPreference.preferences.edit {
                    putBoolean("isMealPlanUpdated", false)
                }
                mealPlanViewModel.loadMonthCourses(mealPlanViewModel.selectedDate, reload = true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showYearMonth(mealPlanViewModel.selectedDate)

        // Steps one month back from the first visible month, not from the selected date.
        binding!!.btnMonthPrevious.setOnClickListener {
            binding?.calendarView?.findFirstVisibleMonth()
                ?.let { binding?.calendarView?.smoothScrollToMonth(it.yearMonth.minusMonths(1)) }
        }
        binding!!.btnMonthNext.setOnClickListener {
            binding?.calendarView?.findFirstVisibleMonth()?.let {
                binding?.calendarView?.smoothScrollToMonth(
                    it.yearMonth.plusMonths(1)
                )
            }
        }

        binding!!.calendarView.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view, viewModel)
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                container.day = day
                container.bindDay()
            }
        }
        // Months run from firstYearMonth to lastYearMonth with weeks starting on Sunday.
        // scrollToDate comes after setup so the target month already exists.
        binding!!.calendarView.setup(
            mealPlanViewModel.firstYearMonth,
            mealPlanViewModel.lastYearMonth,
            DayOfWeek.SUNDAY
        )
        binding!!.calendarView.scrollToDate(mealPlanViewModel.selectedDate)

        binding!!.calendarView.monthScrollListener = { calendarMonth: CalendarMonth ->
            // Shift the selected date a week toward the scrolled-to month when it lies outside its weeks
            val firstDay = calendarMonth.weekDays.first().first()
            val lastDay = calendarMonth.weekDays.last().last()
            if (mealPlanViewModel.selectedDate < firstDay.date) {
                // Moves only one week per call, so a date further out can still lie outside this
                // month's weeks afterwards.
                mealPlanViewModel.selectDate(mealPlanViewModel.selectedDate.plusWeeks(1))
            } else if (mealPlanViewModel.selectedDate > lastDay.date) {
                mealPlanViewModel.selectDate(mealPlanViewModel.selectedDate.minusWeeks(1))
            }
        }

        binding!!.mealPlanRecyclerView.setHasFixedSize(true)
        binding!!.mealPlanRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        mealPlanTabController =
            MealPlanController(requireActivity(), mealPlanViewModel)
        binding!!.mealPlanRecyclerView.adapter = mealPlanTabController.adapter

        binding!!.layoutSwipeRefresh.setColorSchemeColors(
            binding!!.layoutSwipeRefresh.context.getColor(R.color.ic_red_color)
        )
        // The spinner is switched off again by the dailyCoursesLiveData or monthLoadedEvent
        // observer.
        binding!!.layoutSwipeRefresh.setOnRefreshListener { mealPlanViewModel.loadMonthCourses(
            mealPlanViewModel.selectedDate,
            reload = true
        ) }

        mealPlanViewModel.dailyCoursesLiveData.observe(viewLifecycleOwner, {
            binding!!.run {
                layoutSwipeRefresh.isRefreshing = false
                // With no month data the list keeps what it showed before. monthCourses[it] is
                // null for a day with no courses.
                if (mealPlanViewModel.monthCourses.isNotEmpty()) {
                    mealPlanViewModel.selectedDate?.let {
                        mealPlanTabController.setData(it, mealPlanViewModel.monthCourses[it])
                    }
                }
            }
        })
        // Rebinds the day cells so the selection marker follows the new date.
        mealPlanViewModel.dateChangedEvent.observe(viewLifecycleOwner, {
            binding?.calendarView?.updateMonthData()
        })
        // LiveData gives its last value to each new view observer, so the payload is read through
        // payloadIfNotHandled rather than used directly.
        mealPlanViewModel.dishHintAddedEvent.observe(viewLifecycleOwner, {
            it.payloadIfNotHandled?.let { dishHintId ->
                val intent = Intent(requireContext(), DishHintSelectorActivity::class.java)
                intent.action = DishHintSelectorFragment.ACTION_ADD
                intent.putExtra(DishHintSelectorFragment.PLAN_ID, mealPlanViewModel.planId)
                intent.putExtra(DishHintSelectorFragment.DISH_ID, dishHintId)
                startActivity(intent)
            }
        })
        mealPlanViewModel.courseAddedEvent.observe(viewLifecycleOwner, {
            binding!!.run {
                if (!mealPlanViewModel.courseAddedSucceeded) {
                    Snackbar.make(
                        root,
                        getString(R.string.meal_plan_course_not_added),
                        Snackbar.LENGTH_LONG
                    ).show()
                } else {
                    Snackbar.make(
                        root,
                        getString(R.string.meal_plan_course_added),
                        Snackbar.LENGTH_LONG
                    ).setAction(R.string.view_shopping_list) {}
                        .addCallback(ShoppingListAddedCallback(this@MealPlanFragment))
                        .show()
                }
            }
        })
        mealPlanViewModel.monthLoadedEvent.observe(viewLifecycleOwner, {
            binding!!.layoutSwipeRefresh.isRefreshing = false
        })
        mealPlanViewModel.courseDeletedEvent.observe(viewLifecycleOwner, { payload ->
            payload.payloadIfNotHandled?.let {
                Snackbar.make(
                    binding!!.root,
                    getString(R.string.meal_plan_course_deleted),
                    Snackbar.LENGTH_LONG
                ).setAction(R.string.undo) {}
                    .addCallback(CourseDeletedCallback(this, it.courseDate, it.id))
                    .show()
            }
        })
        ingredientSelectorVM.responseEvent.observe(viewLifecycleOwner, {
            it.payloadIfNotHandled?.let { payload ->
                refreshCourses()
                Toast.makeText(requireContext(), payload, Toast.LENGTH_LONG).show()
            }
        })
        mealPlanViewModel.clearCoursesEvent.observe(viewLifecycleOwner, {
            mealPlanViewModel.loadMonthCourses(mealPlanViewModel.selectedDate, clearList = true)
        })
        // Only true emissions mean a sign-in. The subscription ends at fragment DESTROY.
        SignInUpUtils.loginEventRelay
            .compose(RxLifecycle.bindUntilEvent(lifecycleProvider, FragmentEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it }
            .subscribe(
                {
                    // When isMealPlanUpdated is set, onResume reloads and clears the flag, so no
                    // refresh is done here.
                    if (!mealPlanViewModel.plannerPreference.preferences.getBoolean("isMealPlanUpdated", false)) {
                        refreshCourses()
                    }
                },
                Throwable::printStackTrace
            )
        // onResume runs after this, and it does the reload while isMealPlanUpdated is set.
        // Skipping the load here avoids loading twice.
        if (mealPlanViewModel.checkLogin() &&
            !mealPlanViewModel.plannerPreference.preferences.getBoolean("isMealPlanUpdated", false)
        ) {
            mealPlanViewModel.loadMonthCourses(mealPlanViewModel.selectedDate, reload = true)
        }
    }

    /**
     * Public so the snackbar callbacks and listeners in this package can reach the private shared
     * VM.
     */
    val mealPlanViewModel: MealPlanVM
        get() = viewModel

    fun showYearMonth(date: LocalDate) {
        // monthValue is 1–12.
        binding!!.textYearMonth.text = getString(R.string.year_month, date.year, date.monthValue)
    }
}
