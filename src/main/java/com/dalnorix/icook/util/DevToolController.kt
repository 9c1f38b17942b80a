/*
 * Builds a developer settings screen as an Epoxy list of section headers and menu buttons, each
 * button wired to a static helper in the companion object. Most helpers write flags into
 * PrefDaemon's shared preferences and show a toast. The toggle helpers then call requestModelBuild
 * on the controller, so button titles, which read the same preferences while the list is built,
 * show the new value. Other helpers open dialogs over the deep-link map or the notification test
 * map, copy tokens or IDs to the clipboard, post a test notification, or open the ad inspector or
 * a web view. Helpers get the context, PrefDaemon and controller as arguments instead of reading
 * instance fields.
 */
package com.dalnorix.icook.util

import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.media.RingtoneManager
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.core.content.edit

import com.airbnb.epoxy.EpoxyController
import com.google.android.gms.ads.AdInspectorError
import com.google.android.gms.ads.MobileAds
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.hybrid.HybridActivity
import com.dalnorix.icook.main.MainActivity
import com.dalnorix.icook.notification.NotificationForwardActivity
import com.dalnorix.icook.notification.NotificationUtil
import com.dalnorix.icook.notification.AvatarListener
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.views.MenuButtonViewModel_
import com.dalnorix.icook.views.SectionHeaderViewModel_

import timber.log.Timber

import zendesk.support.request.RequestConfiguration

/**
 * Takes the context used for dialogs, toasts and intents, and the PrefDaemon whose preferences
 * hold the flags this screen reads and writes.
 */
class DevToolController(
    private val context: Context,
    private val prefDaemon: PrefDaemon,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
) : EpoxyController() {
    /**
     * Helpers are static and take their collaborators as parameters. The click listeners built in
     * buildModels pass in the controller's context, its PrefDaemon and, for the toggles, the
     * controller itself.
     */
    companion object {
        /**
         * Shows a dialog with a numeric field and the stored versionCode. Its confirm button hands
         * the field to saveVersionCode, which stores the typed number.
         */
        @JvmStatic
        private fun showVersionDialog(context: Context, prefDaemon: PrefDaemon, view: View) {
            // The number input type limits typing to digits, so toIntOrNull below gets a digit
            // string.
            val versionCodeEt = EditText(context).apply {
                inputType = InputType.TYPE_CLASS_NUMBER
            }

            // The message shows the stored versionCode, or 0 when the key has never been written.
            AlertDialog.Builder(context)
                .setTitle("請輸入版本號")
                .setMessage("currentAppVersion = 96640,\nlastVersionCode = ${prefDaemon.preferences.getInt("versionCode", 0)}")
                .setView(versionCodeEt)
                // OnClick button.
                .setNeutralButton(
                    "確定",
                    DialogInterface.OnClickListener { dialog, which ->
                        saveVersionCode(versionCodeEt, prefDaemon, context, dialog, which)
                    }
                )
                .show()
        }

        /**
         * Stores the typed number under versionCode only when the field is non-empty and parses as
         * an Int. For example, "120" is saved, toasted and the dialog dismissed. "99999999999"
         * overflows Int, so toIntOrNull returns null and the method returns with nothing saved, no
         * toast and no dismiss call.
         */
        @JvmStatic
        fun saveVersionCode(
            et: EditText, prefDaemon: PrefDaemon, context: Context, dialog: DialogInterface?, which: Int
        ) {
            if (et.text.toString().isNotEmpty()) {
                val editVersionCode = et.text.toString().toIntOrNull() ?: return
                // The core-ktx edit block applies rather than commits: the in-memory preferences
                // change at once and the disk write happens in the background.
                prefDaemon.preferences.edit {
                    putInt("versionCode", editVersionCode)
                }
                // The toast echoes the raw text, not the parsed value. For example, typing "007"
                // stores 7 but the toast reads "007".
                Toast.makeText(context, "lastVersionCode = ${et.text} 設定完成", Toast.LENGTH_SHORT).show()
                dialog?.dismiss()
            }
        }

        /**
         * Writes false to hasAgreePolicyPage, so any reader of that key sees the policy as not yet
         * agreed.
         */
        @JvmStatic
        private fun resetPolicyAgree(context: Context, prefDaemon: PrefDaemon, view: View) {
            prefDaemon.preferences.edit {
                putBoolean("hasAgreePolicyPage", false)
            }
            Toast.makeText(context, "Reset policy-agree done", Toast.LENGTH_SHORT).show()
        }

        /**
         * Unlike the other resets, this one goes through PrefDaemon.setVip instead of writing a
         * preference key here.
         */
        @JvmStatic
        private fun resetIsVip(context: Context, prefDaemon: PrefDaemon, view: View) {
            prefDaemon.setVip(false)
            Toast.makeText(context, "Reset isVip flag to false", Toast.LENGTH_SHORT).show()
        }

        /**
         * Flips EEAMode, where a missing key reads as false, so the first tap stores true. The
         * toast reads the value back right after the edit, which reflects the new value because
         * apply-style edits update the in-memory preferences immediately.
         */
        @JvmStatic
        private fun toggleEeaMode(prefDaemon: PrefDaemon, context: Context, self: DevToolController, view: View) {
            val oldFlag = prefDaemon.preferences.getBoolean("EEAMode", false)
            prefDaemon.preferences.edit {
                putBoolean("EEAMode", !oldFlag)
            }
            Toast.makeText(
                context,
                if (prefDaemon.preferences.getBoolean("EEAMode", false)) "Mock in EEA On!" else "Mock in EEA Off!",
                Toast.LENGTH_SHORT
            ).show()
            // Rebuilds the list so the EEA button title, which reads EEAMode during buildModels,
            // shows the new state.
            self.requestModelBuild()
        }

        /**
         * Same flip pattern as toggleEeaMode, applied to debugLoadAdFail. A missing key counts as
         * false, so the first tap turns it on.
         */
        @JvmStatic
        private fun toggleAdLoadFail(prefDaemon: PrefDaemon, context: Context, self: DevToolController, view: View) {
            val currentValue = prefDaemon.preferences.getBoolean("debugLoadAdFail", false)
            prefDaemon.preferences.edit {
                putBoolean("debugLoadAdFail", !currentValue)
            }
            val message = if (prefDaemon.preferences.getBoolean("debugLoadAdFail", false)) {
                "Load Ad fail On!"
            } else {
                "Load Ad fail Off!"
            }
            // The toast tells the tester to restart the app after the change.
            Toast.makeText(context, "$message\n Please restart app", Toast.LENGTH_SHORT).show()
            self.requestModelBuild()
        }

        /**
         * Flips forceNativeAd with the same read, invert, write and read-back steps as the other
         * toggles.
         */
        @JvmStatic
        private fun toggleForceNativeAd(prefDaemon: PrefDaemon, context: Context, self: DevToolController, view: View) {
            val currentValue = prefDaemon.preferences.getBoolean("forceNativeAd", false)
            prefDaemon.preferences.edit {
                putBoolean("forceNativeAd", !currentValue)
            }
            val message = if (prefDaemon.preferences.getBoolean("forceNativeAd", false)) {
                "Force native On!"
            } else {
                "Force native Off!"
            }
            Toast.makeText(context, "$message\n Please restart app", Toast.LENGTH_SHORT).show()
            // Requests a rebuild like the other toggles, although this button's title does not
            // show the flag.
            self.requestModelBuild()
        }

        /**
         * Writes the inverse of PrefDaemon.isDebugMode into the debugMode key. It then reads
         * isDebugMode again to pick the on or off string resource for the toast.
         */
        @JvmStatic
        private fun toggleDebugMode(prefDaemon: PrefDaemon, context: Context, self: DevToolController, view: View) {
            prefDaemon.preferences.edit {
                putBoolean("debugMode", !prefDaemon.isDebugMode)
            }
            Toast.makeText(
                context, if (prefDaemon.isDebugMode) R.string.debug_mode_on else R.string.debug_mode_off, Toast.LENGTH_SHORT
            ).show()
            // Rebuilds so the "Toggle debug mode" title shows the current isDebugMode value.
            self.requestModelBuild()
        }

        /**
         * Inverts PrefDaemon.isShowAdImpressionMessage() into the isShowAdImpressionMessage key,
         * then reads it again to choose the toast text.
         */
        @JvmStatic
        private fun toggleAdDebugMessage(prefDaemon: PrefDaemon, context: Context, self: DevToolController, view: View) {
            prefDaemon.preferences.edit {
                putBoolean("isShowAdImpressionMessage", !prefDaemon.isShowAdImpressionMessage())
            }
            Toast.makeText(
                context,
                if (prefDaemon.isShowAdImpressionMessage()) "Show Ad DebugMessage On!" else "Show Ad DebugMessage Off!",
                Toast.LENGTH_SHORT
            ).show()
            self.requestModelBuild()
        }

        /**
         * Unlike most resets here, this one writes true, restoring firstStart to its first-run
         * value.
         */
        @JvmStatic
        private fun resetFirstStartFlag(context: Context, prefDaemon: PrefDaemon, view: View) {
            prefDaemon.preferences.edit {
                putBoolean("firstStart", true)
            }
            Toast.makeText(context, "Reset isFirstStart flag to true", Toast.LENGTH_SHORT).show()
        }

        /**
         * Clears hasShowVipPortalTip so readers of that key see the VIP portal tip as not yet
         * shown.
         */
        @JvmStatic
        private fun resetVipPortalTip(context: Context, prefDaemon: PrefDaemon, view: View) {
            prefDaemon.preferences.edit {
                putBoolean("hasShowVipPortalTip", false)
            }
            Toast.makeText(context, "Reset hasShowVipPortalTip flag to false", Toast.LENGTH_SHORT).show()
        }

        /**
         * All seven keys are written in one edit, so they are applied together. It sets
         * pauseScreenTimeEnough to true, clears each of the three tooltip-shown flags, and sets
         * each matching start date to the same fixed string.
         */
        @JvmStatic
        private fun resetTooltipFlags(context: Context, prefDaemon: PrefDaemon, view: View) {
            prefDaemon.preferences.edit {
                putBoolean("pauseScreenTimeEnough", true) //所有順加一個 pauseScreenTimeEnough 為 true
                putBoolean("hasAddToCollectionTooltipsShown", false)
                putString("addToCollectionTooltipsStartDate", "2024/01/01")
                putBoolean("hasAddToShoppingListTooltipsShown", false)
                putString("addToShoppingListTooltipsStartDate", "2024/01/01")
                putBoolean("followAuthorTooltipsShown", false)
                putString("followAuthorTooltipsStartDate", "2024/01/01")
            }
            Toast.makeText(context, "已重設食譜內頁追蹤、收藏清單、收藏提示 相關Flag", Toast.LENGTH_SHORT).show()
        }

        /**
         * Zeroes vipNewUserPromoStartTime and launchAppTimes and sets isFirstLaunchApp to true in
         * one edit. The toast asks for an app restart.
         */
        @JvmStatic
        private fun resetNewUserPromo(context: Context, prefDaemon: PrefDaemon, view: View) {
            prefDaemon.preferences.edit {
                putLong("vipNewUserPromoStartTime", 0L)
                putBoolean("isFirstLaunchApp", true)
                putInt("launchAppTimes", 0)
            }
            Toast.makeText(context, "新用戶限時優惠已重設，請重開 App", Toast.LENGTH_SHORT).show()
        }

        /**
         * Only shows a toast; it writes no preference.
         */
        @JvmStatic
        fun resetSearchIngredientHint(context: Context, view: View) {
            Toast.makeText(context, "Reset search ingredient hint done", Toast.LENGTH_SHORT).show()
        }

        /**
         * Starts HybridActivity with the test page passed in the "url" extra.
         */
        @JvmStatic
        fun openTestWebApi(context: Context, view: View) {
            val intent = Intent(context, HybridActivity::class.java)
            intent.putExtra("url", "https://gma-webview-api.web.app/")
            context.startActivity(intent)
        }

        /**
         * Walks the LinkedHashMap in insertion order, so titles[i] and links[i] come from the same
         * entry. Each title joins the label and its URL, so the dialog row shows both.
         */
        @JvmStatic
        fun showDeepLinkList(self: DevToolController, context: Context, view: View) {
            val titles = ArrayList<String>()
            val links = ArrayList<String>()
            for ((key, value) in self.map) {
                titles.add("$key$value")
                links.add(value)
            }
            // The tapped row's index is passed on as which, which openDeepLink uses to index
            // links.
            AlertDialog.Builder(context)
                .setItems(
                    titles.toTypedArray(),
                    DialogInterface.OnClickListener { dialog, which -> openDeepLink(context, links, dialog, which) }
                )
                .setTitle("請選擇測試路徑")
                .setCancelable(true)
                .show()
        }

        /**
         * Precondition: context must be an Activity, because it is cast before openUrl is called,
         * and a non-Activity context throws ClassCastException. which is the tapped row index into
         * links.
         */
        @JvmStatic
        private fun openDeepLink(context: Context, links: List<String>, dialog: DialogInterface?, which: Int) {
            with(ICookUtils) { (context as Activity).openUrl(links[which]) }
        }

        // Notification
        @JvmStatic
        fun copyFcmToken(context: Context, view: View) {
            // Fetching the token is asynchronous and only a success listener is attached. On
            // success the token is copied and toasted; on failure nothing is shown.
            FirebaseMessaging.getInstance().token.addOnSuccessListener { copyTextToClipboard(context, it) }
        }

        @JvmStatic
        fun copyInstallationId(context: Context, view: View) {
            // Same asynchronous pattern as copyFcmToken, using the Firebase Installations ID.
            FirebaseInstallations.getInstance().id.addOnSuccessListener { copyTextToClipboard(context, it) }
        }

        /**
         * Posts a test notification for the row tapped in showNotificationTestList. which indexes
         * both arrays, so links[which] is the target URL and titles[which] is the fallback text.
         * The map mimics a push payload with fixed avatar and image URLs plus the chosen link.
         */
        @JvmStatic
        fun showNotificationTest(links: Array<String>, titles: Array<String>, context: Context, dialog: DialogInterface?, which: Int) {
            val link = links[which]
            val notificationMap: HashMap<String, String> = hashMapOf(
                Pair("avatar", "https://cdn.recipes.example/uploads/recipe/cover/401694/62801adf4e79a1cc.jpg"),
                Pair("image", "https://cdn.recipes.example/uploads/recipe/cover/401694/62801adf4e79a1cc.jpg"),
                Pair("link", link)
            )
            val body = titles[which]
            // Picks the tap target as for a push payload. The map has no zendesk_sdk_request_id
            // key, so the second branch runs and builds a NotificationForwardActivity intent
            // carrying the link. A request id would instead give a broadcast PendingIntent from
            // the Zendesk RequestConfiguration deep-link intent.
            val deepLink = when {
                notificationMap.isEmpty() -> {
                    val intent = Intent(context, MainActivity::class.java).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                    // The request code is the current time truncated to Int, so each call gets a
                    // new code. FLAG_ONE_SHOT lets the PendingIntent fire once, and FLAG_IMMUTABLE
                    // meets Android 12's rule that a PendingIntent must declare its mutability.
                    PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
                }
                notificationMap["zendesk_sdk_request_id"].isNullOrEmpty() -> {
                    // fromNotification and link are the extras NotificationForwardActivity
                    // receives; CLEAR_TOP with SINGLE_TOP reuses an existing instance at the top
                    // of the task.
                    val intent = Intent(context, NotificationForwardActivity::class.java)
                        .putExtra("fromNotification", true)
                        .putExtra("link", notificationMap["link"])
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    PendingIntent.getActivity(context, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
                }
                else -> {
                    val intent = RequestConfiguration.Builder()
                        .withRequestId(notificationMap["zendesk_sdk_request_id"]!!)
                        .deepLinkIntent(context)
                    PendingIntent.getBroadcast(context, System.currentTimeMillis().toInt(), intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
                }
            }

            // The map has no body key, so content falls back to the tapped title. For example,
            // tapping 首頁 uses 首頁 as the notification text.
            val content = if (TextUtils.isEmpty(notificationMap["body"])) body else notificationMap["body"]!!
            // Uses the device's default notification sound URI.
            val pushSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val avatarLink = notificationMap["avatar"]
            val imageLink = notificationMap["image"]
            // An avatar is always set above, so the bitmap is fetched first and
            // AvatarListener posts the notification once it arrives.
            if (!avatarLink.isNullOrEmpty()) {
                // AvatarListener gets the image link, text, sound and PendingIntent it needs to
                // post the notification after the avatar download.
                val rectCallback = AvatarListener(
                    imageLink, context, content, pushSound, deepLink
                )
                NotificationUtil.getBitmapByUri(avatarLink, rectCallback)
            } else {
                // Without an avatar, the notification is posted at once with null image arguments.
                NotificationUtil.showNotification(context, null, null, content, pushSound, deepLink, null)
            }
        }

        /**
         * keys and values of the same unmodified HashMap iterate in the same order, so titles[i]
         * pairs with links[i]. The list follows hash order, not the order the entries are written
         * in.
         */
        @JvmStatic
        fun showNotificationTestList(self: DevToolController, context: Context, view: View) {
            val links = self.NOTIFICATION_TEST_MAP.values.toTypedArray()
            val titles = self.NOTIFICATION_TEST_MAP.keys.toTypedArray()
            // setCancelable(false) blocks back and outside taps, so the dialog closes only when a
            // row is tapped.
            AlertDialog.Builder(context).setItems(
                titles,
                DialogInterface.OnClickListener { dialog, which ->
                    showNotificationTest(links, titles, context, dialog, which)
                }
            )
                .setTitle("Notification test list")
                .setCancelable(false)
                .show()
        }

        @JvmStatic
        private fun copyTextToClipboard(context: Context, text: String) {
            // Shared by copyFcmToken and copyInstallationId. It replaces the primary clip with
            // plain text labelled "RecipeApp" and toasts the copied value.
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("RecipeApp", text)
            clipboardManager.setPrimaryClip(clipData)
            Toast.makeText(context, "Copied: \n$text", Toast.LENGTH_SHORT).show()
        }

        // Show google ad inspector.
        @JvmStatic
        fun openAdInspector(context: Context, view: View) {
            // The listener runs when the inspector closes and forwards its error argument, which
            // may be null, to logAdInspectorError.
            MobileAds.openAdInspector(context) { logAdInspectorError(it) }
        }

        @JvmStatic
        private fun logAdInspectorError(it: AdInspectorError?) {
            // Logs through Timber at error level; a null error is logged as the text "null".
            Timber.e("AdInspectorError: " + it)
        }

        @JvmStatic
        fun copyAuthToken(context: Context, view: View) {
            // Same clipboard steps as copyTextToClipboard, applied to ICook.authToken, whose value
            // is also shown in the toast.
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("RecipeApp", ICook.authToken)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(context, "Copied: \n${ICook.authToken}", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Maps display titles to the links put into test notifications. Because it is a HashMap, the
     * dialog order is hash order rather than the order written here.
     */
    private val NOTIFICATION_TEST_MAP: HashMap<String, String> = hashMapOf(
        Pair("首頁", "https://recipes.example/"),
        Pair("食譜:20726", "https://recipes.example/recipes/20726"),
        Pair("個人頁面:sampleauthor", "https://recipes.example/users/sampleauthor"),
        Pair("食譜編輯頁", "https://recipes.example/recipes/20726/edit"),
        Pair("發表新食譜", "https://recipes.example/recipes/new"),
        Pair("活動:samplecampaign", "https://recipes.example/campaigns/samplecampaign"),
        Pair("品牌:SampleBrand", "https://recipes.example/brands/SampleBrand"),
        Pair("市集", "https://market.recipes.example/products/samplefarm"),
        Pair("食譜搜尋:蒼蠅頭", "https://recipes.example/recipes/search?q=%E8%92%BC%E8%A0%85%E9%A0%AD"),
        Pair("食譜搜尋:,食材:蔥,蒜", "https://recipes.example/recipes/search?ingredients=%E8%94%A5,%E8%92%9C"),
        Pair("食譜搜尋:牛肉 ,食材:蔥,蒜", "https://recipes.example/recipes/search?q=%E7%89%9B%E8%82%89&ingredients=%E8%94%A5,%E8%92%9C"),
        Pair("食譜搜尋:牛肉 ,食材:番茄", "https://recipes.example/recipes/search?q=%E7%89%9B%E8%82%89&ingredients=%E7%95%AA%E8%8C%84"),
        Pair("人氣食譜", "https://recipes.example/recipes/popular"),
        Pair("最新食譜", "https://recipes.example/recipes/latest"),
        Pair("烤肉", "https://recipes.example/categories/104"),
        Pair("食譜分類頁:54", "https://recipes.example/categories/54"),
        Pair("食譜分類頁:591", "https://recipes.example/categories/591"),
        Pair("影音食譜583", "https://recipes.example/categories/583"),
        Pair("蛋糕捲", "https://recipes.example/categories/478"),
        Pair("杯子蛋糕", "https://recipes.example/categories/330"),
        Pair("智慧家電", "https://recipes.example/categories/600"),
        Pair("品牌廚房", "https://recipes.example/brands"),
        Pair("跟著做:399633", "https://recipes.example/dishes/399633"),
        Pair("留言:189118", "https://recipes.example/comments/189118"),
        Pair("商城首頁", "https://market.recipes.example/"),
        Pair("商城鍋具", "https://market.recipes.example/categories/2"),
        Pair("VIP", "https://recipes.example/vip"),
        Pair("新食譜搜尋:牛肉 ,食材:番茄", "https://recipes.example/search/%E7%89%9B%E8%82%89/%E7%95%AA%E8%8C%84/"),
        Pair("新食譜搜尋:牛肉 ,食材:蔥,蒜", "https://recipes.example/search/%E7%89%9B%E8%82%89/%E8%94%A5,%E8%92%9C/"),
        Pair("新食譜搜尋:,食材:蔥,蒜", "https://recipes.example/search/%E9%A3%9F%E6%9D%90%EF%BC%9A%E8%94%A5,%E8%92%9C/"),
        Pair("新食譜搜尋:牛肉", "https://recipes.example/search/%E7%89%9B%E8%82%89/"),
        Pair("食材:番茄", "https://recipes.example/search/食材：%E7%95%AA%E8%8C%84/"),
    )

    /**
     * Numbered labels mapped to deep-link URLs for showDeepLinkList. The LinkedHashMap keeps this
     * order in the dialog. Labels must stay unique, because a repeated key replaces the earlier
     * entry. Entries with the same description, such as 48 and 49, differ only by their number
     * prefix.
     */
    var map: LinkedHashMap<String, String> = linkedMapOf(
        "1.首頁" to "https://recipes.example/",
        "2.AMP 的全部分類頁" to "https://recipes.example/amp/categories",
        "3.AMP 的各分類頁" to "https://recipes.example/amp/categories/55",
        "4.AMP 的各食譜頁" to "https://recipes.example/amp/recipes/234605",
        "5.AMP 的搜尋結果頁" to "https://recipes.example/amp/search/蛋糕/",
        "6.@VIP  優惠 v1  EOL  頁面" to "https://recipes.example/benefits",
        "7.某品牌廚房活動，募集到的所有食譜" to "https://recipes.example/brand_campaigns/23/campaign_recipes",
        "8.某品牌廚房活動，募集到的所有跟著做" to "https://recipes.example/brand_campaigns/23/campaign_recipes",
        "9.品牌廚房 (列表)" to "https://recipes.example/brands",
        "10.品牌廚房 (列表)" to "https://recipes.example/brands/",
        "11.某品牌廚房的首頁 e.g. " to "https://recipes.example/brands/HouseBrand",
        "12.某品牌廚房的食譜草稿 e.g." to "https://recipes.example/brands/OtherBrand/recipes/drafts",
        "13.某品牌廚房的活動列表 e.g. " to "https://recipes.example/brands/HouseBrand/brand_campaigns",
        "14.某品牌廚房的某活動頁 e.g. " to "https://recipes.example/brands/HouseBrand/brand_campaigns/homecooking201803",
        "15某品牌廚房的某收藏清單 (前台會顯示) " to "https://recipes.example/brands/OtherBrand/lists/2097350",
        "16所有活動列表 e.g." to "https://recipes.example/campaigns",
        "17所有活動列表 " to "https://recipes.example/campaigns/",
        "18某活動頁 e.g. " to "https://recipes.example/campaigns/colorful",
        "19全部分類頁 各分類頁 e.g. " to "https://recipes.example/categories/55",
        "20某篇跟著做  e.g. " to "https://recipes.example/dishes/461938",
        "21試用推薦 " to "https://recipes.example/products",
        "22試用推薦的某產品 e.g. " to "https://recipes.example/products/SampleSponge",
        "23試用推薦的某產品的某篇開箱文 e.g. " to "https://recipes.example/products/SampleAppliance/experiences/487",
        "24試用推薦的某產品的某篇試用心得 e.g. " to "https://recipes.example/products/SampleSponge/trial_feedbacks/259",
        "25各食譜頁 e.g. " to "https://recipes.example/recipes/247316",
        "26.Anchor 到某食譜的 留言區塊 e.g. " to "https://recipes.example/recipes/247316#comments",
        "27某食譜頁的所有跟著做  e.g. " to "https://recipes.example/recipes/247316/dishes",
        "28最新食譜 " to "https://recipes.example/recipes/latest", "29.寫食譜  " to "https://recipes.example/recipes/new",
        "30.人氣食譜 " to "https://recipes.example/recipes/popular", "31.redeem VIP " to "https://recipes.example/redeem",
        "32.搜尋結果 e.g. " to "https://recipes.example/search/cake/",
        "33.帳號設定 (預設是基本資料)" to "https://recipes.example/settings",
        "34.分類管理 (品牌廚房的商品分類) " to "https://recipes.example/settings/categories",
        "35.收藏分類" to "https://recipes.example/settings/favorites", "36.發票載具歸戶 " to "https://recipes.example/settings/invoice",
        "37.通知與訂閱 " to "https://recipes.example/settings/notification/edit", "38.密碼修改" to "https://recipes.example/settings/password/edit",
        "39.商品管理 (品牌廚房的商品)" to "https://recipes.example/settings/products",
        "40.已發布食譜 (已發布的食譜清單)" to "https://recipes.example/settings/recipes", "41.部落格貼紙" to "https://recipes.example/settings/sticker",
        "42.會員資格 (訂閱管理)" to "https://recipes.example/settings/subscribe",
        "43.會員資格 (訂閱管理) for App 舊版有用到" to "https://recipes.example/settings/subscription",
        "44.個人頁 e.g. " to "https://recipes.example/users/sampleuser", "45.某user 的收藏頁 e.g. " to "https://recipes.example/users/sampleuser/favorites",
        "46.某user 的食譜草稿頁 e.g. " to "https://recipes.example/users/sampleuser/recipes/drafts",
        "47.某 user 的某收藏清單 (前台不顯示) e.g. " to "https://recipes.example/users/sampleuser/lists/2410544",
        "48.VIP landing" to "https://recipes.example/vip",
        "49.VIP landing" to "https://recipes.example/vip/",
        "50.給@合作電信 PARTNER_Plan v1  使用" to "https://recipes.example/vip/partner",
        "51.VIP portal  @VIP Portal v1" to "https://recipes.example/vip/portal",
        "52.看某作者的粉絲" to "https://recipes.example/users/sampleuser/followers",
        "53.看自己的追蹤 (只能看自己的) " to "https://recipes.example/users/sampleuser/followings",
        "54.市集商品頁" to "icook://products/sampleproduct",
        "55.市集商品頁" to "https://market.recipes.example/products/sampleproduct",
        "市集 user 的商品收藏頁 (需登入)" to "https://market.recipes.example/users/favorites",
        "Zendesk 產生的 help center" to "https://help.recipes.example/"
    )
    /**
     * Epoxy calls this on each requestModelBuild, and models are added in display order. Each
     * model id must stay unique and stable, because Epoxy diffs rebuilds by id; here ids run from
     * 0 to 26.
     */
    override fun buildModels() {
        // Inside the apply blocks below, this refers to the model being built, so listeners reach
        // the controller through that or this@DevToolController.
        val that = this
        // Local copies of the constructor properties are captured by the click listeners created
        // below.
        val context = context
        val prefDaemon = prefDaemon
        // All buttons share one icon string resource.
        val iconRes = R.string.icon_cog_regular

        add(
            // Title
            SectionHeaderViewModel_().apply {
                id(0)
                title("General")
            }
        )
        add(
            // ToggleDebugMode
            MenuButtonViewModel_().apply {
                id(1)
                // GONE hides the button's switch, leaving a plain clickable row.
                switchVisibility(View.GONE)
                icon(iconRes)
                // The title reads isDebugMode at build time; it updates only when toggleDebugMode
                // requests a rebuild.
                title("Toggle debug mode(current:${prefDaemon.isDebugMode})")
                clickCallback(
                    View.OnClickListener { view -> toggleDebugMode(prefDaemon, context, that, view) }
                )
            }
        )
        add(
            // CreateVersionDialog
            MenuButtonViewModel_().apply {
                id(2)
                switchVisibility(View.GONE)
                icon(iconRes)
                title("Set last version")
                clickCallback(View.OnClickListener { view -> showVersionDialog(context, prefDaemon, view) })
            }
        )
        add(
            // ResetNewUserPromo
            MenuButtonViewModel_().apply {
                id(3)
                switchVisibility(View.GONE)
                icon(iconRes)
                title("Reset new user promo")
                clickCallback(View.OnClickListener { view -> resetNewUserPromo(context, prefDaemon, view) })
            }
        )
        add(
            // Title
            SectionHeaderViewModel_().apply {
                id(4)
                title("Deep link list")
            }
        )
        add(
            // OpenTestPath
            MenuButtonViewModel_().apply {
                id(5)
                switchVisibility(View.GONE)
                icon(iconRes)
                title("請選擇測試路徑")
                // this@DevToolController is needed because this inside apply is the model, not the
                // controller.
                clickCallback(View.OnClickListener { view -> showDeepLinkList(this@DevToolController, context, view) })
            }
        )
        add(
            SectionHeaderViewModel_().apply {
                id(6)
                title("Notification")
            }
        )
        add(
            MenuButtonViewModel_().apply {
                id(7)
                switchVisibility(View.GONE)
                icon(iconRes)
                title("Copy FCM token to clipboard")
                clickCallback(View.OnClickListener { view -> copyFcmToken(context, view) })
            }
        )
        // Copy installationId.
        add(
            MenuButtonViewModel_().apply {
                id(8)
                switchVisibility(View.GONE)
                icon(iconRes)
                title("Copy In-App Messaging InstanceID to clipboard")
                clickCallback(View.OnClickListener { view -> copyInstallationId(context, view) })
            }
        )
        add(
            MenuButtonViewModel_().apply {
                id(9)
                switchVisibility(View.GONE)
                icon(iconRes)
                title("Copy auth_token to clipboard")
                clickCallback(View.OnClickListener { view -> copyAuthToken(context, view) })
            }
        )
        // Show notification test.
        add(
            MenuButtonViewModel_().apply {
                id(10)
                switchVisibility(View.GONE)
                icon(iconRes)
                title("Notification test list")
                // Passes the controller so the helper can read NOTIFICATION_TEST_MAP from it.
                clickCallback(View.OnClickListener { view -> showNotificationTestList(this@DevToolController, context, view) })
            }
        )
        add(
            SectionHeaderViewModel_().apply {
                id(11)
                title("廣告")
            }
        )
        // Show google ad inspector.
        add(
            MenuButtonViewModel_().apply {
                id(12)
                switchVisibility(View.GONE)
                icon(iconRes)
                title("Ad inspector")
                clickCallback(View.OnClickListener { view -> openAdInspector(context, view) })
            }
        )
        add(
            // ToggleAdLoadFail
            MenuButtonViewModel_().apply {
                id(13)
                switchVisibility(View.GONE)
                icon(iconRes)
                // Reads debugLoadAdFail with a false default at build time, matching the default
                // used by toggleAdLoadFail.
                title("Load Ad fail mode:(current:$" + "${prefDaemon.preferences.getBoolean("debugLoadAdFail", false)})")
                clickCallback(
                    View.OnClickListener { view -> toggleAdLoadFail(prefDaemon, context, that, view) }
                )
            }
        )
        add(
            // ToggleAdDebugMessage
            MenuButtonViewModel_().apply {
                id(14)
                switchVisibility(View.GONE)
                icon(iconRes)
                title("Ad Debug Message:(current:$" + "${prefDaemon.isShowAdImpressionMessage()})")
                clickCallback(
                    View.OnClickListener { view -> toggleAdDebugMessage(prefDaemon, context, that, view) }
                )
            }
        )
        add(
            // Toggles the force native ad flag
            MenuButtonViewModel_().apply {
                // This button makes no switchVisibility call, so the switch keeps the model's
                // default visibility.
                id(15)
                icon(iconRes)
                title("Show current ad loader status")
                clickCallback(
                    View.OnClickListener { view -> toggleForceNativeAd(prefDaemon, context, that, view) }
                )
            }
        )
        add(
            // Reset search ingredient hint
            MenuButtonViewModel_().apply {
                id(16)
                switchVisibility(View.GONE)
                icon(iconRes)
                title("Reset search ingredient hint")
                clickCallback(View.OnClickListener { view -> resetSearchIngredientHint(context, view) })
            }
        )
        add(
            // Test web api
            MenuButtonViewModel_().apply {
                id(17)
                switchVisibility(View.GONE)
                icon(iconRes)
                title("Test Web API")
                clickCallback(View.OnClickListener { view -> openTestWebApi(context, view) })
            }
        )
        add(
            SectionHeaderViewModel_().apply {
                id(18)
                title("Policy")
            }
        )
        add(
            MenuButtonViewModel_().apply {
                id(19)
                switchVisibility(View.GONE)
                icon(iconRes)
                title("Reset policy agree")
                clickCallback(View.OnClickListener { view -> resetPolicyAgree(context, prefDaemon, view) })
            }
        )
        add(
            MenuButtonViewModel_().apply {
                id(20)
                switchVisibility(View.GONE)
                icon(iconRes)
                // Reads EEAMode with the same false default used by toggleEeaMode, so the title
                // and the toggle agree on a missing key.
                title("Mock in EEA (current:" + "${prefDaemon.preferences.getBoolean("EEAMode", false)})")
                clickCallback(
                    View.OnClickListener { view -> toggleEeaMode(prefDaemon, context, that, view) }
                )
            }
        )
        add(
            SectionHeaderViewModel_().apply {
                id(21)
                title("IAP Testing")
            }
        )
        add(
            MenuButtonViewModel_().apply {
                id(22)
                switchVisibility(View.GONE)
                icon(iconRes)
                title("Reset isVip flag")
                // The click clears VIP status through PrefDaemon.setVip(false).
                clickCallback(View.OnClickListener { view -> resetIsVip(context, prefDaemon, view) })
            }
        )
        add(
            SectionHeaderViewModel_().apply {
                id(23)
                title("Reset Share Preference")
            }
        )
        add(
            MenuButtonViewModel_().apply {
                id(24)
                switchVisibility(View.GONE)
                icon(iconRes)
                title("Reset isFirstStart flag")
                // The click sets firstStart back to true, unlike the neighbouring resets, which
                // clear flags.
                clickCallback(View.OnClickListener { view -> resetFirstStartFlag(context, prefDaemon, view) })
            }
        )
        add(
            MenuButtonViewModel_().apply {
                id(25)
                switchVisibility(View.GONE)
                icon(iconRes)
                title("Reset hasShowVipPortalTip flag")
                clickCallback(View.OnClickListener { view -> resetVipPortalTip(context, prefDaemon, view) })
            }
        )
        add(
            MenuButtonViewModel_().apply {
                id(26)
                switchVisibility(View.GONE)
                icon(iconRes)
                title("重設食譜內頁追蹤、收藏清單、收藏提示 相關Flag")
                // The click resets the seven tooltip-related keys together in one preferences
                // edit.
                clickCallback(View.OnClickListener { view -> resetTooltipFlags(context, prefDaemon, view) })
            }
        )
    }
}
