/*
 * Adapts one stored target to four callback interfaces (RxJava Consumer, Action and Predicate, and
 * Media3 ListenerSet.Event) so the same object can be passed wherever any of them is expected.
 * accept and invoke branch on kind, while run and test ignore kind and always cast target to one
 * fixed type. A target whose type does not match the cast throws ClassCastException.
 */
package app.bindings

import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import app.account.ui.ResultHandler
import com.dalnorix.icook.search.result.SearchResultVM
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

// One callback object serving many call sites; kind selects what the wrapped target does.
class DispatchingCallback(
    private val target: Any?,
    private val kind: Int,
) :
    Consumer<Any?>, Action, Predicate<Any>, ListenerSet.Event<Any> {

    /**
     * The event time is accepted and dropped; only target and kind are kept.
     */
    constructor(eventTime: AnalyticsListener.EventTime?, target: Any?, kind: Int) : this(target, kind)

    /**
     * Dispatch by kind; an unlisted kind does nothing.
     */
    override fun accept(t: Any?) {
        // Kinds 1 and 3 cast to ResultHandler and kinds 2, 4, 5 and 6 cast to
        // UserProfileResultHandler, whose own kind, fixed when it was built, decides what happens
        // to t.
        when (kind) {
            1 -> {
                (target as ResultHandler).invoke(t)
            }
            2 -> {
                (target as UserProfileResultHandler).invoke(t)
            }
            3 -> {
                (target as ResultHandler).invoke(t)
            }
            4 -> {
                (target as UserProfileResultHandler).invoke(t)
            }
            5 -> {
                (target as UserProfileResultHandler).invoke(t)
            }
            6 -> {
                (target as UserProfileResultHandler).invoke(t)
            }
        }
    }

    /**
     * Ignores kind: every call clears the loading flag on a SearchResultVM target.
     */
    override fun run() {
        (target as SearchResultVM).loading.set(false)
    }

    /**
     * The wrapped call must return a Boolean, or the cast throws.
     */
    override fun test(t: Any): Boolean {
        return (target as ResultHandler).invoke(t) as Boolean
    }

    /**
     * Here target is the event payload and p1 is the listener being notified, so kind 15 with a
     * Metadata target calls onMetadata on each listener passed in; kinds outside 14 to 16 do
     * nothing.
     */
    override fun invoke(p1: Any) {
        when (kind) {
            14 -> {
                (p1 as Player.Listener).onCues(target as CueGroup)
            }
            15 -> {
                (p1 as Player.Listener).onMetadata(target as Metadata)
            }
            16 -> {
                (p1 as Player.Listener).onVideoSizeChanged(target as VideoSize)
            }
        }
    }
}
