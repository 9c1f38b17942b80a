/*
 * Binds one recipe into a list card that can auto-play its video and reports how much of the video
 * was watched. Call bindRecipe only after inflation, because onFinishInflate creates the binding,
 * and only after recipe and recipeItemMgr are assigned. bindRecipe fills the card, routes clicks
 * to recipeItemMgr, and listens on the dish bus for updates to the same recipe id and on the
 * analytics bus for mute changes. Its player listener records position and duration and sends a
 * video_watched event when playback goes idle. disposeSubscriptions releases every subscription
 * the binding made.
 */
package com.dalnorix.icook.recipelist.modelview

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.PlaybackException
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.autoplayer.AutoPlayerListener
import com.dalnorix.icook.autoplayer.AutoPlayerManager
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.ModelRecipeWithVideoPlayerItemBinding
import com.dalnorix.icook.recipelist.RecipeItemMgr
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.utils.LikeStringUtils
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.clicks
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * RecipeWithVideoPlayerItemView
 * A recipe item view with a video player
 */
class RecipeWithVideoPlayerItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

  /**
   * Must be assigned before bindRecipe, since all click handlers forward to it.
   */
  lateinit var recipeItemMgr: RecipeItemMgr

  lateinit var recipe: Recipe

  private val likeStringUtils = LikeStringUtils(context)

  /**
   * Last playback position in milliseconds, as reported by onPlayerProgress; it is passed to the
   * detail screen and converted to whole seconds for the watch timestamps.
   */
  private var position: Long = 0

  /**
   * Turns true once the player reports a duration, and gates trackVideoWatched; nothing shown here
   * sets it back to false.
   */
  private var prepared = false

  private val disposables: MutableList<Disposable> = mutableListOf()

  /**
   * Whole seconds, truncated by integer division from millisecond values.
   */
  private var durationSec: Int = 0
  private var startTimestamp = 0
  private var endTimestamp = 0

  private lateinit var binding: ModelRecipeWithVideoPlayerItemBinding

  val prefDaemon: PrefDaemon by inject()
  val analyticsDaemon: AnalyticsDaemon by inject()

  fun bindRecipe() {
    // The predicate strips leading and trailing spaces and control characters, not just
    // whitespace.
    binding.textTitle.text = recipe.name.trim { it <= ' ' }

    // A sponsor on the creative replaces the uploader as the displayed author.
    val user = if (recipe.creative?.sponsor != null) {
      recipe.creative!!.sponsor!!
    } else {
      recipe.user
    }

    binding.textUser.text = user.nickname.trim { it <= ' ' }
    FrescoUtils.loadImage(binding.imgUser, user.avatarImageUrl)
    // favoritedByLoginUser is a nullable String, so this throws if it is null.
    setBtnLikeStatus(recipe.favoritedByLoginUser!!)
    setBtnSaveStatus(recipe.savedByLoginUser)

    // startWith makes the subscriber run once right away with the current recipe, which fills the
    // counts on first bind. The id filter drops bus updates for other recipes. For example, an
    // update for id 7 is ignored by a card showing id 9.
    val updateEvt = EventBus.dishBus.toObserverable().ofType(Recipe::class.java).observeOn(AndroidSchedulers.mainThread())
        .startWith(recipe).filter { it.id == recipe.id }

    val disposable = updateEvt.subscribe {
      recipe.favoritedByLoginUser = it.favoritedByLoginUser
      recipe.commentsCount = it.commentsCount
      recipe.dishesCount = it.dishesCount
      recipe.favoritesCount = it.favoritesCount
      recipe.favoritedByLoginUser = it.favoritedByLoginUser
      recipe.savedByLoginUser = it.savedByLoginUser
      setBtnLikeStatus(recipe.favoritedByLoginUser!!)
      setBtnSaveStatus(recipe.savedByLoginUser)
      // The like-count format string may contain HTML markup, so the result is parsed with
      // Html.fromHtml.
      binding.textLikeCount.text = Html.fromHtml(
          String.format(
              likeStringUtils.getLikeCountFormat(), ICookUtils.formatCount(context, it.favoritesCount)
          )
      )

      val dishCountText = context.getString(
          R.string.text_recipe_detail_dish_counts, ICookUtils.formatCount(context, it.dishesCount)
      )

      val commentCountText = context.getString(
          R.string.text_recipe_detail_comment_counts, ICookUtils.formatCount(context, it.commentsCount)
      )

      // Dish and comment counts are joined by a middle dot and rendered as HTML.
      binding.textDishAndCommentCount.text = Html.fromHtml(
          ("$dishCountText・$commentCountText")
      )

      if (it.vip) {
        binding.vipBadge.visibility = View.VISIBLE
      } else {
        binding.vipBadge.visibility = View.GONE
      }
    }
    // Every subscription goes into this list, so calling bindRecipe again without
    // disposeSubscriptions leaves the earlier ones running as well.
    disposables.add(disposable)

    recipe.cover?.apply {
      FrescoUtils.loadCover(binding.imageCover, largeURL, blurhash, coverSize)
    }

    // isEmpty treats both null and "" as "no video".
    binding.btnPlay.visibility = if (TextUtils.isEmpty(recipe.videoUrl)) {
      View.GONE
    } else {
      View.VISIBLE
    }

    // The current playback position is passed so the detail screen can receive it; the video area
    // passes an extra true flag.
    binding.itemView.setOnClickListener {
      recipeItemMgr.showRecipeDetail(recipe, position)
    }
    binding.layoutVideo.setOnClickListener {
      recipeItemMgr.showRecipeDetail(recipe, position, true)
    }

    binding.imgUser.setOnClickListener {
      recipeItemMgr.showUserPage(recipe)
    }

    binding.layoutBtnSave.clicks()
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe { recipeItemMgr.saveRecipe(recipe) }
        .also { disposables.add(it) }

    binding.layoutBtnLike.clicks()
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe { recipeItemMgr.toggleLike(recipe) }
        .also { disposables.add(it) }

    binding.layoutBtnShare.clicks()
        .subscribeOn(AndroidSchedulers.mainThread())
        .subscribe { recipeItemMgr.shareRecipe(recipe) }
        .also { disposables.add(it) }

    binding.autoPlayer.apply {
      url = recipe.videoUrl
      animationTime = 500
      placeholderView = binding.imageCover
      // Starts with the saved preference; updateMuteState below applies it again and keeps it in
      // sync.
      setMute(prefDaemon.isMuteAutoPlayer)
      playerListener = object : AutoPlayerListener {
        override fun onBufferingChanged(isBuffering: Boolean) {
          super.onBufferingChanged(isBuffering)
          // During buffering the spinner replaces the play button. When buffering ends, only the
          // spinner is hidden.
          if (isBuffering) {
            binding.btnPlay.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
          } else {
            binding.progressBar.visibility = View.GONE
          }
        }

        override fun onPlaybackStarted() {
          super.onPlaybackStarted()
          // Uses the last progress value. For example, position 12345 ms gives startTimestamp 12.
          startTimestamp = (position / 1000).toInt()
        }

        override fun onControllerVisibilityChanged(visibility: Boolean) {
          super.onControllerVisibilityChanged(visibility)
        }

        override fun onPositionChanged(previousPosition: Long, currentPosition: Long) {
          super.onPositionChanged(previousPosition, currentPosition)
        }

        // An idle player ends a watch session. The event is sent only if a duration arrived first,
        // so idle before preparation reports nothing.
        override fun onPlayerIdle() {
          super.onPlayerIdle()
          endTimestamp = (position / 1000).toInt()
          if (prepared) {
            trackVideoWatched()
          }
          binding.btnPlay.visibility = View.VISIBLE
          binding.progressBar.visibility = View.GONE
        }

        // Hides both controls at the end of playback; a later idle callback shows the play button
        // again.
        override fun onPlaybackCompleted() {
          super.onPlaybackCompleted()
          binding.btnPlay.visibility = View.GONE
          binding.progressBar.visibility = View.GONE
        }

        override fun onProgressSeeked(previousPosition: Long, currentPosition: Long) {
          super.onProgressSeeked(previousPosition, currentPosition)
        }

        override fun onDurationChanged(duration: Long) {
          super.onDurationChanged(duration)
          // For example, 61500 ms becomes 61 seconds.
          durationSec = (duration / 1000).toInt()
          prepared = true
        }

        override fun onPlayerError(e: PlaybackException) {
          super.onPlayerError(e)
        }

        // Unlike the other callbacks, this one does not call super, and it keeps position current
        // for the timestamps and for click handling.
        override fun onPlayerProgress(milliseconds: Long) {
          position = milliseconds
          binding.textExoPosition.text = ICookUtils.formatDuration(milliseconds)
        }
      }
    }

    // Shows the stored position before any progress callback arrives.
    binding.textExoPosition.text = ICookUtils.formatDuration(position)
    updateMuteState()

    // The toggle only changes the preference and posts to the analytics bus. The subscription
    // below reacts by calling updateMuteState, and so does every other bound card listening on
    // that bus.
    binding.btnVolumeControl.setOnClickListener {
      prefDaemon.setMuteAutoPlayer(!prefDaemon.isMuteAutoPlayer)
      EventBus.analyticsBus.post(true)
    }

    EventBus.analyticsBus.toObserverable()
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { updateMuteState() }
        .also { disposables.add(it) }
  }

  private fun trackVideoWatched() {
    // A logged-out user is reported as id 0.
    val userId = prefDaemon.loadLoginResult()?.id ?: 0
    // The visitor is the install's instance id (the X-Instance-ID the app sends).
    val visitorUUID = com.dalnorix.icook.ICook.instanceId
    val recipeId = recipe.id
    val where = "list"
    val videoId = recipe.videoId
    val videoDuration = durationSec
    val startVideoTimestamp = startTimestamp
    val endVideoTimestamp = endTimestamp
    // Auto-play is read from the player view's tag only when that tag is an AutoPlayerManager; any
    // other tag, or no player view, gives false.
    val autoPlay = (binding.autoPlayer.playerView?.tag as? AutoPlayerManager)
        ?.autoPlayEnabled ?: false
    // The event reports sound_on, so this muted flag is inverted when it is written out.
    val soundOff = binding.autoPlayer.isMuted()

    Timber.e(
        "autoplayer, " +
            "VideoWatchedEvent { \n" +
            "user_id = $userId, visitor_id = $visitorUUID, recipe_id = $recipeId\n" +
            "where = $where, video_id = $videoId, video_duration = $videoDuration\n" +
            "start = $startVideoTimestamp, end = $endVideoTimestamp, " +
            "auto_play = ${if (autoPlay) "true" else "false"}, " +
            "sound_on = ${if (soundOff) "false" else "true"}\n" +
            "}"
    )

    // videoId is unwrapped with !!, so a recipe without a video id throws here. The event is then
    // passed to AnalyticDaemonImp through a cast of the injected daemon.
    val bundle = Bundle().apply {
      putInt("video_id", recipe.videoId!!)
      putInt("video_duration", videoDuration)
      putInt("recipe_id", recipeId)
      putString("where", where)
      putInt("user_id", userId)
      putString("visitor_id", visitorUUID)
      putInt("start_video_timestamp", startVideoTimestamp)
      putInt("end_video_timestamp", endVideoTimestamp)
      putString("auto_play", if (autoPlay) "true" else "false")
      putString("sound_on", if (soundOff) "false" else "true")
    }

    (analyticsDaemon as AnalyticDaemonImp).trackEvent(bundle, "video_watched")
  }

  /**
   * Applies the stored mute preference to both the player and the volume icon, so the two cannot
   * drift apart.
   */
  private fun updateMuteState() {
    binding.autoPlayer.setMute(prefDaemon.isMuteAutoPlayer)
    binding.btnVolumeControl
        .also {
          if (prefDaemon.isMuteAutoPlayer) {
            it.setImageResource(R.drawable.ic_volume_off_36dp)
          } else {
            it.setImageResource(R.drawable.ic_volume_on_36dp)
          }
        }
  }

  /**
   * Disposes anything still active, then empties the list so a later bindRecipe starts from
   * nothing.
   */
  fun disposeSubscriptions() {
    disposables.forEach {
      if (!it.isDisposed) {
        it.dispose()
      }
    }
    disposables.clear()
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    // Until this runs, binding is uninitialized, and bindRecipe would throw.
    binding = ModelRecipeWithVideoPlayerItemBinding.bind(this)
  }

  /**
   * Only the exact string "no" counts as not liked; any other value, including an empty string,
   * shows the liked state.
   */
  private fun setBtnLikeStatus(isLiked: String) {
    if (isLiked == "no") {
      binding.btnLike.text = likeStringUtils.getLikeText()
      binding.btnLike.setTextColor(ContextCompat.getColor(context, R.color.ic_black_color))
      binding.btnLike.setCompoundDrawablesWithIntrinsicBounds(
          R.drawable.android_heart_black_20dp, 0, 0, 0
      )
    } else {
      binding.btnLike.text = likeStringUtils.getLikedText()
      binding.btnLike.setTextColor(ContextCompat.getColor(context, R.color.ic_red_color))
      binding.btnLike.setCompoundDrawablesWithIntrinsicBounds(
          R.drawable.android_heart_red_20dp, 0, 0, 0
      )
    }
  }

  private fun setBtnSaveStatus(isSaved: Boolean) {
    if (isSaved) {
      binding.btnSave.text = context.getString(R.string.text_saved)
      binding.btnSave.setTextColor(ContextCompat.getColor(context, R.color.ic_red_color))
      binding.btnSave.setCompoundDrawablesWithIntrinsicBounds(
          R.drawable.android_bookmark_red_20dp, 0, 0, 0
      )
    } else {
      binding.btnSave.text = context.getString(R.string.text_save)
      binding.btnSave.setTextColor(ContextCompat.getColor(context, R.color.ic_black_color))
      binding.btnSave.setCompoundDrawablesWithIntrinsicBounds(
          R.drawable.android_bookmark_black_20dp, 0, 0, 0
      )
    }
  }

  /**
   * Replaces the listener set by bindRecipe, which drops its progress tracking and video_watched
   * reporting; a later bindRecipe overwrites this listener in turn.
   */
  fun setAutoPlayerListener(autoPlayerListener: AutoPlayerListener?) {
    binding.autoPlayer.playerListener = autoPlayerListener
  }
}
