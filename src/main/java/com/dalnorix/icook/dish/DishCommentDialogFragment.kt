/*
 * Shows a titleless dialog in which the user writes a comment on the Dish passed in its arguments
 * under "dish". Enter is enabled only while the text is not blank, and tapping it posts the
 * comment through ICookService on an IO thread. On success the dialog closes, the response goes
 * onto the event bus and a Snackbar confirms. Dependencies come from Koin's global context, and
 * the view binding exists only between onCreateView and onDestroyView.
 */
package com.dalnorix.icook.dish

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.widget.textChanges
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.FragmentDialogDishCommentBinding
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.utils.EventBus
import com.trello.rxlifecycle3.components.support.RxDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

class DishCommentDialogFragment : RxDialogFragment(), KoinComponent {
    private val prefDaemon: PrefDaemon by inject()
    val service: ICookService by inject()
    val eventBus: EventBus<Any> by inject()
    private var _binding: FragmentDialogDishCommentBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding, so read it only while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Injections resolve from the globally started Koin instance.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDialogDishCommentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment may live
        // on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast throws if the fragment was created without a "dish" argument.
        val dish: Dish = arguments?.getSerializable("dish") as Dish
        binding.textEditorTitle.text = resources.getString(R.string.text_dish_leave_comment_hint)
        binding.textEditorContent.requestFocus()
        // textChanges emits the current text on subscribe, so Enter starts disabled for empty
        // input; text of only spaces maps to false.
        binding.textEditorContent.textChanges().compose(bindToLifecycle<CharSequence>())
            .map { it.isNotBlank() }
            .subscribe {
                binding.textEditorEnter.isEnabled = it
            }
        binding. textEditorCancel.setOnClickListener {
            dismiss()
        }
        binding. textEditorEnter.setOnClickListener {
            // The text is read when Enter is tapped; the reply is ignored if the lifecycle ends
            // first. A failure keeps the dialog open and says so.
            service.postDishComment(dish.id, binding.textEditorContent.text.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe({
                    dismiss()
                    // Posts whatever postDishComment emitted to every subscriber of the shared
                    // EventBus.
                    eventBus.post(it)
                    Snackbar.make(view, resources.getString(R.string.toast_leave_comment_succeed), Snackbar.LENGTH_SHORT)
                        .show()
                }, {
                    Snackbar.make(view, resources.getString(R.string.network_error_retry), Snackbar.LENGTH_SHORT)
                        .show()
                })
        }
    }
}
