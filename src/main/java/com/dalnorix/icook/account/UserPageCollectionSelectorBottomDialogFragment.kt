/*
 * Shows a bottom-anchored dialog that lists collections page by page, backed by a view model
 * shared with the host activity through Koin. onViewCreated wires the buttons, the cancel listener
 * and the response observer to numbered handlers, then builds the Epoxy controller over the view
 * model's pendingSections. It resets the paging state before the first loadBookmarks call. A
 * scroll listener, guarded by canLoadMore and loadingMore, asks for further pages near the end of
 * the list. show is overridden so that a commit after state saving is retried with state loss
 * allowed.
 */
package com.dalnorix.icook.account

import app.recipe.handlers.DialogCancelListener
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.LayoutListSelectionBinding
import app.eventhandler.UiEventHandler
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import timber.log.Timber
import app.account.ui.UserPageCollectionClickHandler

class UserPageCollectionSelectorBottomDialogFragment :
  DialogFragment(),
  KoinComponent {
  private var _binding: LayoutListSelectionBinding? = null
  /**
   * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
   * NullPointerException.
   */
  internal val binding get() = _binding!!
  internal lateinit var controller: UserPageCollectionSelectorController
  private var layoutManager: LinearLayoutManager? = null
  internal var loadingMore: Boolean = false
  internal var canLoadMore: Boolean = true
  lateinit var later: String
  val viewModel: UserPageSelectionEditorVM by sharedViewModel()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Uses a fixed fallback label when the fragment has no context; the value must be set before
    // onViewCreated passes it to the controller.
    later = context?.getString(R.string.text_bookmark_later_name) ?: "未分類"
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    _binding = LayoutListSelectionBinding.inflate(layoutInflater, container, false)
    dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    return binding.root
  }

  override fun onDestroyView() {
    // Removes the anonymous scroll listener, which holds this fragment, before the binding is
    // dropped.
    binding.listRecyclerView.clearOnScrollListeners()
    _binding = null
    super.onDestroyView()
  }

  override fun onStart() {
    super.onStart()
    dialog?.window?.run {
      setBackgroundDrawable(ColorDrawable(requireContext().getColor(R.color.ic_transparent_color)))
      val displayMetrics = DisplayMetrics()
      // If the activity is gone the metrics are never filled, heightPixels stays 0 and the dialog
      // height below becomes 0.
      activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
      val params = attributes
      params.gravity = Gravity.BOTTOM
      params.width = ViewGroup.LayoutParams.MATCH_PARENT
      // Three fifths of the screen height, so a 2400 px display gives a 1440 px dialog.
      params.height = (displayMetrics.heightPixels * 3) / 5
      attributes = params
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // requireArguments throws when no bundle was set; a missing key reads as 0.
    viewModel.offset = requireArguments().getInt("section_index")
    viewModel.selectedSectionIndex = requireArguments().getInt("collection_id")
    binding.subtitleText.visibility = View.GONE
    binding.createCollectionsButton.visibility = View.GONE
    binding.cancelButton.setOnClickListener(UserPageCollectionClickHandler(this, 0))
    binding.submitButton.setOnClickListener(UserPageCollectionClickHandler(this, 1))
    dialog?.setOnCancelListener(DialogCancelListener(this, 3))
    controller = UserPageCollectionSelectorController(later, viewModel)
    layoutManager = LinearLayoutManager(context)
    binding.listRecyclerView.layoutManager = layoutManager
    binding.listRecyclerView.adapter = controller.adapter
    // The list starts hidden behind the progress bar while the first page loads.
    binding.progressBar.visibility = View.VISIBLE
    binding.listRecyclerView.visibility = View.GONE
    binding.listRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (canLoadMore && !loadingMore) {
          layoutManager?.let {
            val itemCount = it.itemCount
            // Start loading the next page when near the end of the list
            if (it.findLastVisibleItemPosition() >= itemCount - 4) {
              // With 20 items, loading starts once position 16 is visible. The flag is set first
              // so later scroll callbacks skip this block while a page is pending.
              loadingMore = true
              controller.isLoadingMore = true
              // The rebuild adds the loading-more row at the end of the list.
              controller.requestModelBuild()
              viewModel.run {
                // Page 1 is requested from onViewCreated, so this path loads only when
                // bookmarksPage is not 1.
                if (bookmarksPage != 1) {
                  loadBookmarks()
                }
              }
            }
          }
        }
      }
    })
    viewModel.responses.observe(viewLifecycleOwner, UiEventHandler(this, 14))
    viewModel.run {
      // The shared view model outlives this dialog, so its paging state is reset and its list
      // emptied before the first page is requested.
      bookmarksLoading.set(false)
      bookmarksPage = 1
      pendingSections.clear()
      loadBookmarks()
    }
  }

  override fun getKoin(): Koin = GlobalContext.get()

  override fun show(manager: FragmentManager, tag: String?) {
    try {
      super.show(manager, tag)
    } catch (e: IllegalStateException) {
      Timber.w(e)
      val transaction = manager.beginTransaction()
      if (!isAdded) {
        transaction.add(this, tag)
      }
      transaction.commitAllowingStateLoss()
    }
  }
}
