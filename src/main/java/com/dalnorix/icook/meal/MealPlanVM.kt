/*
 * Backs a meal-plan calendar screen. It keeps the calendar's month range, a map from each day to
 * its meal plan id for the three months around the selected date, and the selected day's courses.
 * Plans and courses are fetched and changed through the repository's RxJava calls, and results
 * reach the UI through LiveData and single-shot events. Selecting a date in a new month calls
 * loadMonthCourses, which fills the map and then calls loadDailyCourses with that day's id; adding
 * or deleting a course can reload the same way. Dish hint rows are written through the
 * repository's DAO on coroutines, and Rx subscriptions are held until onCleared.
 */
package com.dalnorix.icook.meal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.kizitonwose.calendarview.utils.next
import com.kizitonwose.calendarview.utils.previous
import com.kizitonwose.calendarview.utils.yearMonth
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.error.ApiError
import com.dalnorix.icook.meal.data.MealPlanDishHint
import com.dalnorix.icook.meal.data.MealPlanRepository
import com.dalnorix.icook.meal.model.MealPlanCourse
import com.dalnorix.icook.meal.model.MealPlanPostCourse
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.planner.PlannerPreference
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber

class MealPlanVM : ViewModel(), KoinComponent {

    /**
     * Each Koin lookup runs only on the first read of the matching getter at the end of the class.
     */
    private val preferenceDaemonLazy = lazy { get<PrefDaemon>() }
    private val repositoryLazy = lazy { get<MealPlanRepository>() }
    private val plannerPreferenceLazy = lazy { get<PlannerPreference>() }

    /**
     * Every subscription started here is added to this list and stays in it until onCleared
     * disposes all of them.
     */
    private val disposables = mutableListOf<Disposable>()

    /**
     * Carries MealPlanResponse values wrapped in EventWraper, though the type parameter is Any.
     */
    val dailyCoursesLiveData = MutableLiveData<EventWraper<Any>>()
    val dishHintDeletedEvent = SingleLiveEvent<Any>()
    val loadingEvent = SingleLiveEvent<Boolean>()
    val dateChangedEvent = SingleLiveEvent<LocalDate>()
    val dishHintAddedEvent = SingleLiveEvent<Any>()
    val courseAddedEvent = SingleLiveEvent<Any>()
    val monthLoadedEvent = SingleLiveEvent<Unit>()
    val errorMessageEvent = SingleLiveEvent<String>()
    val clearCoursesEvent = SingleLiveEvent<Any>()
    val courseMenuEvent = SingleLiveEvent<Any>()
    val courseDeletedEvent = SingleLiveEvent<CourseOperationResponse>()

    /**
     * Both bounds move only in steps of ten months, in the init block and in selectDate.
     */
    var startMonth: YearMonth
    var endMonth: YearMonth

    /**
     * If the current month is March, the range starts in the May of the year before and ends in
     * the January of the year after.
     */
    init {
        val currentMonth = YearMonth.now()
        startMonth = currentMonth.minusMonths(10L)
        endMonth = currentMonth.plusMonths(10L)
    }

    /**
     * Keys are ISO date strings from LocalDate.toString, and values are meal plan ids, so lookups
     * must use the same form.
     */
    val monthCourseIds = mutableMapOf<String, Int>()
    // Holds the day's courses (the list and the dish hint page build their cards from them).
    val dailyCourseIds = mutableListOf<MealPlanCourse>()

    /**
     * Updated by selectDate before the login check, so it changes even when the check fails.
     */
    var selectedDate = LocalDate.now()

    override fun onCleared() {
        super.onCleared()
        disposables.forEach { it.dispose() }
    }

    fun loadMonthCourses(date: LocalDate, loadDailyCourses: Boolean) {
        // Cleared before the request, so the map stays empty while the request runs and after it
        // fails.
        monthCourseIds.clear()
        // Covers the previous, current and next month
        val startDate = date.yearMonth.previous.atDay(1).toString()
        // For a date in March, startDate is the first of February and endDate is the last day of
        // April, both as yyyy-MM-dd.
        val endDate = date.yearMonth.next.atEndOfMonth().toString()
        val disposable = repository.fetchMealPlans(startDate, endDate)
            .subscribe({ result ->
                result.mealPlans.forEach { monthCourseIds[it.date] = it.id }
                // A day with no plan gives a null lookup, which loadDailyCourses shows as an empty
                // day.
                if (loadDailyCourses) {
                    val key = date.toString()
                    loadDailyCourses(monthCourseIds[key])
                } else {
                    loadingEvent.value = false
                }
            }, { throwable ->
                showError(throwable)
                loadingEvent.value = false
            })
        addDisposable(disposable)
    }

    fun loadDailyCourses(mealPlanId: Int?) {
        dailyCourseIds.clear()
        // A null id means the day has no plan, so the view is shown with the list just cleared and
        // no request is made.
        if (mealPlanId == null) {
            dailyCoursesLiveData.value = EventWraper(MealPlanResponse.ShowDailyPlanCourses(selectedDate))
            loadingEvent.value = false
        } else {
            val disposable = repository.apiService.getMealPlanCourses(mealPlanId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    dailyCourseIds.addAll(result.mealPlanCourses)
                    dailyCoursesLiveData.value = EventWraper(MealPlanResponse.ShowDailyPlanCourses(selectedDate))
                    loadingEvent.value = false
                }, { throwable ->
                    dailyCoursesLiveData.value = EventWraper(MealPlanResponse.ClearDailyCourses)
                    loadingEvent.value = false
                    showError(throwable)
                })
            addDisposable(disposable)
        }
    }

    fun showCourseOptions(course: MealPlanCourse) {
        dailyCoursesLiveData.value = EventWraper(
            MealPlanResponse.ShowCourseOptionMenu(selectedDate.toString(), course)
        )
    }

    fun addMealPlanCourse(recipeId: Int, date: String, loadDailyCourses: Boolean) {
        val course = MealPlanPostCourse(date, recipeId)
        val gson = Gson().toJson(course)
        // The body is the Gson JSON form of MealPlanPostCourse, sent as UTF-8 JSON.
        val requestBody = gson.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val disposable = repository.apiService.addMealPlanCourse(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (loadDailyCourses) {
                    // Reloads the month around selectedDate, not around the date argument.
                    loadMonthCourses(selectedDate, true)
                } else {
                    loadingEvent.value = false
                }
            }, { throwable ->
                loadingEvent.value = false
                showError(throwable)
            })
        addDisposable(disposable)
    }

    fun deleteMealPlanCourse(date: String, course: MealPlanCourse, loadDailyCourses: Boolean) {
        val disposable = repository.apiService.deleteMealPlanCourse(course.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The deletion message is sent before any reload starts.
                dailyCoursesLiveData.value = EventWraper(
                    MealPlanResponse.ShowCourseDeletedMessage(date, course.recipe.id, course.recipe.name)
                )
                if (loadDailyCourses) {
                    loadMonthCourses(selectedDate, true)
                } else {
                    loadingEvent.value = false
                }
            }, { throwable ->
                loadingEvent.value = false
                showError(throwable)
            })
        addDisposable(disposable)
    }

    /** The dish hint page: the courses planned for the date, or none when the day has no plan. */
    fun fetchMealPlanDishHint(date: String) {
        dailyCourseIds.clear()
        val disposable = repository.fetchMealPlans(date, date)
            .flatMap { result ->
                val plan = result.mealPlans.firstOrNull { it.date == date }
                if (plan == null) {
                    Single.just(emptyList())
                } else {
                    repository.apiService.getMealPlanCourses(plan.id).subscribeOn(Schedulers.io()).map { it.mealPlanCourses }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ courses ->
                dailyCourseIds.addAll(courses)
                // A DishHintResponse is sent on courseMenuEvent, not on dailyCoursesLiveData.
                courseMenuEvent.value = DishHintResponse.NotifyDataChanged
            }, { throwable ->
                showError(throwable)
            })
        addDisposable(disposable)
    }

    /** Takes the date's course of the recipe off the dish hint page (and the plan). */
    fun clearCourse(date: String, recipeId: Any?) {
        // recipeId is compared with equals, so it must be an equal boxed Int. When no course
        // matches, the method returns without sending any event.
        val course = dailyCourseIds.firstOrNull { it.recipe.id == recipeId } ?: return
        val disposable = repository.apiService.deleteMealPlanCourse(course.id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dailyCourseIds.remove(course)
                monthCourseIds.remove(date)
                // On success the course and the date's plan entry are removed before Success is
                // sent. A failure is only logged and reported as Failure, without showError.
                courseDeletedEvent.value = CourseOperationResponse.Success
            }, { throwable ->
                Timber.d(throwable)
                courseDeletedEvent.value = CourseOperationResponse.Failure
            })
        addDisposable(disposable)
    }

    fun addMealPlanDishHint(date: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // LocalDate.parse needs an ISO date. Dates before today, and dates that already have a
            // hint, are skipped.
            if (!LocalDate.parse(date).isBefore(LocalDate.now()) && !repository.dishHintDao.existsByDate(date)) {
                repository.dishHintDao.insert(MealPlanDishHint(date))
            }
        }
    }

    fun deleteMealPlanDishHint(date: String?) {
        // A null or blank date does nothing. The smart cast lets the DAO take the non-null date.
        if (!date.isNullOrBlank()) {
            viewModelScope.launch(Dispatchers.IO) {
                if (repository.dishHintDao.existsByDate(date)) {
                    repository.dishHintDao.delete(date)
                }
            }
        }
    }

    fun selectDate(date: LocalDate) {
        val oldDate = selectedDate
        selectedDate = date
        Timber.d("old date = $oldDate, selected date = $selectedDate")
        // checkLogin is evaluated first, so its events are sent even when the same date is picked
        // again.
        if (checkLogin() && oldDate != selectedDate) {
            // Extend the calendar range when the selection gets close to either end
            when {
                // Only the first matching branch runs. If endMonth is ten months ahead and the
                // selection moves seven months ahead, the gap is 3, so the end moves ten months
                // further out.
                ChronoUnit.MONTHS.between(selectedDate.yearMonth, endMonth) <= 3L -> {
                    endMonth = endMonth.plusMonths(10L)
                    monthLoadedEvent.value = Unit
                }
                ChronoUnit.MONTHS.between(startMonth, selectedDate.yearMonth) <= 3L -> {
                    startMonth = startMonth.minusMonths(10L)
                    monthLoadedEvent.value = Unit
                }
            }
            // A new month needs fresh plan ids. Within the same month the ids in the map are
            // reused and only the day's courses are fetched.
            if (oldDate.yearMonth != selectedDate.yearMonth) {
                loadMonthCourses(selectedDate, true)
            } else {
                dateChangedEvent.value = selectedDate
                val key = selectedDate.toString()
                loadDailyCourses(monthCourseIds[key])
            }
        }
    }

    fun checkLogin(): Boolean {
        // For a non-VIP user, the day view, date and loading events are sent so the screen
        // settles, and callers stop there.
        return if (!preferenceDaemon.isVip) {
            dailyCoursesLiveData.value = EventWraper(MealPlanResponse.ShowDailyPlanCourses(selectedDate))
            dateChangedEvent.value = selectedDate
            loadingEvent.value = false
            false
        } else {
            true
        }
    }

    fun showError(throwable: Throwable) {
        // Only HTTP errors with a non-blank message reach errorMessageEvent; all other errors are
        // dropped.
        val error = ApiError.fromThrowable(throwable)
        if (error.isHttpError) {
            if (!error.message.isNullOrBlank()) {
                errorMessageEvent.value = error.message
            }
        }
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    val repository: MealPlanRepository
        get() = repositoryLazy.value

    private val preferenceDaemon: PrefDaemon
        get() = preferenceDaemonLazy.value

    val plannerPreference: PlannerPreference
        get() = plannerPreferenceLazy.value

    /**
     * Values sent on dailyCoursesLiveData; ShowLoginDialog defaults its entry point to
     * "vip_entry".
     */
    sealed class MealPlanResponse {
        data class ShowDailyPlanCourses(val currentDate: LocalDate) : MealPlanResponse()
        data class ShowCourseOptionMenu(val date: String, val course: MealPlanCourse) : MealPlanResponse()
        data class ShowCourseDeletedMessage(
            val date: String,
            val recipeId: Int,
            val recipeName: String
        ) : MealPlanResponse()
        object ClearDailyCourses : MealPlanResponse()
        object NotifyDataChanged : MealPlanResponse()
        data class ShowLoginDialog(val entryPoint: String = "vip_entry") : MealPlanResponse()
    }

    /**
     * NotifyDataChanged is the value fetchMealPlanDishHint sends on courseMenuEvent.
     */
    sealed class DishHintResponse {
        object FinishActivity : DishHintResponse()
        object NotifyDataChanged : DishHintResponse()
    }
}
