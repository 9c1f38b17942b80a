/*
 * Uploads a dish photo with its description and metadata for a recipe, tracks the upload in one
 * notification, and on success sends the user toward that recipe's dishes screen. onHandleIntent
 * reads the extras, posts an ongoing notification, builds the multipart parts and subscribes to
 * cookService.postDish. The result is then handed to handleDishResult on the main thread.
 * handleDishResult and showUploadFailure update the same builder and NOTIFICATION_ID. They also
 * publish a DishUploadEvent on DishUploadEventBus.relay, either Success with the result or
 * Failure. handleDishResult sits in the companion object and reaches notificationManager through
 * the service instance it is given, so onHandleIntent must have set that field first.
 */
package com.dalnorix.icook.upload

import android.app.ActivityManager
import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.dish.DishesActivity
import com.dalnorix.icook.network.DishResult
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.utils.FileUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class UploadDishService : IntentService("UploadDishService"), KoinComponent {

	private val cookService: ICookService by inject()

	private val analyticsDaemon: AnalyticsDaemon by inject()

	private var notificationManager: NotificationManager? = null

	companion object {
		private const val NOTIFICATION_ID = 0

		/**
		 * Any code other than "101" is treated as a failure. For "101" it builds a completed
		 * notification whose tap opens DishesActivity for the returned recipe and publishes a
		 * Success event. It then either starts DishesActivity directly or, when another app's
		 * activity is on top, only signals a recipe change.
		 */
		fun handleDishResult(
			service: UploadDishService,
			builder: NotificationCompat.Builder,
			dishResult: DishResult
		) {
			// "101" marks a successful upload
			when (dishResult.code) {
				"101" -> {
					// The ongoing uploading notification is removed first; the completed one is
					// posted again under the same ID further down.
					service.notificationManager!!.cancel(NOTIFICATION_ID)
					builder.setContentText(service.getString(R.string.upload_complete))
						.setOngoing(false)
						.setProgress(0, 0, false)
						.setAutoCancel(true)
						.setTicker(service.getString(R.string.upload_complete))

					// On the "101" path the result must carry both recipe and dish, because a null
					// in either throws here or at the dish lookup below.
					val recipe = dishResult.recipe!!

					val intent = Intent(service.applicationContext, DishesActivity::class.java)
						.putExtra("id", recipe.id)
						.putExtra("recipe", recipe)

					val dish = dishResult.dish!!
					// The campaign text and DISH_RESULT are added to the tap intent only when the
					// dish has an advice campaign it has not yet applied. For example,
					// haveAdviceCampaign true with appliedCampaign false shows the campaign
					// message, while appliedCampaign true keeps the plain completion text.
					if (dish.haveAdviceCampaign) {
						if (!dishResult.dish!!.appliedCampaign) {
							intent.putExtra("DISH_RESULT", dishResult)
							builder.setContentText(service.getString(R.string.upload_complete_dish_campaign))
						}
					}

					builder.setContentIntent(
						PendingIntent.getActivity(
							service.applicationContext,
							0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
						)
					)
					service.notificationManager!!.notify(NOTIFICATION_ID, builder.build())
					// The Success event is sent before the foreground check, so listeners receive
					// it whichever branch follows.
					DishUploadEventBus.relay.accept(DishUploadEvent.Success(dishResult))

					val activityManager =
						service.baseContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
					// Only the top task is requested. An empty list skips the package check and
					// falls through to starting DishesActivity.
					val tasks = activityManager.getRunningTasks(1)

					// Only open the dishes screen when the app is in the foreground
					if (tasks.isNotEmpty()) {
						val activity = tasks[0].topActivity!!
						// When another package's activity is on top, the method marks the recipe
						// as changed and returns without launching anything.
						if (activity.packageName != service.baseContext.packageName) {
							RecipeDetailActivity.recipeChangeRelay.accept(true)
							return
						}
					}

					// The activity is started from the application, so FLAG_ACTIVITY_NEW_TASK is
					// required, and SINGLE_TOP reuses DishesActivity if it is already on top.
					// Unlike the notification intent, this one always carries DISH_RESULT.
					val startIntent = Intent(service.baseContext, DishesActivity::class.java)
					startIntent.putExtra("id", recipe.id)
					startIntent.putExtra("recipe", recipe)
					startIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
					startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					startIntent.putExtra("DISH_RESULT", dishResult)
					service.application.startActivity(startIntent)

					RecipeDetailActivity.recipeChangeRelay.accept(true)
				}
				else -> {
					// A non-"101" code cancels the uploading notification and then posts the
					// failure state, which also publishes a Failure event.
					service.notificationManager!!.cancel(NOTIFICATION_ID)
					service.showUploadFailure(builder)
				}
			}
		}
	}

	override fun onHandleIntent(intent: Intent?) {

		Timber.v("onHandleIntent")

		notificationManager =
			applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

		// Asserting non-null means a start without an intent or without extras throws.
		val extra = intent!!.getExtras()
		Timber.v("extra %s", extra.toString())

		val description = extra!!.getString("description")
		val pictureUri = extra.getString("pictureUri")
		// Bundle.getInt returns 0 when "recipeId" is absent, and that 0 is still sent as the
		// recipe part.
		val recipeId = extra.getInt("recipeId")
		val coverSize = extra.getString("coverSize")
		val blurhash = extra.getString("blurhash")

		val intentHome = Intent()
		val pIntentHome = PendingIntent.getActivity(
			this,
			0,
			intentHome,
			PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
		)

		val builder: NotificationCompat.Builder

		// On O and later the builder is tied to a low-importance channel created here. Older
		// versions use the channel-less constructor.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
			val channelId = "9527"
			val channelName = "iCook"
			val importance = NotificationManager.IMPORTANCE_LOW

			val channel =
				NotificationChannel(channelId, channelName, importance)

			notificationManager!!.createNotificationChannel(channel)
			builder = NotificationCompat.Builder(applicationContext, channelId)
		} else {
			builder = NotificationCompat.Builder(applicationContext)
		}

		builder.apply {
			// DEFAULT_ALL asks for the default sound, vibration and lights; on O and later the
			// channel's settings govern these instead.
			setContentTitle(getString(R.string.icook_dish))
				.setContentText(getString(R.string.uploading))
				.setSmallIcon(R.drawable.pot_icon)
				.setContentIntent(pIntentHome)
				.setDefaults(NotificationCompat.DEFAULT_ALL)
				.setOngoing(true)
				.setProgress(0, 0, true)
				.setTicker(getString(R.string.uploading))
		}

		notificationManager!!.notify(NOTIFICATION_ID, builder.build())

		val filePath = FileUtils.getPath(this, Uri.parse(pictureUri))

		if (!TextUtils.isEmpty(filePath)) {
			val file = File(filePath)

			val filePart: RequestBody =
				file.asRequestBody("image/jpeg".toMediaTypeOrNull())

			// Each text field becomes its own text/plain part, so recipeId 42 is sent as "42". A
			// null description, coverSize or blurhash gives a null part that is passed to postDish
			// as is, and hashtags is always null.
			val recipeIdPart: RequestBody =
				recipeId.toString().toRequestBody("text/plain".toMediaTypeOrNull())

			val descriptionPart: RequestBody? = description?.toRequestBody("text/plain".toMediaTypeOrNull())

			val coverSizePart: RequestBody? = coverSize?.toRequestBody("text/plain".toMediaTypeOrNull())

			val blurhashPart: RequestBody? = blurhash?.toRequestBody("text/plain".toMediaTypeOrNull())

			val pos = cookService.postDish(
				recipeIdPart,
				descriptionPart,
				filePart,
				hashtags = null,
				coverSize = coverSizePart,
				blurhash = blurhashPart
			)

			// subscribe returns immediately, so onHandleIntent finishes while the upload runs on
			// the io scheduler. Both results are delivered on the main thread.
			pos
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
					{ dishResult -> handleDishResult(this, builder, dishResult) },
					{ showUploadFailure(builder) }
				)

		} else {
			// The literal reason replaces the default failure string as both the notification text
			// and the ticker.
			showUploadFailure(builder, "Path is empty")
		}
	}

	/**
	 * Also called by handleDishResult for a non-"101" code. A null or empty reason falls back to
	 * upload_failed_retry. The Failure event is published only after the notification has been
	 * posted.
	 */
	fun showUploadFailure(
		builder: NotificationCompat.Builder,
		reason: String? = null
	) {

		val content = if (TextUtils.isEmpty(reason)) getString(R.string.upload_failed_retry) else reason
		builder
			.setContentText(content)
			.setOngoing(false)
			.setProgress(0, 0, false)
			.setTicker(content)
		notificationManager!!.notify(NOTIFICATION_ID, builder.build())
		DishUploadEventBus.relay.accept(DishUploadEvent.Failure)
	}
}
