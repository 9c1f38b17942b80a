/*
 * Shows a reset-password form prefilled from the "email" argument, checks the typed address as it
 * changes, and sends it to the service when OK is pressed. The text stream feeds two separate
 * subscriptions: one toggles the input error, the other enables the button only for a non-empty
 * matching address. Each click calls forgotPassword. A failure shows a toast and is swallowed so
 * the click stream keeps running, while success finishes the host activity. The binding exists
 * only between onCreateView and onDestroyView, so the callbacks reach it through safe calls.
 */
package com.dalnorix.icook.identity

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.databinding.FragmentForgotEmailBinding
import com.dalnorix.icook.network.ICookService
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.HttpException

class ForgotPasswordFragment : RxFragment(), KoinComponent {

    private val analyticsDaemon by inject<AnalyticsDaemon>()
    val cookService by inject<ICookService>()

    var binding: FragmentForgotEmailBinding? = null

    /**
     * Read from the arguments in onCreate; if it is absent it stays null and the field starts
     * empty.
     */
    private var email: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            email = it.getString("email")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = layoutInflater.inflate(R.layout.fragment_forgot_email, container, false)
        binding = FragmentForgotEmailBinding.bind(view)

        return view
    }

    override fun onDestroyView() {
        // Once this is null, later emissions fall through the safe calls and do nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.editAccount.setText(email)

        // textChanges also emits the current text on subscribe, so both subscribers below set the
        // initial error and button state at once.
        val emailChanges = binding!!.editAccount.textChanges()
            .compose(bindToLifecycle<CharSequence>())
            .map { s -> s.toString() }
            .distinctUntilChanged()

        emailChanges
            .subscribe { input ->
                if (input.isEmpty() || Patterns.EMAIL_ADDRESS.matcher(input).matches()) {
                    binding?.layoutInput?.isErrorEnabled = false
                    binding?.layoutInput?.error = null
                } else {
                    binding?.layoutInput?.isErrorEnabled = true
                    binding?.layoutInput?.error = getString(R.string.identity_error_email_fail)
                }
            }

        emailChanges
            .map { input -> input.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(input).matches() }
            .subscribe { isEmailValid ->
                binding?.btnOk?.isEnabled = isEmailValid
            }

        // Bound to DESTROY_VIEW rather than the fragment lifecycle because the button belongs to
        // the view.
        binding!!.btnOk.clicks()
            .compose(bindUntilEvent<Unit>(FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                binding?.editAccount?.clearFocus()
            }
            .flatMapMaybe {
                // Sends the field's text at click time, not the argument. flatMapMaybe starts a
                // request per click, so clicks made while one is pending start overlapping
                // requests.
                cookService.forgotPassword(
                    email = binding?.editAccount?.text.toString()
                )
                    .toMaybe()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError { throwable ->
                        throwable.printStackTrace()
                        // When the fragment is detached, context is null and no toast appears.
                        context?.let { ctx ->
                            // A 404 means no account uses the address; any other failure gets
                            // the generic message.
                            Toast.makeText(
                                ctx,
                                if (throwable is HttpException && throwable.code() == 404) R.string.error_user_not_found
                                else R.string.error_generic_message,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    .onErrorComplete()
            }
            .subscribe({
                // Reached only on success, because onErrorComplete turns a failed request into an
                // empty completion that emits nothing.
                activity?.finish()
            }, { throwable: Throwable ->
                throwable.printStackTrace()
            })
    }

}
