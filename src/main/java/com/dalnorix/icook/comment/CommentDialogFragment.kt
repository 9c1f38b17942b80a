/*
 * Title-less dialog with a single text editor for writing a comment, optionally prefilled from a
 * "content" argument. Pressing enter pushes the current text into relay and dismisses, and cancel
 * only dismisses. Callers receive the text by subscribing to relay. The enter button is clickable
 * only while the editor holds text. The text-change subscription and the binding are released
 * together in onDestroyView.
 */
package com.dalnorix.icook.comment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.jakewharton.rxbinding3.widget.textChanges
import com.jakewharton.rxrelay2.BehaviorRelay
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.databinding.FragmentDialogCommentBinding
import com.trello.rxlifecycle3.components.support.RxDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

class CommentDialogFragment : RxDialogFragment(), KoinComponent {

    var binding: FragmentDialogCommentBinding? = null
    val analyticsDaemon by inject<AnalyticsDaemon>()
    /**
     * A BehaviorRelay replays its latest value, so a caller that subscribes after show still
     * receives the text once it is accepted.
     */
    val relay: BehaviorRelay<Any> = BehaviorRelay.create()
    private val disposables = arrayListOf<Disposable>()

    /**
     * Filled from arguments in onViewCreated. Each stays "" when the argument is absent.
     */
    var recipeId = ""
    var type = ""
    private var content = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before the dialog's content is set, which is why the
        // title is dropped here and not in onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutView = layoutInflater.inflate(R.layout.fragment_dialog_comment, container, false)
        val view = layoutView as View
        binding = FragmentDialogCommentBinding.bind(view)
        return view
    }

    /**
     * Disposing first matters because the text-change subscriber dereferences binding with !!,
     * which would throw once binding is null.
     */
    override fun onDestroyView() {
        for (disposable in disposables) {
            disposable.dispose()
        }
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val arguments = arguments
        binding!!.textEditorTitle.text = resources.getString(R.string.leave_a_comment)

        // getString with a default returns "" for a missing key. These blocks are skipped only
        // when there are no arguments at all.
        arguments?.getString("recipeId", "")?.let {
            recipeId = it
        }
        arguments?.getString("type", "")?.let {
            type = it
        }
        arguments?.getString("content", "")?.let {
            content = it
            binding!!.editCommentMessage.setText(content)
        }

        binding!!.textEditorCancel.setOnClickListener {
            dismiss()
        }

        binding!!.textEditorEnter.setOnClickListener {
            // The text is emitted before dismiss, while binding is still set.
            relay.accept(binding!!.editCommentMessage.text.toString())
            dismiss()
        }

        binding!!.editCommentMessage.requestFocus()
        // textChanges emits the current text on subscribe, so clickability is set at once. This
        // must come after setOnClickListener, which itself marks the button clickable. For
        // example, an empty editor yields false and leaves enter unclickable.
        disposables.add(binding!!.editCommentMessage.textChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .map { text ->
                text.isNotEmpty()
            }.distinctUntilChanged()
            .subscribe { isEnableSend ->
                binding!!.textEditorEnter.isClickable = isEnableSend
            }
        )
    }

    /**
     * Dependencies injected through inject are resolved from the global Koin instance.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}
