/*
 * Edits one social profile of the user's page, chosen by the "type" argument: Instagram handle
 * (0), Facebook (1), YouTube (2) or blog (3). The fragment shares its view model with the host
 * activity. On view creation it pushes the stored name, URL and whether removal is allowed into
 * that model's responses LiveData, and its own observer copies them into the inputs. Each text
 * change on either input reruns the type's validation to enable or disable Done. Done and Remove
 * pass the current type and text to the view model, and Cancel pops the back stack.
 */
package com.dalnorix.icook.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jakewharton.rxbinding3.widget.textChanges
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.LayoutUserPageSocialProfileEditorBinding
import com.dalnorix.icook.fragments.BaseFragment

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UserPageSocialProfileEditorFragment : BaseFragment() {

    /**
     * Koin's sharedViewModel resolves the view model from the host activity, so this is the same
     * instance the activity and its other fragments get.
     */
    val viewModel: UserPageProfileEditorVM by sharedViewModel()
    var binding: LayoutUserPageSocialProfileEditorBinding? = null
    /**
     * Read from the "type" argument in onCreate. Values 0 to 3 pick the profile kind. Any other
     * value, or null, leaves the URL field as laid out, prefills nothing and falls to the
     * non-blank rule for Done.
     */
    var socialType: Int? = null
    private var trackedScreenName: String = ""

    /**
     * Must match the whole string: a word character first, then up to 29 letters, digits, dots or
     * underscores (30 characters at most), with no ".." anywhere and no trailing dot. "chef.anna"
     * passes; "chef..anna" and "chef." fail.
     */
    val usernameRegex = "^(?!.*\\.\\.)(?!.*\\.\$)[^\\W][A-Za-z0-9._]{0,29}\$".toRegex()
    val facebookUrlRegex =
        "(?:(https|http):\\/\\/)?(?:www\\.)?(facebook|fb|m\\.facebook)\\.(com|me)\\/(?:(?:\\w)*#!\\/)?(?:pages\\/)?(?:profile.php\\?id=)?(?:[\\w\\-]*\\/)*([\\w\\-\\.]+)(?:\\/)?".toRegex()
    val youtubeUrlRegex =
        "(?:(https|http):\\/\\/)?(?:www\\.)?(youtube|youtu)\\.(com|be)\\/[a-zA-Z0-9/@?&_=\\-]+".toRegex()


    /**
     * Sets isEnabled and switches the label between the white color and the a25 white color so the
     * label shows the state.
     */
    fun setDoneEnabled(enable: Boolean) {
        binding!!.actionDone.apply {
            isEnabled = enable
            if (enable) {
                setTextColor(requireContext().getColor(R.color.ic_white_color))
            } else {
                setTextColor(requireContext().getColor(R.color.ic_white_color_a25))
            }
        }
    }

    /**
     * Reads both inputs, turning null text into "", and picks the rule by socialType. For type 0
     * the URL input is ignored, so any text left in it has no effect.
     */
    private fun updateDoneEnabled() {
        val name = binding!!.editTextName.text?.toString().orEmpty()
        val url = binding!!.editTextUrl.text?.toString().orEmpty()
        setDoneEnabled(
            when (socialType) {
                0 -> usernameRegex.matches(name)
                1 -> name.isNotBlank() && facebookUrlRegex.matches(url)
                2 -> name.isNotBlank() && youtubeUrlRegex.matches(url)
                else -> name.isNotBlank() && url.isNotBlank()
            }
        )
    }

    /**
     * Changes only clickability, not isEnabled. The red or light gray icon and label show whether
     * removal is available.
     */
    fun setRemoveEnabled(enable: Boolean) {
        binding!!.btnRemove.apply {
            isClickable = enable
            if (enable) {
                binding!!.textRemove.setIconColor(requireContext().getColor(R.color.ic_red_color))
                binding!!.textRemove.setTextColor(requireContext().getColor(R.color.ic_red_color))
            } else {
                binding!!.textRemove.setIconColor(requireContext().getColor(R.color.ic_light_gray_color))
                binding!!.textRemove.setTextColor(requireContext().getColor(R.color.ic_light_gray_color))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Captured once per creation and later returned as the event params.
        trackedScreenName = tracker.getCurrentScreenName()
        // Bundle.getInt returns 0 for a missing key, so arguments without "type" select Instagram;
        // only missing arguments leave this null.
        socialType = arguments?.getInt("type")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = LayoutUserPageSocialProfileEditorBinding.inflate(
            layoutInflater, container, false
        )
        // Kept until onDestroyView; every binding!! below depends on the view still existing.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Instagram only takes a handle, so the url input is hidden for it
        when (socialType) {
            0 -> {
                binding!!.layoutTextInputUrl.visibility = View.GONE
            }
            1,
            2,
            3 -> {
                binding!!.layoutTextInputUrl.visibility = View.VISIBLE
            }
            else -> {}
        }
        binding!!.actionCancel.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // Sends the raw input texts, which can be null.
        binding!!.actionDone.setOnClickListener {
            viewModel.updateSocialProfile(
                socialType,
                binding!!.editTextName.text?.toString(),
                binding!!.editTextUrl.text?.toString()
            )
        }
        // For Instagram the handle must pass usernameRegex. For other types a non-blank name and
        // a valid URL for the type enable done.
        binding!!.editTextName.textChanges().skip(1) // skip the initial value
            .compose(bindToLifecycle<CharSequence>())
            .subscribe {
                updateDoneEnabled()
            }
        // The blog type (3) only needs a non-blank URL besides the name.
        binding!!.editTextUrl.textChanges().skip(1) // skip the initial value
            .compose(bindToLifecycle<CharSequence>())
            .subscribe {
                updateDoneEnabled()
            }
        // Passes only the type. The listener stays attached even after setRemoveEnabled(false)
        // makes the button unclickable.
        binding!!.btnRemove.setOnClickListener {
            viewModel.removeSocialProfile(socialType)
        }

        // The shared LiveData may carry other response kinds, so only
        // UpdateSocialProfileInputFields is applied here. Setting the text also triggers both
        // text-change subscriptions.
        viewModel.responses.observe(viewLifecycleOwner) { response ->
            if (response is UserPageProfileEditorVM.UserPageProfileEditorResponse.UpdateSocialProfileInputFields) {
                binding!!.editTextName.setText(response.name)
                binding!!.editTextUrl.setText(response.url)
                setRemoveEnabled(response.isRemovable)
            }
        }

        // Seeds the inputs from the stored user through the same LiveData. Removal is offered only
        // when a URL (a handle for Instagram) is already saved. For example, a blog with name
        // "Kitchen" and an empty URL is prefilled but not removable.
        val user = viewModel.user
        when (socialType) {
            // blog
            3 ->
                viewModel.responses.setValue(
                    UserPageProfileEditorVM.UserPageProfileEditorResponse.UpdateSocialProfileInputFields(
                        !user?.socialProfiles?.blog?.url.isNullOrEmpty(),
                        user?.socialProfiles?.blog?.name,
                        user?.socialProfiles?.blog?.url
                    )
                )
            // facebook
            1 ->
                viewModel.responses.setValue(
                    UserPageProfileEditorVM.UserPageProfileEditorResponse.UpdateSocialProfileInputFields(
                        !user?.socialProfiles?.facebook?.url.isNullOrEmpty(),
                        user?.socialProfiles?.facebook?.name,
                        user?.socialProfiles?.facebook?.url
                    )
                )
            // instagram
            0 ->
                viewModel.responses.setValue(
                    UserPageProfileEditorVM.UserPageProfileEditorResponse.UpdateSocialProfileInputFields(
                        !user?.socialProfiles?.instagram?.handle.isNullOrEmpty(),
                        user?.socialProfiles?.instagram?.handle,
                        null
                    )
                )
            // youtube
            2 ->
                viewModel.responses.setValue(
                    UserPageProfileEditorVM.UserPageProfileEditorResponse.UpdateSocialProfileInputFields(
                        !user?.socialProfiles?.youtube?.url.isNullOrEmpty(),
                        user?.socialProfiles?.youtube?.name,
                        user?.socialProfiles?.youtube?.url
                    )
                )
            else -> {}
        }
    }

    override fun onDestroyView() {
        // Cleared before super so the destroyed view hierarchy is no longer referenced; any later
        // binding!! would throw.
        binding = null
        super.onDestroyView()
    }

    override fun getScreenName(): String = "UserPageSocialProfileEditorFragment"
    /**
     * Reports the screen name captured in onCreate, not this screen's own name.
     */
    override fun getEventParams(): String = trackedScreenName
}
