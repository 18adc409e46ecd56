/*
 * Each pass of the loop in run handles the current activity according to its simple class name,
 * then builds the next activity from the intent it started and shows it. The walk therefore stops
 * in one of two ways. If a screen starts nothing, the loop ends there. If a class is not listed,
 * the texts of its showing dialogs are printed first. show and texts work on the window's decor
 * view; the screens counter only numbers the saved files. NATIVE graphics mode makes draw produce
 * real pixels for the PNGs.
 */
package com.pridalia.playx.topx

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * The start runner, not a test: launches the app from its launcher activity and follows it through
 * login and the splash to the main screen, printing each screen and saving it as a PNG.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {
    /**
     * Incremented before each save, so file names start at 1 and sort in the order the screens
     * were visited.
     */
    private var screens = 0

    @Test
    fun run() {
        println("API server: ${server.baseUrl()}")
        var activity: Activity = Robolectric.buildActivity(MinieActivityc::class.java).setup().get()
        show(activity)
        while (true) {
            when (activity.javaClass.simpleName) {
                "MinieActivityc" -> idleFor(2)
                "FragmentqActivityd" -> {
                    activity.findViewById<CheckBox>(R.id.checkBox).isChecked = true
                    activity.findViewById<View>(R.id.onBtnClick).performClick()
                    val login = activity
                    waitFor("login") { login.isFinishing }
                }
                "SplashActivity" -> idleFor(7)
                else -> {
                    // Only dialogs still showing are printed; dismissed ones stay in the shown
                    // list but are skipped.
                    ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { println("  dialog: " + texts(it.window!!.decorView)) }
                    return
                }
            }
            // A screen that started nothing ends the walk.
            val next: Intent = shadowOf(activity).nextStartedActivity ?: return
            // Building from the started intent carries its extras over to the next activity.
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            idleFor(1)
            show(activity)
        }
    }

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("${activity.javaClass.simpleName}: ${texts(root)}")
        // Clamped to at least 1 because Bitmap.createBitmap rejects a zero width or height, as
        // happens with a view that was never laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/${++screens}-${activity.javaClass.simpleName}.png")
        // The directory is created on the first save; mkdirs does nothing when it already exists.
        file.parentFile.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Walks the tree depth-first in child order. Hidden subtrees are skipped, and every TextView,
     * buttons and edit fields included, contributes its text unless that text is blank.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
