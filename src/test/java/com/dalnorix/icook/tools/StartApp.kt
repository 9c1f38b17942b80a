package com.dalnorix.icook.tools

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.server.StandInServer
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app as a phone would (`bash tools/start.sh`, not part of the test run): launches the manifest's
 * launcher, or the Activity (`-Dstart.target=.main.MainActivity`) or deep link (`-Dstart.target=https://…`)
 * given, with extras `-Dstart.extras=key=value,…` (a String; `key:int=1`, `key:bool=true` for the other types), with the stand-in server running and the app pointed at it, lets the main looper idle, prints the texts of the visible
 * views and writes the window as target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        // Before the app's first HTTP call: the services read the base-URL properties that this sets.
        StandInServer.start()
        val app = RuntimeEnvironment.getApplication()
        // what the manifest's FirebaseInitProvider does on a device; Robolectric starts no providers
        com.google.firebase.FirebaseApp.initializeApp(app)
        val target = System.getProperty("start.target", "")
        val intent = when {
            target.contains("://") -> Intent(Intent.ACTION_VIEW, Uri.parse(target)).setPackage(app.packageName)
            target.isNotEmpty() -> Intent().setClassName(app, if (target.startsWith(".")) app.packageName + target else target)
            else -> app.packageManager.getLaunchIntentForPackage(app.packageName) ?: error("no launcher in the manifest")
        }
        System.getProperty("start.extras", "").split(',').filter { '=' in it }.forEach {
            val key = it.substringBefore('=')
            val value = it.substringAfter('=')
            when {
                key.endsWith(":int") -> intent.putExtra(key.removeSuffix(":int"), value.toInt())
                key.endsWith(":bool") -> intent.putExtra(key.removeSuffix(":bool"), value.toBoolean())
                else -> intent.putExtra(key, value)
            }
        }
        val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
            ?.let { ComponentName(it.packageName, it.name) } ?: error("no Activity handles $intent")
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Activity>
        var activity = Robolectric.buildActivity(type, intent.setComponent(component)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // An Activity that finishes once it has started another (the deep-link dispatcher) hands over to it, as on a phone.
        while (activity.isFinishing) {
            val next = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null } ?: break
            @Suppress("UNCHECKED_CAST")
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
        }
        // a second for the screen's first answers from the stand-in server, which arrive on other threads
        repeat(5) { Thread.sleep(200); shadowOf(Looper.getMainLooper()).idle() }

        val root = activity.window.decorView
        println("== ${activity.javaClass.name}")
        printTexts(root)
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start.png")
        FileOutputStream(png).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== window written to ${png.absolutePath}")
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
