/*
 * Contact form screen where name and email are validated live, and the confirm button is enabled
 * only while both are valid. A click opens SubmitConfirmActivity with extras chosen from the
 * "type" extra read in onCreate. Logged-in users get both fields prefilled in onPostCreate before
 * the validation streams subscribe. Subscriptions are collected in disposables and disposed in
 * onDestroy, in addition to their lifecycle binding.
 */
package com.dalnorix.icook.identity

import android.content.Intent
import android.os.Bundle
import android.util.Patterns.EMAIL_ADDRESS
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.ActivityContactInfoBinding
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import timber.log.Timber

class ContactInfoActivity : BaseActivity() {
    lateinit var binding: ActivityContactInfoBinding
    private val disposables: MutableList<Disposable> = ArrayList()
    override val screenName: String = javaClass.simpleName
    private var screenId: String = ""
    var contactType: String? = null

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityContactInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        screenId = screenTracker.getCurrentScreenName()
        toolbarTitle = getString(R.string.menu_comment)

        contactType = intent.getExtras()?.getString("type")
    }

    protected override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        if (prefs.isLoggedIn) {
            // Prefilling happens before textChanges subscribes, so the first value emitted is the
            // prefilled text.
            binding.editName.setText(prefs.getUsername)
            val profile = prefs.loginResult
            binding.editEmail.setText(if ((profile == null)) null else profile.email)
        }

        // textChanges emits the current text on subscribe. For a guest that first, empty value is
        // skipped, so no error shows before typing, while prefilled fields are checked at once.
        // distinctUntilChanged updates the error only when validity flips.
        val nameValidity: Observable<Boolean> = binding.editName.textChanges()
            .compose(this.bindToLifecycle<CharSequence?>())
            .skip(if (prefs.isLoggedIn) 0L else 1L)
            .map(Function { s ->
                !s.toString().isEmpty()
            })
            .distinctUntilChanged()
        disposables.add(nameValidity
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { valid: Boolean? ->
                binding.layoutName.setErrorEnabled(!valid!!)
                if (!valid) {
                    binding.layoutName.setError(getString(R.string.error_name_empty))
                }
            }))

        val emailValidity: Observable<Boolean> = binding.editEmail.textChanges()
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .skip(if (prefs.isLoggedIn) 0L else 1L)
            .map(Function { s ->
                val email: CharSequence = s
                EMAIL_ADDRESS.matcher(email).matches()
            })
            .distinctUntilChanged()
        disposables.add(emailValidity
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer { valid: Boolean? ->
                binding.layoutEmail.setErrorEnabled(!valid!!)
                if (!valid) {
                    binding.layoutEmail.setError(getString(R.string.error_email_invalid))
                }
            }))

        // combineLatest emits only after both fields have emitted once, and startWith(false) keeps
        // the button disabled until then. A guest who has typed only a name still sees it
        // disabled.
        val formValidity = Observable.combineLatest(
            nameValidity, emailValidity,
            BiFunction { nameValid: Boolean?, emailValid: Boolean? ->
                nameValid!! && emailValid!!
            })
            .startWith(false)
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
        disposables.add(formValidity
            .subscribe(Consumer { valid: Boolean? ->
                binding.btnConfirm.setEnabled(valid!!)
            }))

        disposables.add(binding.btnConfirm.clicks()
            .compose(bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer { event: Any? ->
                    val intent = Intent(this@ContactInfoActivity, SubmitConfirmActivity::class.java)

                    // "Changelog" and "Feedback" pass a boolean "type". "ContentReport" and
                    // "Comment" forward this screen's own contentId or content extra. Any other
                    // type, including null, sends an empty contentId.
                    when (contactType) {
                        "Changelog" -> intent.putExtra("type", true)
                        "Feedback" -> intent.putExtra("type", false)
                        "ContentReport" -> intent.putExtra(
                            "contentId",
                            getIntent().getStringExtra("contentId")
                        )
                        "Comment" -> intent.putExtra("content", getIntent().getStringExtra("content"))
                        else -> intent.putExtra("contentId", "")
                    }
                    startActivity(intent)
                }, Consumer { t: Throwable? ->
                    Timber.d(t)
                }
            ))
    }

    protected override fun onDestroy() {
        // Disposes every subscription collected in onPostCreate before the activity is torn down.
        for (s in disposables) {
            s.dispose()
        }

        super.onDestroy()
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }
}
