/*
 * Shows a full-screen error page for the ErrorWrap that newInstance puts in the arguments, and
 * passes button taps to a view model shared with the hosting page. onCreate stores the error on
 * that view model and goes back when navigationEvent fires. onViewCreated fills the image, title,
 * message and optional detail text from the error's type, then subscribes to the refresh and
 * report buttons. Click subscriptions are kept in disposables and released in onDestroyView along
 * with the binding, so binding is usable only between onCreateView and onDestroyView.
 */
package com.dalnorix.icook.error.errorpage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.dalnorix.icook.R
import com.dalnorix.icook.clicks
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.FragmentErrorBinding
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.disposables.Disposable
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

class ErrorFragment : RxFragment(), KoinComponent {

    private var _binding: FragmentErrorBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding: FragmentErrorBinding
        get() = _binding!!

    private val disposables: MutableList<Disposable> = mutableListOf<Disposable>()
    private val prefDaemon: PrefDaemon by inject()
    // Shared with the page that hosts this fragment (its parent fragment, else its activity), which
    // observes retryEvent.
    val viewModel: ErrorViewModel by viewModels({ parentFragment ?: requireActivity() })

    /**
     * inject() resolves through the globally started Koin instance, so Koin must be started before
     * prefDaemon is first read.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was built without arguments, so instances should
        // come from newInstance.
        viewModel.errorWrap = requireArguments().getParcelable(KEY_ERROR)
        // A report tap sets navigationEvent (see onViewCreated) and ends here as a back press;
        // observing with this fragment as owner stops it after the fragment is destroyed.
        viewModel.navigationEvent.observe(this) {
            requireActivity().onBackPressed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentErrorBinding.inflate(layoutInflater, container, false)

        return binding.root
    }

    /**
     * Disposes any click subscription from onViewCreated still held.
     */
    override fun onDestroy() {
        super.onDestroy()
        for (disposable in disposables) {
            disposable.dispose()
        }
    }


    override fun onDestroyView() {
        // Clearing lets a later view, for example after the fragment returns from the back stack,
        // start with an empty list.
        disposables.forEach { it.dispose() }
        disposables.clear()
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val errorWrap: ErrorWrap? = requireArguments().getParcelable(KEY_ERROR)

        errorWrap?.run {
            val throwable = ((errorWrap as ErrorWrap?)?.throwable)

            val type = errorWrap.type

            // The retry button appears only for error types whose allowRetry is true.
            binding.refreshButton.visibility = when {
                type.allowRetry -> View.VISIBLE
                else -> View.GONE
            }

            binding.errorImage.run {
                setImageResource(type.imageRes)
                // Keeps the drawable resource id on the view so the shown image can be read back
                // from the tag.
                tag = type.imageRes
            }

            binding.errorTitle.run {
                setText(type.titleStringRes)
            }

            binding.errorMessage.setText(type.messageStringRes)

            // Detail text is replaced only when the throwable has a non-empty message; otherwise
            // errorContent keeps the layout's text.
            throwable?.message?.run {
                if (!this.isNullOrEmpty()) {
                    binding.errorContent.text = this
                }
            }
        }
        // Swallow clicks so they don't reach the views underneath
        binding.root.setOnClickListener { }


        // Retry is not done here: setting retryEvent on the shared view model lets the host page
        // observe it and reload.
        binding.refreshButton.clicks().subscribe { viewModel.retryEvent.value = Unit }
                .also { disposables.add(it) }

        binding.reportButton.clicks().subscribe { viewModel.navigationEvent.value = Unit }
            .also { disposables.add(it) }
    }

    companion object {

        private const val KEY_ERROR = "error"

        fun newInstance(errorWrap: ErrorWrap): ErrorFragment {
            return ErrorFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_ERROR, errorWrap)
                }
            }
        }
    }
}
