/*
 * Drives a password-change screen whose three text fields each get a non-empty check that toggles
 * the error state of their layout. The three checks are combined into one flag, which is stored on
 * the view model before the options menu is rebuilt, so the submit item is enabled only when the
 * flag is true. Choosing submit reads the three fields and calls modifyPassword off the main
 * thread. The result is posted into the view model's responses, which the observer set up in
 * onCreate turns into finish() or a toast.
 */
package com.dalnorix.icook.identity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.lifecycle.Observer
import com.jakewharton.rxbinding3.widget.textChanges
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutPasswordEditorBinding
import com.dalnorix.icook.identity.PasswordEditorVM.PasswordEditorResponse
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.viewModel

class PasswordEditorActivity : BaseActivity() {
    lateinit var binding: LayoutPasswordEditorBinding
    val viewModel by viewModel<PasswordEditorVM>()
    private var screenDetailName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutPasswordEditorBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        // Read once at creation, so screenDetail reports the name the tracker held when this
        // screen was built.
        screenDetailName = screenTracker.getCurrentScreenName()
        toolbarTitle = getString(R.string.text_password_editor_edit)

        // textChanges emits the current text as soon as it is subscribed, and skip(1) drops that
        // emission so an untouched empty field is not flagged as an error before the user types.
        val originalPasswordValid = binding.editTextOriginalPassword.textChanges().skip(1).compose(bindToLifecycle())
                .map { it.toString().isNotEmpty() }
        originalPasswordValid
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isValid -> binding.layoutOriginalPassword.isErrorEnabled = !isValid }

        val newPasswordValid = binding.editTextNewPassword.textChanges()
                .skip(1).compose(bindToLifecycle())
                .map { it.toString().isNotEmpty() }
        newPasswordValid
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isValid -> binding.layoutNewPassword.isErrorEnabled = !isValid }

        val newPasswordConfirmValid = binding.editTextNewPasswordConfirm.textChanges().skip(1)
                .compose(bindToLifecycle()).map { it.toString().isNotEmpty() }
        newPasswordConfirmValid
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isValid -> binding.layoutNewPasswordConfirm.isErrorEnabled = !isValid }

        // combineLatest emits only after every source has emitted once, which means after each
        // field has been edited. For example, typing only the old and new passwords emits nothing,
        // and startWith(false) keeps submit disabled meanwhile.
        Observable.combineLatest(
                originalPasswordValid,
                newPasswordValid,
                newPasswordConfirmValid,
                Function3<Boolean, Boolean, Boolean, Boolean> { originalValid, newValid, confirmValid -> originalValid && newValid && confirmValid })
                .startWith(false)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe { canSubmit ->
                    viewModel.canSubmit = canSubmit
                    // Causes onCreateOptionsMenu to run again, and it reads canSubmit, so the flag
                    // has to be set before this call.
                    invalidateOptionsMenu()
                }

        // Renders the markup in the string resource as styled text on the button.
        binding.btnPasswordSetting.text = Html.fromHtml(getString(R.string.text_password_editor_password_setting), Html.FROM_HTML_MODE_LEGACY)

        binding.btnPasswordSetting.setOnClickListener {
            // Opens the URI from the string resource with ACTION_VIEW, which hands it to whichever
            // app handles that link.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.common_ext_deeplink_authentication_password_setting))))
        }

        viewModel.responses.observe(this, Observer<PasswordEditorResponse> { response ->
            when (response) {
                is PasswordEditorResponse.ShowToastWithStr -> Toast.makeText(this, response.message, Toast.LENGTH_LONG).show()
                is PasswordEditorResponse.ShowToastWithStrRes -> Toast.makeText(this, response.res, Toast.LENGTH_LONG).show()
                is PasswordEditorResponse.FinishActivity -> finish()
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_editor_password_editor, menu)
        menu.findItem(R.id.action_submit).isEnabled = viewModel.canSubmit
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_submit) {
            val editorViewModel = viewModel
            val currentPassword = binding.editTextOriginalPassword.text.toString()
            val password = binding.editTextNewPassword.text.toString()
            val passwordConfirmation = binding.editTextNewPasswordConfirm.text.toString()
            // The request runs on the io scheduler and results come back on the main thread,
            // because a LiveData value may only be set there.
            val disposable = editorViewModel.repository.cookService
                    .modifyPassword(currentPassword, password, passwordConfirmation)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        editorViewModel.responses.value = PasswordEditorResponse.FinishActivity
                    }, {
                        // The error itself is ignored, and the toast always shows the default
                        // string resource.
                        editorViewModel.responses.value = PasswordEditorResponse.ShowToastWithStrRes()
                    })
            // The view model keeps the subscription and disposes it in onCleared, so the request
            // is not tied to this activity instance.
            editorViewModel.disposables.add(disposable)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override val screenName: String
        get() = "PasswordEditorActivity"

    override val screenDetail: String
        get() = screenDetailName

}
