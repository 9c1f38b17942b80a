/*
 * Shows the user's collections in a dialog pinned to the bottom of the screen, loads more pages as
 * the user scrolls, and lets the user create a new collection. onViewCreated copies the launch
 * arguments into the shared CollectionSelectorVM, then sets up the list, scroll paging and event
 * observers, and calls viewModel.reset() to start loading. The scroll listener raises the loading
 * flags, and each collectionsChanged event lowers them. When a guest taps create, the sign-in
 * screen opens and pendingCreateDialog is set. resetSelectionMode then reloads the list and opens
 * the name editor, whether it runs after a login event or on resume.
 */
package com.dalnorix.icook.collections

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import app.collections.callbacks.BidConfig
import app.dialogs.DialogDismissHandler
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.LayoutListSelectionBinding
import com.dalnorix.icook.fragments.BaseDialogFragment
import com.dalnorix.icook.identity.SignInUpUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.inject

import timber.log.Timber

class CollectionSelectorBottomDialogFragment : BaseDialogFragment() {

    /**
     * The host sets this through setOnCollectionSelectedListener, and onDestroyView clears it, so
     * the host is not kept after the view is gone.
     */
    interface OnCollectionSelectedListener {
        fun onSelectionDone()
        fun onSelectionChanged(canSave: Boolean)
    }

    companion object {
        /**
         * onViewCreated reads the keys "type", "recipeId", "savedByLoginUser" and "collectionId"
         * from these extras. A missing int key reads as 0 and the boolean reads as false.
         */
        fun newInstance(extras: Bundle): CollectionSelectorBottomDialogFragment {
            return CollectionSelectorBottomDialogFragment().apply {
                arguments = extras
            }
        }
    }

    /**
     * These view models are scoped to the activity, so their state outlives this dialog. That is
     * why onViewCreated overwrites the fields and calls reset() every time.
     */
    val viewModel: CollectionSelectorVM by sharedViewModel()

    val batchEditorViewModel: CollectionRecipeBatchEditorVM by sharedViewModel()

    private val prefDaemon: PrefDaemon by inject()
    lateinit var controller: CollectionSelectorController
    var binding: LayoutListSelectionBinding? = null
    private val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * This is set in onCreate, before onViewCreated reads it for filterText and the controller.
     * Reading it any earlier throws because it is lateinit.
     */
    private lateinit var later: String
    var listener: OnCollectionSelectedListener? = null

    fun setOnCollectionSelectedListener(listener: OnCollectionSelectedListener?) {
        this.listener = listener
    }
    private var layoutManager: LinearLayoutManager? = null
    /**
     * The scroll listener checks these flags so that it makes no request while a page is in flight
     * or when no pages remain.
     */
    var isLoadingMore: Boolean = false
    var hasMorePages = true
    var pendingCreateDialog: Boolean = false

    override val screenName: String
        get() = CollectionSelectorBottomDialogFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The literal is used only when no context is attached.
        later = context?.getString(R.string.text_bookmark_later_name) ?: "未分類"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutListSelectionBinding.inflate(layoutInflater, container)

        // requestFeature is called here, before the view is returned to the dialog.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding!!.root
    }

    override fun onDestroyView() {
        // This drops the login subscription. The scroll listeners are cleared before binding is
        // nulled, because after that binding!! would throw.
        disposables.dispose()
        listener = null
        binding!!.listRecyclerView.clearOnScrollListeners()
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This catches a login that finished while the dialog was paused, such as while the
        // sign-in screen covered it.
        if (viewModel.isGuest && prefDaemon.isLoggedIn) {
            resetSelectionMode()
        }
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(requireContext().getColor(R.color.ic_transparent_color))
        )

        val displayMetrics = DisplayMetrics()
        val wm = activity?.windowManager
        wm?.defaultDisplay?.getMetrics(displayMetrics)

        val p = dialog?.window?.attributes
        p?.gravity = Gravity.BOTTOM
        p?.width = WindowManager.LayoutParams.MATCH_PARENT
        // The product is computed before dividing, so integer truncation happens once: a 2400 px
        // screen gives 1440 px, and 2401 px gives 7203 / 5 = 1440.
        p?.height = (displayMetrics.heightPixels * 3) / 5
        dialog?.window?.attributes = p
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With missing keys, selectionMode 0 is the case that shows the subtitle below.
        viewModel.selectionMode = requireArguments().getInt("type")
        viewModel.cursorId = requireArguments().getInt("recipeId")
        viewModel.isSaved = requireArguments().getBoolean("savedByLoginUser", false)
        viewModel.defaultCollectionId = requireArguments().getInt("collectionId")
        viewModel.isGuest = prefDaemon.isLoggedIn.not()
        viewModel.filterText = later

        binding!!.buttonLayout.visibility = View.GONE

        if (viewModel.selectionMode == 0) {
            binding!!.subtitleText.visibility = View.VISIBLE
        } else {
            binding!!.subtitleText.visibility = View.GONE
        }

        binding!!.createCollectionsButton.setOnClickListener {
            // A guest is sent to sign-in and the create request is remembered. resetSelectionMode
            // opens the editor after login.
            if (viewModel.isGuest) {
                openCreateBookmark()
                pendingCreateDialog = true
                return@setOnClickListener
            }
            // When cursorId is null, the current id falls back to 0.
            viewModel.currentCollectionId = viewModel.cursorId ?: 0
            val dialog = CollectionNameEditorDialogFragment.newInstance(1, null)
            dialog.show(childFragmentManager, null)
        }

        binding!!.guestLoginButton.setOnClickListener {
            openCreateBookmark()
        }

        // Login event disposable
        this.disposables.add(SignInUpUtils.loginEventRelay
            .observeOn(AndroidSchedulers.mainThread())
            .filter {
                it == true
            }
            .subscribe(
                {
                    resetSelectionMode()
                },
                {
                    Timber.e(it)
                }
            ))

        dialog?.setCanceledOnTouchOutside(true)
        // Any dismissal, including a tap outside, sends the ticks; the result closes the selector.
        dialog?.setOnDismissListener(DialogDismissHandler(this, 1))

        // The list stays hidden behind the progress bar until resetSelectionMode or other
        // view-model handling shows it.
        controller = CollectionSelectorController(later, viewModel)
        layoutManager = LinearLayoutManager(context)
        binding!!.listRecyclerView.layoutManager = layoutManager
        binding!!.listRecyclerView.adapter = controller.adapter
        binding!!.progressBar.visibility = View.VISIBLE
        binding!!.listRecyclerView.visibility = View.GONE

        binding!!.listRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Leaving early here keeps repeated scroll callbacks from starting overlapping
                // loads.
                if (!hasMorePages || isLoadingMore) return

                val layoutManager = layoutManager ?: return
                val totalItemCount = layoutManager.itemCount
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

                // Load the next page when the last visible item is near the end of the list
                if (lastVisibleItem >= totalItemCount - 4) {
                    isLoadingMore = true
                    controller.isLoadingMore = true
                    controller.requestModelBuild()
                    // When page is 1, no request is made here. Only the loading row is built, and
                    // both flags stay set until collectionsChanged fires.
                    if (viewModel.page != 1) {
                        viewModel.loadCollections()
                    }
                }
            }
        })

        viewModel.collectionsChanged.observe(viewLifecycleOwner) {
            // This clears the state that the scroll listener set and rebuilds the list, which lets
            // the next page be requested.
            controller.isLoadingMore = false
            controller.requestModelBuild()

            isLoadingMore = false
        }
        viewModel.collectionLoaded.observe(viewLifecycleOwner) { BidConfig(this, 3).invoke(it) }
        viewModel.errorEvent.observe(viewLifecycleOwner) { error ->
            context?.let { Toast.makeText(it, error?.toString(), Toast.LENGTH_SHORT).show() }
        }
        viewModel.messageEvent.observe(viewLifecycleOwner) { BidConfig(this, 5).invoke(it) }
        viewModel.navigateEvent.observe(viewLifecycleOwner) { BidConfig(this, 6).invoke(it) }
        viewModel.dialogEvent.observe(viewLifecycleOwner) { BidConfig(this, 7).invoke(it) }
        viewModel.loadingEvent.observe(viewLifecycleOwner) { BidConfig(this, 8).invoke(it) }
        binding!!.guestHintLayout.setVisibility(if (viewModel.isGuest) View.VISIBLE else View.GONE)

        // Load data
        viewModel.reset()
    }

    /**
     * This sets isGuest to false without checking prefDaemon, so both callers run it only after a
     * login. The list is hidden behind the progress bar while reset reloads it, and then any
     * create request that waited on login is opened.
     */
    public fun resetSelectionMode() {
        viewModel.isGuest = false
        binding!!.guestHintLayout.setVisibility(if (viewModel.isGuest) View.VISIBLE else View.GONE)
        binding!!.progressBar.visibility = View.VISIBLE
        binding!!.listRecyclerView.visibility = View.GONE
        viewModel.reset()

        if (pendingCreateDialog) {
            // The flag is cleared before the dialog is shown, so a later login event does not open
            // the editor a second time.
            pendingCreateDialog = false
            viewModel.currentCollectionId = viewModel.cursorId ?: 0
            val dialog = CollectionNameEditorDialogFragment.newInstance(1, null)
            dialog.show(childFragmentManager, null)
        }
    }

    public fun openCreateBookmark() {
        SignInUpUtils.showLogin(requireContext(), parentFragmentManager, "recipe_save_create_bookmark")
    }

    /**
     * super.show throws IllegalStateException when the manager has already saved its state. The
     * fallback adds the fragment only if it is not yet added, then commits while allowing state
     * loss.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            Timber.e(e)
            val ft: FragmentTransaction = manager.beginTransaction()
            if (!this.isAdded) {
                ft.add(this, tag)
            }
            ft.commitAllowingStateLoss()
        }
    }
}
