/*
 * Handles clicks on the user profile screen, the type number choosing the action: phone login,
 * sending a confirmation, editing the birthday, opening a web page, changing the password or
 * removing the account. The two asynchronous actions add their subscriptions to a disposables
 * container so they can be torn down later; the others just start an activity or show a dialog.
 */
package app.bindings

import android.app.DatePickerDialog
import android.content.Intent
import android.view.View
import app.recipe.handlers.DatePickerListener
import app.account.ui.ResultHandler
import com.dalnorix.icook.identity.LoginWithPhoneActivity
import com.dalnorix.icook.identity.PasswordEditorActivity
import com.dalnorix.icook.identity.RemoveAccountActivity
import com.dalnorix.icook.identity.UserProfileFragment
import com.dalnorix.icook.utils.ICookUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import rx_activity_result2.RxActivityResult
import java.util.Calendar

class UserProfileClickListener(val fragment: UserProfileFragment, val type: Int) : View.OnClickListener {
///////////////////////////////////////////////////////////////////
// Click function
///////////////////////////////////////////////////////////////////

override fun onClick(it: View) { 
            val _fragment = fragment
            when (type) {
                
                0 -> {
                    
                _fragment.run {
                    val intent = Intent(requireContext(), LoginWithPhoneActivity::class.java)
                        .putExtra("is_from_profile", true)
                    // The next and error callbacks are ProfileFragmentHandler types 13 and 14
                    // wrapped in FunctionAdapter2 types 26 and 27, which both reach
                    // FunctionAdapter2.accept's else branch and are invoked as one-argument
                    // functions; ProfileFinishAction type 0 runs when the subscription is
                    // disposed.
                    val disposable = RxActivityResult.on(this)
                        .startIntent(intent, null)
                        .doOnDispose(ProfileFinishAction(this, 0))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(FunctionAdapter2(ProfileFragmentHandler(this, 13), 26),
                            FunctionAdapter2(ProfileFragmentHandler(this, 14), 27))
                    disposables.add(disposable)
                }
                
                }
                1 -> {
                    
                _fragment.run {
                    viewModel.run {
                        val single = identityRepository.cookService.sendConfirmation()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                        // The observer is itself the Disposable, so it is added to disposables
                        // after subscribing; success goes to UserProfileResultHandler type 3 and
                        // errors to ResultHandler 27.
                        val observer = ConsumerSingleObserver<Any>(
                            DispatchingCallback(UserProfileResultHandler(this, 3), 6),
                            DispatchingCallback(ResultHandler(27), 1))
                        single.subscribe(observer)
                        disposables.add(observer)
                    }
                }
                
                }
                2 -> {
                    
                val birthdayTv = _fragment
                val c: Calendar = Calendar.getInstance()
                
                val year: Int
                val month: Int
                val date: Int
                
                // birthday is stored as year-month-day
                val birthday = birthdayTv.viewModel.profile?.birthday?.split("-")
                // There must be three numeric parts, or get or toInt throws. For 1990-07-15 this
                // gives year 1990, month 6 because DatePickerDialog counts months from 0, and day
                // 15; with no profile or birthday, today's date is used.
                year = birthday?.get(0)?.toInt() ?: c.get(Calendar.YEAR)
                month = birthday?.get(1)?.toInt()?.minus(1) ?: c.get(Calendar.MONTH)
                date = birthday?.get(2)?.toInt() ?: c.get(Calendar.DAY_OF_MONTH)
                
                DatePickerDialog(birthdayTv.requireContext(),
                    DatePickerListener(birthdayTv, 1), year, month, date).show()
                
                }
                3 -> {
                    
                val birthday = _fragment.viewModel.profile?.birthday.orEmpty()
                // The page opens only once a birthday is set; an empty or missing birthday does
                // nothing.
                if (birthday.isNotEmpty()) {
                    val context = _fragment.run { requireActivity() }
                    val ticketUrl = "https://market.recipes.example/?coupon=10RBD&utm_campaign=ec-220531RBD&utm_medium=app&utm_source=information&utm"
                    ICookUtils.openWebPage(context, ticketUrl)
                }
                
                }
                4 -> {
                    
                _fragment.startActivity(Intent(_fragment.context, PasswordEditorActivity::class.java))
                
                }
                else -> {
                    
                // Every type other than 0 to 4 opens account removal.
                _fragment.startActivity(Intent(_fragment.context, RemoveAccountActivity::class.java))
                
                }
            }
        }
    }

