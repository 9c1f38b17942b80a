/*
 * Shows and edits the user's profile in a scrolling form. onCreateView checks that every required
 * child view is present and builds the binding. onViewCreated then wires click listeners,
 * dropdowns and Rx text streams to that binding, and the options menu adds one action item whose
 * clicks are also streamed. Every Rx subscription made for the view goes into the disposables
 * list, which onDestroyView disposes and empties while nulling binding, so a new view starts with
 * no leftover subscriptions. A campaign flow passed in the arguments changes field visibility,
 * marks four contact hints with an asterisk and adds a combined stream over name, zip code,
 * address and email, and the profile request then starts on the io scheduler.
 */
package com.dalnorix.icook.identity

import app.listeners.SwitchLambda
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBindings

import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.FragmentUserDetailBinding
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.CampaignFlow
import com.dalnorix.icook.network.ProfileResult
import com.dalnorix.icook.utils.CampaignUtils
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment

import app.account.ui.ResultHandler
import app.bindings.DropdownClickListener
import app.bindings.FunctionAdapter2
import app.bindings.ItemClickHandler
import app.bindings.ProfileFragmentHandler
import app.bindings.UserProfileClickListener
import app.bindings.UserProfileResultHandler
import app.sqlite.SwitchFunction4
import com.fernandocejas.arrow.optional.Optional
import io.reactivex.functions.Consumer
import app.text.TextHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers

import java.util.regex.Pattern

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

/**
 * Extends RxFragment so bindUntilEvent can end streams at a lifecycle event such as DESTROY_VIEW.
 * Implements KoinComponent with getKoin pointing at the global container.
 */
class UserProfileFragment : RxFragment(), KoinComponent {
    /**
     * Set only in onCreateView and reset to null in onDestroyView. Every use below goes through a
     * null check, so code that runs while no view exists skips its view work instead of failing.
     */
    var binding: FragmentUserDetailBinding? = null
    /**
     * Reassigned on each onCreateOptionsMenu call to the menu item at index 0.
     */
    var updateMenuItem: MenuItem? = null
    var hasPendingChange = false
    /**
     * Created in onCreate from the fragment's context, so it is null before onCreate and lives as
     * long as the fragment, not the view.
     */
    var campaignUtils: CampaignUtils? = null
    /**
     * Resolved from the global Koin container on first access only. The SYNCHRONIZED mode lets one
     * thread run the lookup, and every later read returns that same instance.
     */
    val prefDaemonLazy = lazy<PrefDaemon>(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<PrefDaemon>()
    }
    /**
     * Created lazily through Koin on first access and scoped to the fragment, so fields such as
     * campaignFlow and profile outlive a destroyed and recreated view.
     */
    val viewModel: UserProfileVM by viewModel()
    /**
     * Collects the subscriptions made in onCreateOptionsMenu and onViewCreated, and onDestroyView
     * disposes each and clears the list. The profile request's observer is kept in the view
     * model's own list instead.
     */
    val disposables: ArrayList<Disposable> = ArrayList<Disposable>()
    val genders = arrayOf("female", "male")
    var genderIndex = 2
    var countdownSeconds = 60

    /**
     * Returns the same global container that prefDaemonLazy resolves from, so KoinComponent
     * lookups and the lazy lookup share one set of definitions.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    /**
     * With show true, enables the floating hint on layoutEmail and gives it the email label. With
     * show false, disables the layout's hint and writes the validation label onto textEmail
     * itself, so the edit text's own hint carries the text. Each step rereads binding, so a call
     * after onDestroyView changes nothing.
     */
    fun updateEmailLabelHint(show: Boolean) {
        var binding: FragmentUserDetailBinding?
        var it: TextInputLayout?
        binding = this.binding
        // Runs for both values of show, so the layout hint is turned on or off before either text
        // is set.
        if (binding != null) {
            it = binding!!.layoutEmail
            if (it != null) {
                it.setHintEnabled(show)
            }
        }
        if (show) {
            binding = this.binding
            if (binding != null) {
                it = binding!!.layoutEmail
                if (it != null) {
                    it.setHint(R.string.user_contact_email_label)
                    // Returning here keeps the show case from also setting the edit-text hint
                    // below.
                    return
                }
            }
        }
        // Reached when show is false, or when show is true but binding is null, in which case this
        // check skips as well.
        binding = this.binding
        if (binding != null) {
            var it: TextInputEditText? = binding!!.textEmail
            if (it != null) {
                it.setHint(R.string.user_contact_email_label_validation)
            }
        }
    }

    /**
     * Chooses the text of the account hint. With show true it is a formatted hint that embeds the
     * profile's email, and otherwise it is the plain email hint string. When binding is null, both
     * branches are skipped.
     */
    fun updateEmailValidationHint(show: Boolean) {
        var binding: FragmentUserDetailBinding?
        var it: TextView?
        var viewModel: UserProfileVM
        if (show) {
            binding = this.binding
            if (binding != null) {
                it = binding!!.textAccountManagerHint
                if (it != null) {
                    // The raw resource string is handed to TextHelper.setFormattedText with one
                    // argument, the profile's email, which is null while viewModel.profile is
                    // null.
                    val hintText = getString(R.string.user_contact_email_validation_hint)
                    viewModel = this.viewModel
                    TextHelper.setFormattedText(
                        arrayOf<Any?>(viewModel.profile?.email),
                        1, hintText, "format(...)", it
                    )
                    return
                }
            }
        }
        binding = this.binding
        if (binding != null) {
            it = binding!!.textAccountManagerHint
            if (it != null) {
                it.setText(R.string.user_contact_email_hint)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is not invoked for this fragment, and the update
        // action never appears.
        this.setHasOptionsMenu(true)
        val context: Context = this.requireContext()
        // requireContext does not throw here, because the fragment is attached by the time
        // onCreate runs.
        this.campaignUtils = CampaignUtils(context)
    }

    /**
     * Adds the update action and streams its clicks to a ProfileFragmentHandler built with 0, with
     * errors going to ResultHandler, then keeps the item as updateMenuItem. The stream ends at
     * DESTROY_VIEW through bindUntilEvent, and its disposable is also kept in disposables, so
     * either path releases it.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // observeOn keeps the click handler on the main thread, where it can touch views.
        val disposable = menu.add(this.getString(R.string.user_contact_update)).clicks()
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                FunctionAdapter2(
                    ProfileFragmentHandler(this, 0),
                    8
                ),
                FunctionAdapter2(
                    ResultHandler(23),
                    9
                )
            )
        // If the menu is rebuilt while the same view lives, each call adds another disposable. All
        // of them are released together in onDestroyView.
        val disposables = this.disposables
        disposables.add(disposable!!)
        // getItem(0) is the item added above only if the menu held no items before that add.
        menu.getItem(0).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        updateMenuItem = menu.getItem(0)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Inflates the layout, checks each required child in turn for presence and type, then builds
     * FragmentUserDetailBinding and returns the root. id always holds the id currently being
     * checked, so a failed check falls out of the nested ifs to the throw, which names that view.
     * For example, if layout_email is missing, id is R.id.layout_email and the message ends with
     * its resource name.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the root is not added to container here; the fragment manager
        // attaches the returned view.
        val view: View =
            layoutInflater.inflate(R.layout.fragment_user_detail, container, false)

        var id: Int = R.id.btn_edit_password
        // Each `as` cast throws ClassCastException if a view with the id exists but has another
        // type. Only a missing view reaches the NullPointerException at the end.
        val btnEditPassword = ViewBindings.findChildViewById<View>(view, R.id.btn_edit_password) as TextView?
        if (btnEditPassword != null) {
            id = R.id.btn_remove_account
            val btnRemoveAccount = ViewBindings.findChildViewById<View>(view, R.id.btn_remove_account) as TextView?
            if (btnRemoveAccount != null) {
                id = R.id.layout_address
                val layoutAddress = ViewBindings.findChildViewById<View>(view, R.id.layout_address) as TextInputLayout?
                if (layoutAddress != null) {
                    // layout_address_information, layout_base_information, layout_login_mehtods
                    // and the three text_section views must be present for the binding to be
                    // built, but none of them is passed to it.
                    id = R.id.layout_address_information
                    val layoutAddressInformation =
                        ViewBindings.findChildViewById<View>(view, R.id.layout_address_information) as ConstraintLayout?
                    if (layoutAddressInformation != null) {
                        id = R.id.layout_base_information
                        val layoutBaseInformation =
                            ViewBindings.findChildViewById<View>(view, R.id.layout_base_information) as ConstraintLayout?
                        if (layoutBaseInformation != null) {
                            id = R.id.layout_birthday
                            val layoutBirthday =
                                ViewBindings.findChildViewById<View>(view, R.id.layout_birthday) as TextInputLayout?
                            if (layoutBirthday != null) {
                                id = R.id.layout_email
                                val layoutEmail =
                                    ViewBindings.findChildViewById<View>(view, R.id.layout_email) as TextInputLayout?
                                if (layoutEmail != null) {
                                    id = R.id.layout_email_validation
                                    val layoutEmailValidation =
                                        ViewBindings.findChildViewById<View>(view, R.id.layout_email_validation) as LinearLayout?
                                    if (layoutEmailValidation != null) {
                                        id = R.id.layout_facebook
                                        val layoutFacebook =
                                            ViewBindings.findChildViewById<View>(view, R.id.layout_facebook) as TextInputLayout?
                                        if (layoutFacebook != null) {
                                            id = R.id.layout_gender
                                            val layoutGender =
                                                ViewBindings.findChildViewById<View>(view, R.id.layout_gender) as TextInputLayout?
                                            if (layoutGender != null) {
                                                id = R.id.layout_login_mehtods
                                                val layoutLoginMehtods =
                                                    ViewBindings.findChildViewById<View>(view, R.id.layout_login_mehtods) as ConstraintLayout?
                                                if (layoutLoginMehtods != null) {
                                                    id = R.id.layout_name
                                                    val layoutName =
                                                        ViewBindings.findChildViewById<View>(view, R.id.layout_name) as TextInputLayout?
                                                    if (layoutName != null) {
                                                        id = R.id.layout_phone_number
                                                        val layoutPhoneNumber =
                                                            ViewBindings.findChildViewById<View>(view, R.id.layout_phone_number) as TextInputLayout?
                                                        if (layoutPhoneNumber != null) {
                                                            id = R.id.layout_zip_code
                                                            val layoutZipCode =
                                                                ViewBindings.findChildViewById<View>(view, R.id.layout_zip_code) as TextInputLayout?
                                                            if (layoutZipCode != null) {
                                                                // The root itself must be a ScrollView, and the cast
                                                                // throws otherwise, before the remaining checks run.
                                                                val scrollView = view as ScrollView
                                                                id = R.id.text_account_manager_hint
                                                                val textAccountManagerHint =
                                                                    ViewBindings.findChildViewById<View>(view, R.id.text_account_manager_hint) as TextView?
                                                                if (textAccountManagerHint != null) {
                                                                    id = R.id.text_address
                                                                    val textAddress =
                                                                        ViewBindings.findChildViewById<View>(view, R.id.text_address) as TextInputEditText?
                                                                    if (textAddress != null) {
                                                                        id = R.id.text_address_hint
                                                                        val textAddressHint =
                                                                            ViewBindings.findChildViewById<View>(view, R.id.text_address_hint) as TextView?
                                                                        if (textAddressHint != null) {
                                                                            id = R.id.text_birthday
                                                                            val textBirthday =
                                                                                ViewBindings.findChildViewById<View>(view, R.id.text_birthday) as TextInputEditText?
                                                                            if (textBirthday != null) {
                                                                                id = R.id.text_birthday_coupon_hint
                                                                                val textBirthdayCouponHint =
                                                                                    ViewBindings.findChildViewById<View>(view, R.id.text_birthday_coupon_hint) as TextView?
                                                                                if (textBirthdayCouponHint != null) {
                                                                                    id = R.id.text_email
                                                                                    val textEmail =
                                                                                        ViewBindings.findChildViewById<View>(view, R.id.text_email) as TextInputEditText?
                                                                                    if (textEmail != null) {
                                                                                        id = R.id.text_email_validation
                                                                                        val textEmailValidation =
                                                                                            ViewBindings.findChildViewById<View>(view, R.id.text_email_validation) as TextView?
                                                                                        if (textEmailValidation != null) {
                                                                                            id = R.id.text_email_validation_countdown
                                                                                            val textEmailValidationCountdown =
                                                                                                ViewBindings.findChildViewById<View>(view, R.id.text_email_validation_countdown) as TextView?
                                                                                            if (textEmailValidationCountdown != null) {
                                                                                                id = R.id.text_facebook
                                                                                                val textFacebook =
                                                                                                    ViewBindings.findChildViewById<View>(view, R.id.text_facebook) as TextInputEditText?
                                                                                                if (textFacebook != null) {
                                                                                                    id = R.id.text_footer
                                                                                                    val textFooter =
                                                                                                        ViewBindings.findChildViewById<View>(view, R.id.text_footer) as TextView?
                                                                                                    if (textFooter != null) {
                                                                                                        id = R.id.text_gender
                                                                                                        val textGender =
                                                                                                            ViewBindings.findChildViewById<View>(view, R.id.text_gender) as AutoCompleteTextView?
                                                                                                        if (textGender != null) {
                                                                                                            id = R.id.text_header
                                                                                                            val textHeader =
                                                                                                                ViewBindings.findChildViewById<View>(view, R.id.text_header) as TextView?
                                                                                                            if (textHeader != null) {
                                                                                                                id = R.id.text_name
                                                                                                                val textName =
                                                                                                                    ViewBindings.findChildViewById<View>(view, R.id.text_name) as TextInputEditText?
                                                                                                                if (textName != null) {
                                                                                                                    id = R.id.text_phone_number
                                                                                                                    val textPhoneNumber =
                                                                                                                        ViewBindings.findChildViewById<View>(view, R.id.text_phone_number) as TextInputEditText?
                                                                                                                    if (textPhoneNumber != null) {
                                                                                                                        id = R.id.text_section_account
                                                                                                                        val textSectionAccount =
                                                                                                                            ViewBindings.findChildViewById<View>(view, R.id.text_section_account) as TextView?
                                                                                                                        if (textSectionAccount != null) {
                                                                                                                            id = R.id.text_section_address
                                                                                                                            val textSectionAddress =
                                                                                                                                ViewBindings.findChildViewById<View>(view, R.id.text_section_address) as TextView?
                                                                                                                            if (textSectionAddress != null) {
                                                                                                                                id = R.id.text_section_information
                                                                                                                                val textSectionInformation =
                                                                                                                                    ViewBindings.findChildViewById<View>(view, R.id.text_section_information) as TextView?
                                                                                                                                if (textSectionInformation != null) {
                                                                                                                                    id = R.id.text_zip_code
                                                                                                                                    val textZipCode =
                                                                                                                                        ViewBindings.findChildViewById<View>(view, R.id.text_zip_code) as TextInputEditText?
                                                                                                                                    if (textZipCode != null) {
                                                                                                                                        // binding is assigned only after every check has
                                                                                                                                        // passed, so a failed inflate leaves the field at
                                                                                                                                        // its previous value.
                                                                                                                                        binding = FragmentUserDetailBinding(
                                                                                                                                            scrollView, btnEditPassword,
                                                                                                                                            btnRemoveAccount, layoutAddress, layoutBirthday, layoutEmail,
                                                                                                                                            layoutEmailValidation, layoutFacebook, layoutGender, layoutName,
                                                                                                                                            layoutPhoneNumber, layoutZipCode, textAccountManagerHint, textAddress, textBirthday,
                                                                                                                                            textBirthdayCouponHint, textEmail, textEmailValidation, textEmailValidationCountdown, textFacebook,
                                                                                                                                            textFooter, textGender, textHeader, textName, textPhoneNumber,
                                                                                                                                            textZipCode
                                                                                                                                        )
                                                                                                                                        // The returned root is the same ScrollView that was
                                                                                                                                        // given to the binding as its first argument.
                                                                                                                                        return scrollView
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric id into its package:type/name form for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * Nulls binding first, then disposes every collected subscription and empties the list before
     * the superclass tears down the view. The next onViewCreated and onCreateOptionsMenu therefore
     * start from an empty list.
     */
    override fun onDestroyView() {
        binding = null
        for (rxDisposable in disposables) {
            rxDisposable.dispose()
        }
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Reads the campaign flow, adjusts the form for it, wires click, dropdown and text-change
     * handlers, and starts the profile request. It relies on onCreateView having set binding,
     * since the four text streams are null without it and the `!!` in the campaign branch would
     * throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = this.arguments
        if (args != null) {
            val bundle = args
            // The key must map to a CampaignFlow, and any other value, null included, makes the
            // cast throw. Without the key, the view model keeps whatever campaignFlow it already
            // held, for example from an earlier view of this fragment.
            if (bundle.containsKey("campaignFlow")) {
                val campaignFlow = args.getSerializable("campaignFlow")
                viewModel.campaignFlow = campaignFlow as CampaignFlow
            }
        }
        // Outside a campaign, the header and footer are hidden and the birthday field is shown.
        // Inside one, the reverse holds and the contact hints gain an asterisk. The birthday
        // coupon hint is hidden in both cases.
        if (viewModel.campaignFlow == null) {
            binding?.textHeader?.setVisibility(View.GONE)
            binding?.textFooter?.setVisibility(View.GONE)
            binding?.layoutBirthday?.setVisibility(View.VISIBLE)
            binding?.textBirthdayCouponHint?.setVisibility(View.GONE)
        } else {
            binding?.textHeader?.setVisibility(View.VISIBLE)
            binding?.textFooter?.setVisibility(View.VISIBLE)
            binding?.layoutBirthday?.setVisibility(View.GONE)
            binding?.textBirthdayCouponHint?.setVisibility(View.GONE)
            // Contact fields are required within a campaign flow
            binding?.layoutName?.setHint(this.getString(R.string.user_contact_name_label) + "*")
            binding?.layoutPhoneNumber?.setHint(this.getString(R.string.user_contact_phone_number_label) + "*")
            binding?.layoutZipCode?.setHint(
                this.getString(R.string.user_contact_zipCode_label) + "*"
            )
            binding?.layoutAddress?.setHint(this.getString(R.string.user_contact_address_label) + "*")
        }

        // Each UserProfileClickListener is built with this fragment and its own number, 0 to 5
        // across the six views below, so one listener type serves all of them.
        binding?.textPhoneNumber?.setOnClickListener(UserProfileClickListener(this, 0))
        binding?.textEmailValidation?.setOnClickListener(UserProfileClickListener(this, 1))
        // The gender and birthday fields take their values through dropdown and click handlers, so
        // the soft keyboard is kept from opening on focus.
        binding?.textGender?.setShowSoftInputOnFocus(false)
        // The dropdown lists the user_gender string array, one row per entry, each row drawn with
        // layout_popup_item.
        val adapter = ArrayAdapter<String>(
            requireContext(), R.layout.layout_popup_item,
            getResources().getStringArray(R.array.user_gender)
        )
        binding?.textGender?.setAdapter(adapter)
        binding?.textGender?.setOnItemClickListener(ItemClickHandler(this, 0))
        // The same adapter is given to both the field's click handler and the layout's end icon,
        // so both act on one list.
        binding?.textGender?.setOnClickListener(DropdownClickListener(adapter, this, 0))
        binding?.layoutGender?.setEndIconOnClickListener(DropdownClickListener(adapter, this, 1))
        binding?.textBirthday?.setShowSoftInputOnFocus(false)
        binding?.textBirthday?.setOnClickListener(UserProfileClickListener(this, 2))
        binding?.textBirthdayCouponHint?.setOnClickListener(UserProfileClickListener(this, 3))
        binding?.btnEditPassword?.setOnClickListener(UserProfileClickListener(this, 4))
        binding?.btnRemoveAccount?.setOnClickListener(UserProfileClickListener(this, 5))
        // View model events are observed with viewLifecycleOwner, so observation stops when this
        // view is destroyed and restarts with the next view.
        viewModel.events
            .observe(viewLifecycleOwner, Observer { ProfileFragmentHandler(this, 17)(it) })

        // Name, zip code and address share one shape: filter, skip(1), end at DESTROY_VIEW, map,
        // then drop consecutive repeats. Because skip follows filter, it drops the first value
        // that passes the filter, and that is the initial text only if the initial text passes.
        // For example, if the filter rejects the initial text, the user's first accepted edit is
        // the one dropped.
        val nameChanges = binding?.let { it.textName.textChanges() }
            ?.filter(FunctionAdapter2(ProfileFragmentHandler(this, 1), 15))
            ?.skip(1L)
            ?.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            ?.map(FunctionAdapter2(ProfileFragmentHandler(this, 10), 22))
            ?.distinctUntilChanged()
        // These chains are cold, so this subscribe starts one run of filter, skip and map. In a
        // campaign flow, combineLatest subscribes again and runs its own copy of the chain over
        // the same text events.
        nameChanges?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(FunctionAdapter2(ProfileFragmentHandler(this, 11), 23))
            ?.let { disposables.add(it) }

        // Matches text made only of the digits 0 to 9, with at least one digit. It is handed to
        // SwitchLambda in the zip code map step and is not applied to the email field.
        val emailPattern = Pattern.compile("^[0-9]+$")
        val zipCodeChanges = binding?.let { it.textZipCode.textChanges() }
            ?.filter(FunctionAdapter2(ProfileFragmentHandler(this, 12), 24))
            ?.skip(1L)
            ?.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            ?.map(FunctionAdapter2(SwitchLambda(17, this, emailPattern), 25))
            ?.distinctUntilChanged()
        // Zip code results reach ProfileFragmentHandler on the main thread. In a campaign flow,
        // the same mapped values also feed combineLatest.
        zipCodeChanges?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(FunctionAdapter2(ProfileFragmentHandler(this, 2), 10))
            ?.let { disposables.add(it) }

        val addressChanges = binding?.let { it.textAddress.textChanges() }
            ?.filter(FunctionAdapter2(ProfileFragmentHandler(this, 3), 11))
            ?.skip(1L)
            ?.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            ?.map(FunctionAdapter2(ProfileFragmentHandler(this, 4), 12))
            ?.distinctUntilChanged()
        addressChanges?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(FunctionAdapter2(ProfileFragmentHandler(this, 5), 13))
            ?.let { disposables.add(it) }

        // Unlike the other three streams, email skips before any filter. The one value dropped is
        // therefore always the initial text emitted on subscription, and every later edit reaches
        // the map.
        val emailChanges = binding?.let { it.textEmail.textChanges().skip(1L) }
            ?.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            ?.map(FunctionAdapter2(ProfileFragmentHandler(this, 6), 14))
            ?.distinctUntilChanged()
        emailChanges?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(FunctionAdapter2(ProfileFragmentHandler(this, 7), 16))
            ?.let { disposables.add(it) }

        // With a campaign flow, the four streams feed one combined check. Without one, email gets
        // a second subscriber instead.
        if (this.viewModel.campaignFlow != null) {
            // combineLatest emits nothing until each of the four streams has emitted at least
            // once. After that it emits on any change, with the latest value of each. Each stream
            // emits only after a user edit, so startWith(false) gives the subscriber a false
            // first. Until the user has edited all four fields, false is the only value it
            // receives.
            val disposable = Observable.combineLatest(
                nameChanges!!,
                zipCodeChanges!!,
                addressChanges!!,
                emailChanges!!,
                FunctionAdapter2(SwitchFunction4<Any, Any, Any, Any, Boolean>(this, 1), 17)
            )
                .startWith(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    FunctionAdapter2(
                        ProfileFragmentHandler(this, 8),
                        18
                    ), FunctionAdapter2(
                        ResultHandler(24),
                        19
                    )
                )
            disposables.add(disposable!!)
        } else if (emailChanges != null) {
            // This is a second subscription to emailChanges, next to the one made above, so each
            // email edit reaches both subscribers through separate chains.
            emailChanges.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    FunctionAdapter2(
                        ProfileFragmentHandler(
                            this,
                            9
                        ), 20
                    ), FunctionAdapter2(
                        ResultHandler(25),
                        21
                    )
                )
                ?.let { disposables.add(it) }
        }

        // Fetch the current profile into the view model
        val vm = viewModel
        // getProfile is subscribed on the io scheduler, so the request runs off the main thread.
        // TextHelper.observeOnMainThread wraps the Single before the observer below is attached.
        val single = TextHelper.observeOnMainThread(
            vm.identityRepository.cookService.getProfile().subscribeOn(Schedulers.io()),
            "observeOn(...)"
        )
        // Success goes to UserProfileResultHandler with the view model; any error goes to
        // ResultHandler. The observer is itself a Disposable, which is why it can be added below.
        val observer = ConsumerSingleObserver<ProfileResult>(
            Consumer { UserProfileResultHandler(vm, 0)(it) },
            Consumer<Throwable> { ResultHandler(28)(it) }
        )
        // Subscribing here starts the request, and its result arrives through the two consumers of
        // the observer.
        single.subscribe(observer)
        // The observer goes into the view model's disposables, not this fragment's list, so
        // onDestroyView does not dispose it. Its release follows whatever the view model does with
        // that list.
        vm.disposables.add(observer)
    }
}
