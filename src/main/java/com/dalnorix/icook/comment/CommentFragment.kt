/*
 * Lists the comments of the recipe whose id arrives as the "id" argument. loadComments fetches
 * them through service off the main thread, then builds a new CommentController and swaps its
 * adapter into the RecyclerView. Three things trigger a reload: the first view creation, text
 * submitted from a CommentDialogFragment opened by the add button, and CommentAddedRelay events on
 * dishBus. A progress view inflated from a stub stays visible until the first successful load.
 * Every subscription goes into disposables, which onDestroyView disposes.
 */
package com.dalnorix.icook.comment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.jakewharton.rxbinding3.view.clicks
import com.dalnorix.icook.R
import com.dalnorix.icook.comment.modelview.CommentItemViewModel_
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.FragmentCommentBinding
import com.dalnorix.icook.models.Comment
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.ICookDaemon
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.retry.RetryConditionFactor
import com.dalnorix.icook.utils.EventBus
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

class CommentFragment : RxFragment(), KoinComponent {

    /**
     * requireArguments throws when the fragment has no arguments, so the hosting code must supply
     * an "id" Int.
     */
    var recipeId: Int = 0
    var recipe: Recipe? = null
    var controller: CommentController? = null
    var binding: FragmentCommentBinding? = null
    /**
     * A ViewStub can inflate only once, so the inflated view is kept here and reused.
     */
    var emptyView: View? = null
    /**
     * These are resolved from Koin while the fragment is constructed, so Koin must already be
     * started when the fragment is instantiated.
     */
    val cookDaemon: ICookDaemon = get()
    val prefDaemon: PrefDaemon = get()
    private val service: ICookService = get()
    val disposables = arrayListOf<Disposable>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recipeId = requireArguments().getInt("id")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutView = layoutInflater.inflate(R.layout.fragment_comment, container, false)
        val view = layoutView as View
        binding = FragmentCommentBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        for (disposable in disposables) {
            disposable.dispose()
        }
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(context)
        binding!!.commentRecyclerView.setHasFixedSize(true)
        binding!!.commentRecyclerView.layoutManager = linearLayoutManager

        // Each click opens a new dialog, and flatMap subscribes to that dialog's relay. The
        // subscriber ignores the submitted text and only reloads the list.
        disposables.add(binding!!.buttonAddCommentOrDish.clicks()
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                val dialog = CommentDialogFragment()
                val dialogArgs = Bundle()
                // Only recipeId is passed, so the dialog's "content" and "type" fall back to ""
                // and the editor opens empty.
                dialogArgs.putString("recipeId", recipeId.toString())
                dialog.arguments = dialogArgs
                dialog.show(childFragmentManager, null)
                dialog.relay
            }
            .flatMapSingle { content ->
                Single.just(content)
            }
            .subscribe({
                loadComments()
            }, { throwable -> throwable.printStackTrace() }
            )
        )
        if (emptyView == null) {
            emptyView = binding!!.progressBarStub.inflate()
        }
        // Until the first load succeeds, the progress view shows and the list stays hidden.
        emptyView?.visibility = View.VISIBLE
        binding!!.commentRecyclerView.visibility = View.GONE
        loadComments()

        // Comments added elsewhere are announced on dishBus, and this list reloads on each
        // announcement.
        disposables.add(EventBus.dishBus.toObserverable()
            .filter { event -> event is CommentAddedRelay }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                loadComments()
            }
        )
    }

    /**
     * Each call adds one more disposable and, on success, replaces controller and adapter
     * outright. A response whose comment is null changes nothing on screen. A failure hides the
     * progress view without revealing the list.
     */
    fun loadComments() {
        // The network call runs on the io scheduler and is resubscribed under
        // RetryConditionFactor.whenConnectionError(3, 500L) before results are delivered on the
        // main thread.
        disposables.add(service.getComment(recipeId).subscribeOn(Schedulers.io())
            .retryWhen(RetryConditionFactor.whenConnectionError(3, 500L))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ retrieveComments ->
                if (retrieveComments.comment != null) {
                    recipe = retrieveComments.recipe
                    controller = CommentController(context!!, recipe!!, retrieveComments.comment!!)
                    binding!!.commentRecyclerView.adapter = controller!!.adapter
                    binding!!.recipeName.text = recipe!!.name
                    binding!!.recipeLinkLayout.visibility = View.VISIBLE
                    // Only the first successful load swaps the progress view for the list. Later
                    // loads find the list already visible and skip this.
                    if (binding!!.commentRecyclerView.visibility != View.VISIBLE) {
                        binding!!.commentRecyclerView.visibility = View.VISIBLE
                        emptyView?.visibility = View.GONE
                    }
                    // An adapter holding no items brings the progress view back while the list
                    // stays visible.
                    if (controller!!.adapter.itemCount == 0) {
                        emptyView?.visibility = View.VISIBLE
                    }
                }
            }, { throwable ->
                throwable.printStackTrace()
                emptyView?.visibility = View.GONE
            })
        )
    }

    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    /**
     * Epoxy controller that renders exactly one CommentItemViewModel_ for the given comment, keyed
     * by the comment's id. It requests a model build as soon as it is constructed. With duplicate
     * filtering on, a model whose id repeats another's is dropped.
     */
    inner class CommentController(val context: Context, val recipe: Recipe, val comment: Comment) : EpoxyController() {

        init {
            setFilterDuplicates(true)
            requestModelBuild()
        }

        override fun buildModels() {
            CommentItemViewModel_().also {
                it.id(comment.id)
                it.recipe(recipe)
                it.comment(comment)
                add(it)
            }
        }
    }

}
