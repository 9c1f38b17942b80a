/*
 * Shows a month calendar and the courses planned for the selected day, with all state kept in the
 * activity-scoped MealPlanVM. The view model owns the selected date, the month range and the
 * per-date plan map. The fragment draws calendar cells from that state and sends taps, scrolls and
 * pull-to-refresh back as selectDate or loadMonthCourses calls. It redraws when the view model's
 * LiveData events arrive. Shared preference flags, which this class only reads or clears, decide
 * in onResume and after sign-in whether the month is reloaded.
 */
package com.dalnorix.icook.meal

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callbacks7.MealPlanFragmentCallback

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
import com.dalnorix.icook.setVisible
import com.dalnorix.icook.recipe.IngredientSelectorVM
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.FragmentEvent

import io.reactivex.android.schedulers.AndroidSchedulers

import java.time.DayOfWeek
import java.time.LocalDate

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MealPlanFragment : BaseFragment() {
    override fun getScreenName(): String = "MealPlanFragment"
    /**
     * Analytics parameters come from the tracker value captured once in onCreate.
     */
    override fun getEventParams(): String = source
    private var source: String = ""
    lateinit var mealPlanTabController: MealPlanController
    /**
     * This is non-null only between onCreateView and onDestroyView, so the binding!! calls below
     * are valid only while the view exists.
     */
    var binding: FragmentMealPlanBinding? = null
    val analyticsDaemon: AnalyticsDaemon by inject()
    /**
     * Koin scopes both view models to the host activity, so other screens in that activity share
     * their state.
     */
    private val viewModel: MealPlanVM by sharedViewModel()
    private val ingredientSelectorVM: IngredientSelectorVM by sharedViewModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = tracker.eventParams()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMealPlanBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        if (mealPlanViewModel.checkLogin()) {
            // When the screen is opened from a snackbar action, both flags are cleared first, so
            // the isMealPlanUpdated check below does not reload a second time.
            if (mealPlanViewModel.plannerPreference.sharedPreferences.getBoolean("isLaunchMealPlanFromSnackbarAction", false)) {
                mealPlanViewModel.plannerPreference.sharedPreferences.edit {
                    putBoolean("isMealPlanUpdated", false)
                }
                mealPlanViewModel.plannerPreference.sharedPreferences.edit {
                    putBoolean("isLaunchMealPlanFromSnackbarAction", false)
                }
                // The stored plan date must be ISO text; LocalDate.parse throws on any other
                // format. A missing id (-1) or a blank date skips the jump and the reload.
                val remotePlanId = mealPlanViewModel.plannerPreference.sharedPreferences.getInt("planId", -1)
                val remotePlanDate = mealPlanViewModel.plannerPreference.sharedPreferences.getString("planDate", null)
                if (remotePlanId > -1 && !remotePlanDate.isNullOrBlank()) {
                    mealPlanViewModel.selectedDate = LocalDate.parse(remotePlanDate)
                    mealPlanViewModel.loadMonthCourses(mealPlanViewModel.selectedDate, true)
                }
            }
            // This covers a plan changed elsewhere while this screen was in the background: clear
            // the flag, then reload the current month once.
            if (mealPlanViewModel.plannerPreference.sharedPreferences.getBoolean("isMealPlanUpdated", false)) {
                mealPlanViewModel.plannerPreference.sharedPreferences.edit {
                    putBoolean("isMealPlanUpdated", false)
                }
                mealPlanViewModel.loadMonthCourses(mealPlanViewModel.selectedDate, true)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showYearMonth(mealPlanViewModel.selectedDate)

        // Both arrows step relative to the first visible month and do nothing while no month is
        // laid out yet.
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

        binding!!.calendarView.dayViewResource = R.layout.calendar_day_layout
        // Each cell reads the view model at bind time, so notifyCalendarChanged is what refreshes
        // the selection and the plan marks.
        binding!!.calendarView.dayBinder = object : DayBinder<DayViewContainer> {
            override fun create(view: View) = DayViewContainer(view)
            override fun bind(container: DayViewContainer, day: CalendarDay) {
                // Containers are recycled across days, so the click and both states are set on
                // every bind.
                container.view.setOnClickListener { mealPlanViewModel.selectDate(day.date) }
                val selected = mealPlanViewModel.selectedDate == day.date
                container.textDay.text = day.date.dayOfMonth.toString()
                container.textDay.setTextColor(requireContext().getColor(
                    if (selected) R.color.ic_red_color else R.color.ic_black_color))
                container.calendarSelectedHint.setVisible(selected)
                // A day with a plan is marked; plans are keyed by the ISO date.
                container.plannerHint.setVisible(mealPlanViewModel.monthCourseIds[day.date.toString()] != null)
            }
        }
        // Weeks start on Sunday, which also fixes the first and last cells of each month used by
        // the scroll listener below.
        binding!!.calendarView.setup(
            mealPlanViewModel.startMonth,
            mealPlanViewModel.endMonth,
            DayOfWeek.SUNDAY
        )
        // This runs after setup, so the calendar opens on the month holding the current selection.
        binding!!.calendarView.scrollToDate(mealPlanViewModel.selectedDate)

        binding!!.calendarView.monthScrollListener = { calendarMonth: CalendarMonth ->
            // Shift the selected date a week toward the scrolled-to month when it lies outside its weeks
            val firstDay = calendarMonth.weekDays.first().first()
            val lastDay = calendarMonth.weekDays.last().last()
            if (mealPlanViewModel.selectedDate < firstDay.date) {
                // A selection before the month's first week cell moves forward seven days, and one
                // after the last cell moves back seven. Each move goes through selectDate, so the
                // normal date-change events fire.
                mealPlanViewModel.selectDate(mealPlanViewModel.selectedDate.plusWeeks(1))
            } else if (mealPlanViewModel.selectedDate > lastDay.date) {
                mealPlanViewModel.selectDate(mealPlanViewModel.selectedDate.minusWeeks(1))
            }
        }

        binding!!.mealPlanRecyclerView.setHasFixedSize(true)
        binding!!.mealPlanRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The controller shares this view model and supplies the list adapter, so course rows
        // follow its data.
        mealPlanTabController =
            MealPlanController(requireActivity(), mealPlanViewModel)
        binding!!.mealPlanRecyclerView.adapter = mealPlanTabController.adapter

        binding!!.layoutSwipeRefresh.setColorSchemeColors(
            binding!!.layoutSwipeRefresh.context.getColor(R.color.ic_red_color)
        )
        // Pull-to-refresh reloads the month around the selected date. The spinner is stopped by
        // the dailyCoursesLiveData and monthLoadedEvent observers.
        binding!!.layoutSwipeRefresh.setOnRefreshListener { mealPlanViewModel.loadMonthCourses(
            mealPlanViewModel.selectedDate,
            true
        ) }

        // The VM sends the day's list, course options, the deleted message and the login prompt
        // as one-shot responses on this LiveData.
        mealPlanViewModel.dailyCoursesLiveData.observe(viewLifecycleOwner, {
            MealPlanFragmentCallback(this, 3)(it)
            // The handler stops the binding's other refresh layout and redraws the selected day
            // only; this page's spinner is layoutSwipeRefresh, and every day's plan mark follows
            // the loaded month.
            binding!!.layoutSwipeRefresh.isRefreshing = false
            binding!!.calendarView.notifyCalendarChanged()
        })
        // Date changes reach the view only through this event, including those from calendar taps
        // and month scrolls.
        mealPlanViewModel.dateChangedEvent.observe(viewLifecycleOwner, {
            MealPlanFragmentCallback(this, 5)(it)
        })
        mealPlanViewModel.dishHintAddedEvent.observe(viewLifecycleOwner, {
            // The dish hint page of the selected day (DishHintSelectorActivity stands as
            // MealPlanDishHintActivity, which takes the date).
            val intent = Intent(requireContext(), MealPlanDishHintActivity::class.java)
            // The dish hint screen gets the selected day as ISO text under the "date" extra.
            intent.putExtra("date", mealPlanViewModel.selectedDate.toString())
            startActivity(intent)
        })
        // The course's recipe arrives here to pick the ingredients that go to the shopping list.
        mealPlanViewModel.courseAddedEvent.observe(viewLifecycleOwner, {
            MealPlanFragmentCallback(this, 7)(it)
        })
        // A month load that yields no daily response still stops the pull-to-refresh spinner here.
        mealPlanViewModel.monthLoadedEvent.observe(viewLifecycleOwner, {
            binding!!.layoutSwipeRefresh.isRefreshing = false
        })
        // The selector posts an empty event once its items are in the shopping list.
        ingredientSelectorVM.responseEvent.observe(viewLifecycleOwner, { event: Any? ->
            event?.let {
                // The plan is reloaded before the follow-up handler runs, and null events are
                // ignored.
                refreshCourses()
                MealPlanFragmentCallback(this, 1)(it)
            }
        })
        // After the courses are cleared, the whole month is reloaded, so the cells lose their plan
        // marks.
        mealPlanViewModel.clearCoursesEvent.observe(viewLifecycleOwner, {
            mealPlanViewModel.loadMonthCourses(mealPlanViewModel.selectedDate, true)
        })
        // Only true emissions mean a sign-in. The subscription ends at fragment DESTROY_VIEW.
        SignInUpUtils.loginEventRelay
            .compose(bindUntilEvent<Any>(FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it == true }
            .subscribe(
                {
                    // If a plan change is pending, onResume reloads and clears the flag instead,
                    // which avoids a double load.
                    if (!mealPlanViewModel.plannerPreference.sharedPreferences.getBoolean("isMealPlanUpdated", false)) {
                        refreshCourses()
                    }
                },
                Throwable::printStackTrace
            )
        // The first load on view creation follows the same rules: it needs a login and is skipped
        // when onResume will reload for a pending change.
        if (mealPlanViewModel.checkLogin() &&
            !mealPlanViewModel.plannerPreference.sharedPreferences.getBoolean("isMealPlanUpdated", false)
        ) {
            mealPlanViewModel.loadMonthCourses(mealPlanViewModel.selectedDate, true)
        }
    }

    /**
     * This is a public getter, so callbacks holding the fragment can reach the shared view model.
     */
    val mealPlanViewModel: MealPlanVM
        get() = viewModel

    fun refreshCourses() {
        // Without a login nothing loads, so the cancel listener and selector responses cannot
        // start a load for a signed-out user.
        if (mealPlanViewModel.checkLogin()) {
            mealPlanViewModel.loadMonthCourses(mealPlanViewModel.selectedDate, true)
        }
    }

    fun showYearMonth(date: LocalDate) {
        // The month is passed as its number, 1 to 12, into the year_month string format.
        binding!!.textYearMonth.text = getString(R.string.year_month, date.year, date.monthValue)
    }
}
