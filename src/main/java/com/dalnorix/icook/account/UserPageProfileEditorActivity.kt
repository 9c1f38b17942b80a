/*
 * Loads a user's page profile by the username in the intent, lets the user edit the nickname,
 * description, cover, avatar and four social profiles, and saves all of it. The view model holds
 * the shared state: the loaded user, the cropped image URIs, which image is being picked, and a
 * responses LiveData that one observer turns into view changes. An image edit runs pick, then
 * crop, then store: the picker's result is handed to the crop step, and the crop result writes the
 * cover or avatar URI. Saving sends a multipart profile update and a JSON social profile request
 * in parallel, then returns the user to the caller.
 */
package com.dalnorix.icook.account

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import com.google.gson.GsonBuilder
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutUserPageProfileEditorBinding
import com.dalnorix.icook.models.UserProfileRequest
import com.dalnorix.icook.network.SimpleResult
import com.dalnorix.icook.network.SocialProfileRequest
import com.dalnorix.icook.network.SocialProfileResult
import com.dalnorix.icook.upload.ImagePicker
import com.dalnorix.icook.utils.FileUtils
import com.dalnorix.icook.utils.FrescoUtils
import com.yalantis.ucrop.UCrop
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The view model owns the user and all edit state, so this activity mostly wires views to it and
 * reacts to its responses.
 */
class UserPageProfileEditorActivity : BaseActivity() {

    companion object {

        const val DEFAULT_CODE = 0
    }

    /**
     * Assigned in onCreate before any listener is set; reading it earlier throws.
     */
    lateinit var binding: LayoutUserPageProfileEditorBinding

    /**
     * The fragment added by the last showSocialProfileFragment call, kept so the next call can
     * remove it first.
     */
    var socialProfileFragment: UserPageSocialProfileEditorFragment? = null
    val viewModel by viewModel<UserPageProfileEditorVM>()
    private val imagePicker = ImagePicker(this, null)
    /**
     * Captured once in onCreate and returned by screenDetail.
     */
    private var pageName = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutUserPageProfileEditorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pageName = screenTracker.getCurrentScreenName()

        // With no username, or an empty one, the fetch further down never starts, so the content
        // stays hidden and the progress bar keeps spinning.
        viewModel.name = intent.extras?.getString("username")

        // The content stays hidden until an UpdateViews response fills it.
        binding.layoutContent.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        // Closing the social profile editor brings the profile content back.
        supportFragmentManager.addOnBackStackChangedListener {
            // Fires only once every entry is popped, so the profile content comes back only after
            // the last social profile editor closes.
            if (supportFragmentManager.backStackEntryCount == 0) {
                binding.container.visibility = View.GONE
                binding.layoutContent.visibility = View.VISIBLE
            }
        }

        binding.btnCoverEditor.setOnClickListener {
            // Marks the pick as the cover so the crop result can be routed; it must be set before
            // the picker starts.
            viewModel.sectionCount = 1
            imagePicker.choseImage(aspectRatioXy = floatArrayOf(1F, 1F))
        }

        binding.btnSocialProfileIg.setOnClickListener {
            // The social profile editor numbers the types 0 Instagram, 1 Facebook, 2 YouTube, 3 blog.
            showSocialProfileFragment(0)
        }

        binding.layoutSocialProfileFb.setOnClickListener {
            showSocialProfileFragment(1)
        }

        binding.layoutSocialProfileYt.setOnClickListener {
            showSocialProfileFragment(2)
        }

        binding.layoutSocialProfileBlog.setOnClickListener {
            showSocialProfileFragment(3)
        }

        // skip(1) drops the event the binding emits on subscription. Each subscriber below
        // subscribes separately, so each one skips its own first event. The setText calls in
        // UpdateViews also pass through here, so they too set isUpdated and write the trimmed text
        // back into the user.
        val nicknameChanges = binding.editTextNickname
            .afterTextChangeEvents()
            .skip(1)
            .compose(bindToLifecycle())
            .map { event ->
                event.editable.toString()
            }
            .distinctUntilChanged()
        nicknameChanges
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewModel.isUpdated = true
                // Before the user is loaded, the safe call makes this a no-op.
                viewModel.user?.nickname = it.trim()
            })

        val descriptionChanges = binding.editTextDescription
            .afterTextChangeEvents()
            .skip(1)
            .compose(bindToLifecycle())
            .map { event ->
                event.editable.toString()
            }
            .distinctUntilChanged()
        descriptionChanges
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                viewModel.isUpdated = true
                viewModel.user?.description = it.trim()
            })

        // Emits only once both fields have emitted at least once; until then removable stays at
        // the startWith false. For example, nickname "Ann" with description "  " gives false,
        // because a blank description fails isNotBlank. onBackPressed reads removable.
        Observable.combineLatest(
            nicknameChanges,
            descriptionChanges,
            BiFunction<String, String, Boolean>
            { nickname, description ->
                nickname.isNotBlank()
                    && description.isNotBlank()
            }
        )
            .startWith(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    viewModel.removable = it
                },
                {
                    // Errors are only printed; removable keeps its last value.
                    it.printStackTrace()
                }
            )

        binding.imgAvatar.setOnClickListener {
            // Marks the pick as the avatar for the crop result.
            viewModel.sectionCount = 2
            imagePicker.choseImage(aspectRatioXy = floatArrayOf(5F, 4F))
        }

        binding.actionCancel.setOnClickListener {
            finish()
        }

        binding.actionUpdate.setOnClickListener {
            // ShowLoading shows the progress bar; only a finish on success or ShowError2 on
            // failure ends it.
            viewModel.responses.value = UserPageProfileEditorVM.UserPageProfileEditorResponse.ShowLoading
            saveProfile()
        }

        viewModel
            .responses
            .observe(
                this,
                Observer {
                    // Cases not listed fall through to the empty else.
                    when (it) {
                        UserPageProfileEditorVM.UserPageProfileEditorResponse.ShowLoading -> {
                            binding.progressBar.visibility = View.VISIBLE
                        }
                        UserPageProfileEditorVM.UserPageProfileEditorResponse.ShowError -> {
                            // Also the response when the initial user fetch fails.
                            Toast.makeText(this, R.string.text_error_upload_cover, Toast.LENGTH_SHORT).show()
                            binding.progressBar.visibility = View.GONE
                        }
                        is UserPageProfileEditorVM.UserPageProfileEditorResponse.ShowFileSizeTooSmallError -> {
                            Toast.makeText(this, R.string.text_error_image_size_too_small, Toast.LENGTH_SHORT).show()
                            binding.progressBar.visibility = View.GONE
                        }
                        UserPageProfileEditorVM.UserPageProfileEditorResponse.ShowError2 -> {
                            Toast.makeText(this, R.string.text_error_data_is_null, Toast.LENGTH_SHORT).show()
                            binding.progressBar.visibility = View.GONE
                        }
                        UserPageProfileEditorVM.UserPageProfileEditorResponse.ShowError3 -> {
                            Toast.makeText(this, R.string.text_error_uri_is_null, Toast.LENGTH_SHORT).show()
                            binding.progressBar.visibility = View.GONE
                        }
                        // Loads the local cropped file URI; the progress bar is left as it is.
                        UserPageProfileEditorVM.UserPageProfileEditorResponse.UpdateAvatar -> {
                            val avatarUrl = viewModel.avatarUrl
                            FrescoUtils.loadImage(binding.imgAvatar, avatarUrl)
                        }
                        UserPageProfileEditorVM.UserPageProfileEditorResponse.UpdateCover -> {
                            FrescoUtils.loadImage(binding.imgCover, viewModel.coverUrl)
                        }
                        UserPageProfileEditorVM.UserPageProfileEditorResponse.UpdateViews -> {
                            binding.layoutContent.visibility = View.VISIBLE
                            binding.progressBar.visibility = View.GONE

                            // Returns only from this callback, after the content has already been
                            // made visible.
                            val user = viewModel.user ?: return@Observer
                            binding.editTextNickname.setText(user.nickname ?: "")
                            binding.editTextDescription.setText(user.description ?: "")
                            FrescoUtils.loadImage(binding.imgAvatar, user.avatarImageUrl)
                            FrescoUtils.loadImage(binding.imgCover, user.coverUrl)
                            bindSocialProfiles()
                        }
                        UserPageProfileEditorVM.UserPageProfileEditorResponse.UpdateSocialProfile -> {
                            // The social profile editor closes on done, showing the edited entry here.
                            bindSocialProfiles()
                            // Popping the back stack to zero makes the back stack listener show
                            // the profile content again.
                            supportFragmentManager.popBackStack()
                        }
                        else -> {}
                    }
                }
            )

        if (!viewModel.name.isNullOrEmpty()) {
            val disposable = viewModel.userRepository
                .service
                .getUser(viewModel.name!!)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The user is stored before UpdateViews is posted, because the observer
                        // reads it to fill the fields.
                        viewModel.user = it.user
                        viewModel.responses.value = UserPageProfileEditorVM.UserPageProfileEditorResponse.UpdateViews
                    },
                    {
                        viewModel.responses.value = UserPageProfileEditorVM.UserPageProfileEditorResponse.ShowError
                    }
                )

            // Kept in the view model's list so onDestroy can dispose it.
            viewModel.disposables.add(disposable)
        }
    }

    /**
     * Reports the activity's simple class name.
     */
    override val screenName: String get() = javaClass.simpleName

    override val screenDetail: String get() = pageName

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every subscription in the list, including a save still in flight.
        viewModel.disposables.forEach {
            it.dispose()
        }
    }

    override fun onBackPressed() {
        // removable holds only when both text fields are non-blank; the dialog items come from a
        // string array resource.
        if (viewModel.removable) {
            MaterialDialog(this)
                .title(R.string.user_contact_dialog_title)
                .message(R.string.user_contact_dialog_content)
                .listItems(R.array.onBackPressedSaveAs) { _, index, _ ->
                    when(index) {
                        // The first item leaves without saving.
                        0 -> {
                            finish()
                            super.onBackPressed()
                        }
                        // The second item saves, exactly as the update button does; any other
                        // index does nothing.
                        1 -> {
                            viewModel.responses.value = UserPageProfileEditorVM.UserPageProfileEditorResponse.ShowLoading
                            saveProfile()
                        }
                    }

                }
                .show()
        } else {
            finish()
            super.onBackPressed()
        }
    }

    /**
     * Silences the warning for the local imagePicker below, which shadows the property.
     */
    @Suppress("NAME_SHADOWING")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or crop is ignored and changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        val imagePicker = imagePicker
        when (requestCode) {
            // uCrop result
            UCrop.REQUEST_CROP -> {
                // Runs before any check, so it runs even when the result turns out unusable.
                imagePicker.cleanCropFile()
                if (data == null) {
                    // A missing intent or output URI is not handled here: the exception propagates
                    // out of onActivityResult.
                    throw IllegalStateException("data is null")
                }
                val resultUri: Uri = data.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)
                    ?: throw IllegalStateException("uri is null")
                val filePath = FileUtils.getPath(this, resultUri)
                // A URI that resolves to no path is dropped silently, with no response posted.
                if (filePath.isNullOrBlank()) { return }
                val file = File(filePath)
                // Integer division truncates, so 10,239 bytes gives 9 and is rejected, while
                // 10,240 bytes gives 10 and is accepted.
                val sizeInKb = file.length() / 1024
                if (sizeInKb < 10) {
                    return showError(
                        UserPageProfileEditorVM.UserPageProfileEditorResponse.ShowFileSizeTooSmallError(
                            file.length()
                        )
                    )
                }
                // The field that gets the URI depends on viewModel.sectionCount, which the cover (1)
                // and avatar (2) buttons set; any other value leaves both untouched.
                if (viewModel.sectionCount == 1) {
                    // Stores the URI string, not a path; saveProfile resolves the path again when
                    // it uploads.
                    viewModel.coverUrl = resultUri.toString()
                    viewModel.responses.value = UserPageProfileEditorVM.UserPageProfileEditorResponse.UpdateCover
                }
                if (viewModel.sectionCount == 2) {
                    viewModel.avatarUrl = resultUri.toString()
                    viewModel.responses.value = UserPageProfileEditorVM.UserPageProfileEditorResponse.UpdateAvatar
                }
            }

            // result of the image picker's own request
            ImagePicker.REQUEST_CHOOSE_IMAGE -> {
                // The picked image goes on to the crop step, whose result comes back under
                // UCrop.REQUEST_CROP.
                imagePicker.cropImage(requestCode, resultCode, data, null)
            }
        }
    }

    /**
     * Posts the response for the observer in onCreate to show.
     */
    private fun showError(response: UserPageProfileEditorVM.UserPageProfileEditorResponse) {
        viewModel.responses.value = response
    }

    /**
     * Hides the profile content and shows the container the fragment goes into.
     */
    private fun showSocialProfileFragment(type: Int) {
        binding.container.visibility = View.VISIBLE
        binding.layoutContent.visibility = View.GONE
        supportFragmentManager.beginTransaction().apply {
            // Removing and adding happen in one transaction, so at most one editor added through
            // this method is in the container.
            socialProfileFragment?.let { remove(it) }
            socialProfileFragment = UserPageSocialProfileEditorFragment().apply {
                arguments = Bundle().apply {
                    // The editor reads the type number from this argument.
                    putInt("type", type)
                }
            }
            add(R.id.container, socialProfileFragment!!)
            // On the back stack, so its cancel (popBackStack) closes it.
            addToBackStack(null)
        }.commit()
    }

    /**
     * Returns early, leaving the views unchanged, when there is no user or no social profiles.
     */
    fun bindSocialProfiles() {
        val user = viewModel.user ?: return
        val socialProfiles = user.socialProfiles ?: return

        // Instagram shows its handle; the other three show a name. Each falls back to its own
        // label string when the value is null or empty.
        if (socialProfiles.instagram?.handle.isNullOrEmpty()) {
            binding.btnSocialProfileIg.setDisplayText(getString(R.string.text_user_page_social_profile_label_ig))
        } else {
            // Reached only when the handle is non-empty, so the non-null assertion holds.
            binding.btnSocialProfileIg.setDisplayText(socialProfiles.instagram?.handle!!)
        }

        // For example, an empty Facebook name with a non-empty URL shows the Facebook label plus
        // the visible URL.
        binding.textFbName.text = if (socialProfiles.facebook?.name.isNullOrEmpty()) {
            getString(R.string.text_user_page_social_profile_label_fb)
        } else {
            socialProfiles.facebook?.name
        }
        // An empty URL hides its view rather than showing blank text.
        if (socialProfiles.facebook?.url.isNullOrEmpty()) {
            binding.textFbUrl.visibility = View.GONE
        } else {
            binding.textFbUrl.visibility = View.VISIBLE
            binding.textFbUrl.text = socialProfiles.facebook?.url
        }

        binding.textYtName.text = if (socialProfiles.youtube?.name.isNullOrEmpty()) {
            getString(R.string.text_user_page_social_profile_label_yt)
        } else {
            socialProfiles.youtube?.name
        }

        if (socialProfiles.youtube?.url.isNullOrEmpty()) {
            binding.textYtUrl.visibility = View.GONE
        } else {
            binding.textYtUrl.visibility = View.VISIBLE
            binding.textYtUrl.text = socialProfiles.youtube?.url
        }

        binding.textBlogName.text = if (socialProfiles.blog?.name.isNullOrEmpty()) {
            getString(R.string.text_user_page_social_profile_label_blog)
        } else {
            socialProfiles.blog?.name
        }

        if (socialProfiles.blog?.url.isNullOrEmpty()) {
            binding.textBlogUrl.visibility = View.GONE
        } else {
            binding.textBlogUrl.visibility = View.VISIBLE
            binding.textBlogUrl.text = socialProfiles.blog?.url
        }
    }

    /**
     * Builds both request bodies from the view model's current state, then waits for both answers.
     */
    private fun saveProfile() {
        var coverFilePath: String? = null
        // A URI is set only after a crop of at least 10 KB, so an image that was never cropped
        // contributes no file.
        if (viewModel.coverUrl?.isNotEmpty() == true) {
            coverFilePath = FileUtils.getPath(this, Uri.parse(viewModel.coverUrl))
        }
        var avatarFilePath: String? = null
        if (viewModel.avatarUrl?.isNotEmpty() == true) {
            avatarFilePath = FileUtils.getPath(this, Uri.parse(viewModel.avatarUrl))
        }

        val nicknameBody =
            if (viewModel.user?.nickname.isNullOrEmpty()) {
                null
            } else
                viewModel.user?.nickname!!.toRequestBody(
                    "text/plain".toMediaTypeOrNull()
                )
        val descriptionBody =
            if (viewModel.user?.description.isNullOrEmpty()) {
                null
            } else
                viewModel.user?.description!!.toRequestBody(
                    "text/plain".toMediaTypeOrNull()
                )
        // Every image is labelled image/jpeg, whatever the cropped file's format.
        val coverImageBody =
            if (coverFilePath.isNullOrEmpty()) null else
                File(coverFilePath).asRequestBody("image/jpeg".toMediaTypeOrNull())
        val avatarImageBody =
            if (avatarFilePath.isNullOrEmpty()) null else
                File(avatarFilePath).asRequestBody("image/jpeg".toMediaTypeOrNull())

        // Nothing is sent yet; both singles run only once combineLatest below is subscribed.
        val single = viewModel.userRepository
            .service
            .updateUserPageProfile(
                nicknameBody,
                descriptionBody,
                avatarImageBody,
                coverImageBody
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // These are read from the user at call time; with no user loaded, each one is null.
        val description = viewModel.user?.description
        val instagramProfile = viewModel.user?.socialProfiles?.instagram
        val facebookProfile = viewModel.user?.socialProfiles?.facebook
        val youtubeProfile = viewModel.user?.socialProfiles?.youtube
        val blogProfile = viewModel.user?.socialProfiles?.blog

        // The description goes out in both requests: here, and as a text part in the profile
        // update.
        val socialProfileRequest = SocialProfileRequest(
            UserProfileRequest(
                description,
                instagramProfile,
                facebookProfile,
                youtubeProfile,
                blogProfile
            )
        )
        // Pretty printing changes only whitespace in the JSON body.
        val gson = GsonBuilder().setPrettyPrinting().create()

        val socialProfileResultSingle = viewModel.userRepository
            .service
            .setSocialProfile(
                gson.toJson(socialProfileRequest)
                    .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Both requests run in parallel. Each emits once, so this emits once, and only after both
        // succeed. An error field in the account answer, or a failed request, ends in ShowError2.
        val disposable = Observable.combineLatest(
            single.toObservable(),
            socialProfileResultSingle.toObservable(),
            BiFunction<SimpleResult, SocialProfileResult, SimpleResult> { simpleResult, _ ->
                if (simpleResult.error != null) {
                    throw IllegalStateException("")
                }
                // Only the account answer passes on; the social profile answer is discarded, so
                // its content is never checked.
                simpleResult
            }
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The caller receives RESULT_OK together with the edited user, including the
                    // trimmed nickname and description.
                    val intent = Intent().apply {
                        putExtra("user", viewModel.user)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                },
                {
                    // The activity stays open with the progress bar hidden, so the user can try
                    // again.
                    viewModel.responses.value = UserPageProfileEditorVM.UserPageProfileEditorResponse.ShowError2
                }
            )
        // Kept so onDestroy disposes a save that is still running.
        viewModel.disposables.add(disposable)
    }
}
