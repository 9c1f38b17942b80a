package app.callbacks7

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.google.gson.Gson
import com.dalnorix.icook.meal.MealPlanFragment
import com.dalnorix.icook.meal.model.MealPlanCourse
import com.dalnorix.icook.meal.model.MealPlanPostCourse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * The date picker's listener for a planned course's "move to another day". The server has no move
 * of its own: the course's recipe is planned on the picked day, then the course leaves its day
 * (date). The month is reloaded and the page says the course moved (MealPlanFragmentCallback 6).
 */
class DatePickerCallback(
    private val owner: MealPlanFragment,
    private val course: MealPlanCourse,
    private val date: String
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The picker's month is zero-based; plans are keyed by the ISO date.
        val newDate = LocalDate.of(year, month + 1, dayOfMonth).toString()
        Timber.d("move course ${course.id} from $date to $newDate")
        val viewModel = owner.mealPlanViewModel
        val service = viewModel.repository.apiService
        val body = Gson().toJson(MealPlanPostCourse(newDate, course.recipe.id))
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val disposable = service.addMealPlanCourse(body)
            .flatMap { service.deleteMealPlanCourse(course.id) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewModel.loadMonthCourses(viewModel.selectedDate, true)
                MealPlanFragmentCallback(owner, 6)(null)
            }, { throwable ->
                Timber.d(throwable)
                viewModel.showError(throwable)
            })
        viewModel.addDisposable(disposable)
    }
}
