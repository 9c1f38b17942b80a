package com.dalnorix.icook.note

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.note.NoteListAction
import app.note.NoteListResultHandler
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.FragmentNoteListBinding
import com.dalnorix.icook.item.decoration.LinearSpacingItemDecoration
import com.trello.rxlifecycle3.components.support.RxFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent

/**
 * Page loading is gated twice: canLoadMore stops after the view model reports the end, and
 * isLoadingMore blocks repeat triggers from scroll events until a result arrives.
 */
class NoteListFragment : RxFragment(), KoinComponent {

  val viewModel: NoteListVM by viewModel()

  private val prefDaemon : PrefDaemon by inject()

  var binding: FragmentNoteListBinding? = null
  lateinit var controller: NoteListController
  var progressBar: View? = null
  var canLoadMore = true
  var isLoadingMore = false
  private var layoutManager: LinearLayoutManager? = null

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View {
    return FragmentNoteListBinding.inflate(inflater, container, false).also {
      binding = it
    }.root
  }

  override fun onDestroyView() {
    // This runs before binding is cleared, because the binding!! accesses here and in the
    // observers throw once it is null.
    binding!!.noteRecyclerView.clearOnScrollListeners()
    binding = null
    progressBar = null
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    // controller is set in onViewCreated, which runs before onResume, so the lateinit is already
    // initialized here.
    controller.requestModelBuild()
    // Reload when the login or VIP state changed since the last load
    if ((viewModel.wasLoggedIn != viewModel.prefDaemon.isLoggedIn) || (viewModel.wasVip != viewModel.prefDaemon.isVip)) {
      viewModel.wasLoggedIn = viewModel.prefDaemon.isLoggedIn
      viewModel.wasVip = viewModel.prefDaemon.isVip
      viewModel.refresh()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    controller = NoteListController(
      { recipe -> NoteListResultHandler(this, 2)(recipe) },
      { NoteListAction(this, 0)() },
      { NoteListAction(this, 1)() }
    )
    layoutManager = LinearLayoutManager(requireContext())
    binding!!.run {
      noteRecyclerView.run {
        setHasFixedSize(true)
        layoutManager = this@NoteListFragment.layoutManager
        addItemDecoration(LinearSpacingItemDecoration())
        adapter = controller.adapter

        addOnScrollListener(object : RecyclerView.OnScrollListener() {
          override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (canLoadMore && !isLoadingMore) {
              this@NoteListFragment.layoutManager?.run {
                val totalItemCount = itemCount
                val visibleLastItemPosition = findLastVisibleItemPosition()
                // Load the next page when close to the end of the list
                if (visibleLastItemPosition >= totalItemCount - 4) {
                  isLoadingMore = true
                  // While page is 1, the initial load from refresh has not delivered yet, so no
                  // second request is sent. isLoadingMore stays true until that first result
                  // arrives.
                  if (viewModel.page != 1) {
                    viewModel.loadNotes()
                  }
                }
              }
            }
          }
        })
      }

      swipeRefreshLayout.run {
        setColorSchemeColors(requireContext().getColor(R.color.ic_red_color))
        setOnRefreshListener { viewModel.refresh() }
      }
    }

    viewModel.dataChangedEvent.observe(viewLifecycleOwner) { response ->
      when (response) {
        is NoteListVM.NoteListResponse.NotifyDataChanged -> {
          controller.recipes = viewModel.notes
          controller.requestModelBuild()
          progressBar?.visibility = View.GONE
          binding!!.swipeRefreshLayout.apply {
            if (isRefreshing) isRefreshing = false
            visibility = View.VISIBLE
          }
          // isEnd is true after the last page or when the user is not both logged in and VIP; it
          // stops scroll-triggered loads until a reload from page 1 reports more.
          canLoadMore = !response.isEnd
          isLoadingMore = false
        }
      }
    }

    // Failed loads arrive here. They hide the progress UI and clear isLoadingMore, so a later
    // scroll asks for the page again; canLoadMore is left unchanged.
    viewModel.stateEvent.observe(viewLifecycleOwner) { response ->
      when (response) {
        is NoteListVM.NoteListResponse.NotifyDataChanged -> {
          progressBar?.visibility = View.GONE
          binding!!.swipeRefreshLayout.apply {
            if (isRefreshing) isRefreshing = false
            visibility = View.VISIBLE
          }
          isLoadingMore = false
        }
      }
    }

    // A ViewStub can be inflated only once, so a progress view that is already held is reused;
    // onDestroyView drops it with the old view, so a new view inflates its own stub.
    progressBar = progressBar ?: binding!!.progressBarStub.inflate()
    progressBar?.visibility = View.VISIBLE
    // The list stays hidden until the first NotifyDataChanged shows it.
    binding!!.swipeRefreshLayout.visibility = View.GONE
    viewModel.refresh()
  }
}
