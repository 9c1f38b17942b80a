package app.ads.handlers

import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.extractor.CeaUtil
import androidx.media3.extractor.ts.SeiReader
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.dispatch5.MainActivityObserver
import app.eventhandler.UiEventHandler
import app.likes.LikeRecipeCallback
import app.likes.LikeRecipeEventHandler
import app.listeners.SwitchLambda
import app.shopping.functions.MultiFunction
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import com.dalnorix.icook.ad.BaseAdLoader
import com.dalnorix.icook.ad.Position
import com.dalnorix.icook.likes.LikeRecipeActivity
import com.dalnorix.icook.likes.LikeRecipeFragment
import com.dalnorix.icook.likes.LikeRecipeVM
import com.dalnorix.icook.main.MainActivity
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * One callback object shared by many call sites; [caseId] selects which
 * target and behaviour a call is routed to.
 */
class CallbackDispatcher(
    val target: Any,
    val caseId: Int
) : io.reactivex.functions.Consumer<Any?>, Action, io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Predicate<Any?>, androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener, androidx.media3.container.ReorderingBufferQueue.OutputConsumer, io.reactivex.FlowableOnSubscribe<Any?>, com.google.android.gms.tasks.OnSuccessListener<Any?> {
    /**
     * Every case id takes the same branch, and the emitter is left untouched.
     */
    override fun subscribe(emitter: FlowableEmitter<Any?>): Unit = when (caseId) {
        else -> Unit.also {
            (target as com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule).a.javaClass
        }
    }
    /**
     * Each case casts target to its own type, so a caseId paired with the wrong target throws
     * ClassCastException. Ids not listed fall through to the MainActivityObserver branch.
     */
    override fun accept(value: Any?): Unit = when (caseId) {
        0 -> Unit.also {
            target as AdWrapResetFunction
            target.invoke(value)
        }
        9 -> Unit.also {
            target as PositionAdCallback
            target.invoke(value)
        }
        3 -> Unit.also {
            target as MultiFunction
            BaseAdLoader.scheduler
            target.invoke(value)
        }
        4 -> Unit.also {
            target as MultiFunction
            BaseAdLoader.scheduler
            target.invoke(value)
        }
        27 -> Unit.also {
            target as MainActivityObserver
            MainActivity.DEFAULT_STATE
            target.invoke(value)
        }
        10 -> Unit.also {
            target as MultiFunction
            target.invoke(value)
        }
        12 -> Unit.also {
            target as UiEventHandler
            LikeRecipeActivity.defaultMode
            target.invoke(value)
        }
        28 -> Unit.also {
            target as MultiFunction
            MainActivity.DEFAULT_STATE
            target.invoke(value)
        }
        14 -> Unit.also {
            target as LikeRecipeEventHandler
            LikeRecipeFragment.likeRelay
            target.invoke(value)
        }
        // Cases 18 and 19 take the same path. Cases 3, 4, 6 and 7 also match each other.
        18 -> Unit.also {
            target as LikeRecipeCallback
            target.invoke(value)
        }
        19 -> Unit.also {
            target as LikeRecipeCallback
            target.invoke(value)
        }
        7 -> Unit.also {
            target as MultiFunction
            BaseAdLoader.scheduler
            target.invoke(value)
        }
        15 -> Unit.also {
            target as MultiFunction
            LikeRecipeFragment.likeRelay
            target.invoke(value)
        }
        6 -> Unit.also {
            target as MultiFunction
            BaseAdLoader.scheduler
            target.invoke(value)
        }
        13 -> Unit.also {
            target as MultiFunction
            LikeRecipeActivity.defaultMode
            target.invoke(value)
        }
        else -> Unit.also {
            target as MainActivityObserver
            MainActivity.DEFAULT_STATE
            target.invoke(value)
        }
    }
    /**
     * All case ids share one branch and return whatever the SwitchLambda produces.
     */
    override fun apply(t: Any?): Any? = when (caseId) {
        else -> run {
            target as SwitchLambda
            BaseAdLoader.scheduler
            target.invoke(t)
        }
    }
    /**
     * Ignores caseId. Each sample the queue releases goes to CeaUtil with its presentation time
     * and the reader's b.
     */
    override fun consume(presentationTimeUs: Long, data: ParsableByteArray): Unit = Unit.also {
        target as SeiReader
        CeaUtil.a(presentationTimeUs, data, target.b)
    }
    /**
     * Ignores caseId. A swipe-to-refresh reloads the fragment's view model.
     */
    override fun onRefresh(): Unit = Unit.also {
        target as LikeRecipeFragment
        LikeRecipeFragment.likeRelay
        target.viewModel.reload()
    }
    /**
     * Ignores caseId. Every success value goes to the MainActivityObserver.
     */
    override fun onSuccess(value: Any?): Unit = Unit.also {
        target as MainActivityObserver
        MainActivity.DEFAULT_STATE
        target.invoke(value)
    }
    /**
     * Case 1 clears the Position's loading flag, and any other id clears LikeRecipeVM's flag.
     */
    override fun run(): Unit = when (caseId) {
        1 -> Unit.also {
            target as Position
            BaseAdLoader.scheduler
            target.isLoading.set(false)
        }
        else -> Unit.also {
            target as LikeRecipeVM
            target.loading.set(false)
        }
    }
    /**
     * The MultiFunction must return a Boolean. A null or non-Boolean result throws at the cast
     * instead of filtering.
     */
    override fun test(t: Any?): Boolean = when (caseId) {
        5 -> run {
            target as MultiFunction
            BaseAdLoader.scheduler
            target.invoke(t) as Boolean
        }
        11 -> run {
            target as MultiFunction
            LikeRecipeActivity.defaultMode
            target.invoke(t) as Boolean
        }
        8 -> run {
            target as MultiFunction
            target.invoke(t) as Boolean
        }
        else -> run {
            target as MultiFunction
            MainActivity.DEFAULT_STATE
            target.invoke(t) as Boolean
        }
    }
}
