/*
 * Displays one recipe card in a story list, with its name, its author or sponsor, the cover, like,
 * save, comment and dish counts, and optionally the recipe's video from a shared player pool.
 * bindContent sets the content, click handlers and bus subscriptions, and unbindListeners removes
 * them; the isBound flag links the two to window attach and detach. attachPlayer connects a pooled
 * player, and playerListener then switches between the play button and the progress bar as
 * playback changes. The binding must exist, which happens after inflation, and recipe and
 * recipeItemMgr must be assigned before the view is attached.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.autoplayer.ExoPlayerPool
import com.dalnorix.icook.clicks
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.ModelStoryItemRecipeWithVideoBinding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.recipelist.RecipeItemMgr
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.views.LikeButtonWithCount
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class StoryItemRecipeWithVideoView(
    context: Context,
    attrs: AttributeSet?
) : StoryItemBase(context, attrs, 0), KoinComponent {

    lateinit var binding: ModelStoryItemRecipeWithVideoBinding
    lateinit var recipeItemMgr: RecipeItemMgr
    private val prefDaemon: PrefDaemon by inject()
    private val analyticsDaemon: AnalyticsDaemon by inject()
    /**
     * Set to true by bindContent and to false on detach. onAttachedToWindow binds only while this
     * is false, so a view that is attached again is not bound twice.
     */
    @JvmField var isBound = false
    private var playPosition: Long = 0
    private var progressRunnable: Runnable? = null
    /**
     * Uses the main looper, so the progress runnable runs on the UI thread. The same handler
     * instance must be used to remove it.
     */
    private val handler = Handler(Looper.getMainLooper())

    var eventParams: Bundle? = null
    lateinit var recipe: Recipe
    /**
     * Emptied with clear() rather than dispose(), so the same container can collect the
     * subscriptions of the next bindContent.
     */
    private val disposables = CompositeDisposable()

    /**
     * A single stored instance, so removeListener in unbindListeners can find the same object that
     * attachPlayer added.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(state: Int) {
            when (state) {
                Player.STATE_BUFFERING -> showBuffering(this@StoryItemRecipeWithVideoView, true)
                Player.STATE_ENDED -> onPlaybackStopped(this@StoryItemRecipeWithVideoView)
                // Idle only stops the runnable and leaves the visibility of the play button and
                // progress bar as it was.
                Player.STATE_IDLE -> {
                    // 停止更新進度
                    progressRunnable?.let { handler.removeCallbacks(it) }
                }
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                // Cancels any earlier chain before replacing the reference. Otherwise that chain
                // could no longer be reached to remove it and would keep reposting.
                progressRunnable?.let { handler.removeCallbacks(it) }
                progressRunnable = Runnable {
                    // The runnable reposts itself every 1000 ms until removed, which happens on
                    // idle, on stop, when playback restarts, or when the listeners are unbound.
                    handler.postDelayed(progressRunnable!!, 1000)
                }
                handler.post(progressRunnable!!)

                // 隱藏進度條和播放按鈕
                binding.btnPlay.visibility = View.GONE
                binding.progressBar.visibility = View.GONE
            } else {
                // Any transition to not playing, such as a pause or an end of stream, restores the
                // play button.
                onPlaybackStopped(this@StoryItemRecipeWithVideoView)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            Timber.d(error)
            onPlaybackStopped(this@StoryItemRecipeWithVideoView)
        }
    }

    companion object {
        fun handleItemClick(view: StoryItemRecipeWithVideoView) {
            // Tracking happens only when eventParams is set. The detail page opens either way.
            view.eventParams?.let { (view.analyticsDaemon as AnalyticDaemonImp).trackEvent(it, "home_click_item") }
            view.recipeItemMgr.showRecipeDetail(view.recipe, view.playPosition)
        }

        fun toggleMute(view: StoryItemRecipeWithVideoView) {
            // Each bound card subscribes to analyticsBus in bindContent, so this one post
            // refreshes the volume of every such card, not just this one.
            view.prefDaemon.setMuteAutoPlayer(!view.prefDaemon.isMuteAutoPlayer)
            EventBus.analyticsBus.post(true)
        }

        /**
         * Copies the incoming counts and flags onto this view's recipe object and redraws from
         * that copy. The VIP badge is read from the incoming recipe because vip is not copied.
         */
        fun bindRecipeStats(view: StoryItemRecipeWithVideoView, recipe: Recipe) {
            view.recipe.let {
                it.favoritedByLoginUser = recipe.favoritedByLoginUser
                it.commentsCount = recipe.commentsCount
                it.dishesCount = recipe.dishesCount
                it.favoritesCount = recipe.favoritesCount
            }
            view.recipe.favoritedByLoginUser = recipe.favoritedByLoginUser
            view.recipe.savedByLoginUser = recipe.savedByLoginUser
            view.recipe.savesCount = recipe.savesCount

            // formatCount can return null here, and "0" is shown in that case.
            view.binding.btnLike.setLikeCount(ICookUtils.formatCount(view.context, view.recipe.favoritesCount) ?: "0")
            view.setBtnLikeStatus(view.recipe.favoritedByLoginUser == "yes")
            view.setSaveStatus(view.recipe.savedByLoginUser, view.recipe.savesCount)

            view.binding.textComment.setDisplayText(ICookUtils.formatCount(view.context, view.recipe.commentsCount).toString())
            view.binding.textDish.setDisplayText(ICookUtils.formatCount(view.context, view.recipe.dishesCount).toString())

            // A count of zero hides the label entirely rather than showing "0".
            view.binding.textComment.visibility = if (view.recipe.commentsCount > 0) View.VISIBLE else View.GONE
            view.binding.textDish.visibility = if (view.recipe.dishesCount > 0) View.VISIBLE else View.GONE

            if (recipe.vip) {
                view.binding.vipBadge.visibility = View.VISIBLE
            } else {
                view.binding.vipBadge.visibility = View.GONE
            }
        }

        /**
         * Passing false does nothing. The progress bar is hidden later by onPlaybackStopped or by
         * onIsPlayingChanged(true).
         */
        fun showBuffering(view: StoryItemRecipeWithVideoView, shouldShow: Boolean) {
            if (!shouldShow) {
                return
            }
            view.binding.btnPlay.visibility = View.GONE
            view.binding.progressBar.visibility = View.VISIBLE
        }

        private fun onPlaybackStopped(view: StoryItemRecipeWithVideoView) {
            // 停止更新進度
            view.progressRunnable?.let { view.handler.removeCallbacks(it) }

            // 顯示播放按鈕和隱藏進度條
            view.binding.btnPlay.visibility = View.VISIBLE
            view.binding.progressBar.visibility = View.GONE
        }
    }

    fun unbindListeners() {
        // Disposes the dish-bus, save-click and analytics-bus subscriptions together.
        disposables.clear()
        progressRunnable?.let { handler.removeCallbacks(it) }
        // Detach the listener while the pooled player is still reachable
        binding.playerView.player?.removeListener(playerListener)
        binding.playerView.player = null

        // The other click listeners are removed so that a detached view holds no callbacks into
        // recipeItemMgr.
        binding.root.setOnClickListener(null)
        binding.imageAvatar.setOnClickListener(null)
        binding.btnLike.clickListener = null
        binding.btnVolumeControl.setOnClickListener(null)
    }

    private fun setBtnLikeStatus(like: Boolean) {
        binding.btnLike.setLikeButtonStatus(like)
    }

    /**
     * A saved recipe shows a solid red bookmark and an unsaved one a regular white bookmark. The
     * count text is formatted the same way in both cases.
     */
    fun setSaveStatus(save: Boolean, savesCount: Int?) {
        binding.btnSave.setDisplayText(ICookUtils.formatCount(context, savesCount).toString())
        if (save) {
            binding.btnSave.setIcon(R.string.icon_bookmark_solid)
            binding.btnSave.setIconColor(context.getColor(R.color.ic_red_color))
        } else {
            binding.btnSave.setIcon(R.string.icon_bookmark_regular)
            binding.btnSave.setIconColor(context.getColor(R.color.white))
        }
    }

    fun bindContent() {
        // Binding again without unbinding first would add a second set of subscriptions and leave
        // the old listeners live.
        if (isBound) {
            unbindListeners()
        }
        isBound = true
        binding.textRecipeName.text = recipe.name.trim()
        // If a creative sponsor is present, it replaces the recipe author for both the name and
        // the avatar.
        var userInfo = recipe.user
        recipe.creative?.let {
            it.sponsor?.let { sponsor ->
                userInfo = sponsor
            }
        }
        binding.textUsername.text = userInfo.nickname.trim()
        FrescoUtils.loadImage(binding.imageAvatar, userInfo.avatarImageUrl)
        binding.btnLike.setLikeCount(ICookUtils.formatCount(context, recipe.favoritesCount) ?: "0")
        setBtnLikeStatus(recipe.favoritedByLoginUser == "yes")
        setSaveStatus(recipe.savedByLoginUser, recipe.savesCount)

        // startWith emits the current recipe at once, so the stats are drawn at bind time. The id
        // filter then drops updates for other recipes; for example, while showing recipe 5, a
        // posted recipe 7 is ignored.
        EventBus.dishBus.toObserverable()
            .ofType(Recipe::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .startWith(recipe)
            .filter { it.id == recipe.id }
            .subscribe {
                bindRecipeStats(this, it)
            }
            .addTo(disposables)

        recipe.cover?.let { FrescoUtils.loadImage(binding.imageCover, it.largeURL) }
        // TextUtils.isEmpty treats both null and "" as empty, so either value hides the play
        // button.
        if (!TextUtils.isEmpty(recipe.videoUrl)) {
            binding.btnPlay.visibility = View.VISIBLE
        } else {
            binding.btnPlay.visibility = View.GONE
        }
        binding.root.setOnClickListener { handleItemClick(this) }
        binding.imageAvatar.setOnClickListener { recipeItemMgr.showUserPage(recipe) }
        // The save click is an Rx subscription, so unbindListeners ends it. The like listener
        // below is instead cleared by setting clickListener to null.
        binding.btnSave.clicks()
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe {
                recipeItemMgr.saveRecipe(recipe)
            }
            .addTo(disposables)
        binding.btnLike.setLikeButtonClickListener(object : LikeButtonWithCount.LikeButtonClickListener {
            override fun onLikeClicked() {
                recipeItemMgr.toggleLike(recipe)
            }
        })
        // Applied once at bind time and again on each analytics bus emission after a mute toggle.
        updateVolumeIcon()
        binding.btnVolumeControl.setOnClickListener { toggleMute(this) }
        EventBus.analyticsBus.toObserverable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                updateVolumeIcon()
            }
            .addTo(disposables)
    }

    fun attachPlayer(exoPlayerPool: ExoPlayerPool, readyToPlay: Boolean) {
        // When videoUrl is null, no player is acquired and the visibility of the player and cover
        // is left unchanged.
        recipe.videoUrl?.let { videoUrl ->
            val exoPlayer = exoPlayerPool.acquirePlayer(videoUrl, readyToPlay, prefDaemon.isMuteAutoPlayer)
            binding.playerView.player = exoPlayer
            // playerListener is added only when readyToPlay is true. Otherwise the player is
            // assigned but hidden behind the cover, so its state changes do not affect this card's
            // buttons.
            if (readyToPlay) {
                exoPlayer.addListener(playerListener)
                binding.playerView.visibility = View.VISIBLE
                binding.imageCover.visibility = View.GONE
            } else {
                binding.playerView.visibility = View.GONE
                binding.imageCover.visibility = View.VISIBLE
            }
        }
    }

    fun updateVolumeIcon() {
        // Does nothing when no player is attached. With a player, the volume is only ever set to 0
        // or 1.
        binding.playerView.player?.volume = if (prefDaemon.isMuteAutoPlayer) 0f else 1f

        if (prefDaemon.isMuteAutoPlayer) {
            binding.btnVolumeControl.setIcon(R.string.icon_sound_slash_regular)
        } else {
            binding.btnVolumeControl.setIcon(R.string.icon_sound_regular)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isBound) {
            bindContent()
        }
    }

    override fun onDetachedFromWindow() {
        // Unbinding runs before super, while the player and the bindings are still reachable.
        unbindListeners()
        isBound = false
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binding is created only here, so calling bindContent, attachPlayer or unbindListeners
        // before inflation finishes would hit an uninitialized lateinit.
        binding = ModelStoryItemRecipeWithVideoBinding.bind(this)
    }
}
