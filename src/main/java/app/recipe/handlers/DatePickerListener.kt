/*
 * Handles a date chosen in a date picker in one of two ways, selected by type. For type 0 the
 * target is a RecipeDetailActivity: the date is logged as an analytics event, sent as JSON in a
 * MealPlanPostCourse to the meal plan API, and the reply goes to RecipeDetailResultHandler type 23
 * or 24. For any other type the target is a UserProfileFragment, whose profile birthday and text
 * field are set from the date.
 */
package app.recipe.handlers

import android.app.DatePickerDialog
import android.widget.DatePicker
import app.bundle.MiscUtils
import com.google.gson.Gson
import com.dalnorix.icook.identity.UserProfileFragment
import com.dalnorix.icook.meal.model.MealPlanPostCourse
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.utils.ICookUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

// type 0 adds the recipe to a meal plan on the picked date; any other type sets the profile birthday
class DatePickerListener(
  val target: Any,
  val type: Int
) : DatePickerDialog.OnDateSetListener {

  override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
    when (type) {
      0 -> {
        // A target of any other class throws ClassCastException here, and the same holds for the
        // fragment cast below.
        val activity = target as RecipeDetailActivity

        // The picker's month is zero-based and nothing is zero-padded, so a month index of 2 and a
        // day of 5 give "<year>-3-5".
        val date = "$year-${month + 1}-$dayOfMonth"

        val bundle = MiscUtils.createStringBundle("date", date)
        bundle.putString("recipe_id", activity.recipeDetailVm.recipeId.toString())
        activity.recipeDetailVm.analyticsDaemon.trackEvent(bundle, "mealplan_added")

        // recipeId must be non-null at this point, or the !! throws before any request is sent.
        val mealPlanPostCourse = MealPlanPostCourse(date, activity.recipeDetailVm.recipeId!!)

        val jsonString =
          Gson().toJson(mealPlanPostCourse)
        val reqBody = jsonString.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        val mealPlanRepo = activity.recipeDetailVm.mealPlanRepository.value

        val onSuccess = RecipeDetailResultHandler(activity.recipeDetailVm, 23)
        val onError = RecipeDetailResultHandler(activity.recipeDetailVm, 24)
        // The subscription is kept in the view model's disposables. Work runs on the IO scheduler
        // and both callbacks run on the main thread.
        activity.recipeDetailVm.disposables.add(
          mealPlanRepo.apiService.addMealPlanCourse(reqBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
              { onSuccess(it) },
              { onError(it) }
            )
        )
      }
      else -> {
        val fragment = target as UserProfileFragment
        val birthday =
          String.format("%d年 %d月 %d日", year, month + 1, dayOfMonth)
        // If profile is null the birthday is not stored, but the text field is still set. The
        // profile gets the converted value while the field shows the unconverted text.
        fragment.viewModel.profile?.birthday = ICookUtils.convertChineseDateToIso(birthday)
        fragment.binding?.textBirthday?.setText(birthday)
      }
    }
  }
}
