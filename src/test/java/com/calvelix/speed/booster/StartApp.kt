/*
 * Drives the app as a user would, from its launcher intent. Each run follows the chain of started
 * activities, builds each with Robolectric, lets it settle and records it. System properties shape
 * the device: start.files copies a folder into shared storage, start.apps installs named packages,
 * start.taps lists view ids to tap in order, and start.runs sets the run count. An intent without
 * a component is answered with RESULT_OK on the last opened activity.
 */
package com.calvelix.speed.booster

import android.app.Activity
import android.app.ActivityManager
import android.content.Intent
import android.graphics.Bitmap
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Canvas
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper

/**
 * The start command (README): runs the app from its launcher activity, through the real application, and
 * follows each screen the app starts, writing target/start/NN-Screen.png and .txt (its visible texts).
 * Runs `start.runs` starts in a row (default 2: the first run, then a next run on the same data). On the
 * consent screen it taps the consent box and the start button, as a user does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
class StartApp {
    /**
     * Wiped when the test is constructed. shot numbers the files 01, 02 and onward across all
     * runs, never restarting per run.
     */
    private val out = File("target/start").apply { deleteRecursively(); mkdirs() }
    private var shot = 0
    /**
     * Example: -Dstart.taps=a,,b gives the list [a, b], since blank names are dropped.
     */
    private val taps = System.getProperty("start.taps", "").split(',').filter { it.isNotBlank() }.toMutableList()

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // 4L shl 30 is 4 GiB total and 3L shl 29 is 1.5 GiB available, so memory readings are
        // fixed.
        shadowOf(app.getSystemService(ActivityManager::class.java)).setMemoryInfo(
            ActivityManager.MemoryInfo().apply { totalMem = 4L shl 30; availMem = 3L shl 29 })
        ShadowEnvironment.addExternalDir("emulated")
        // Animations run at the device's scale, a frame each 16 ms as the clock moves (settle), so a never-ending
        // one (the device screen's spinner) does not hold the looper: Robolectric otherwise runs frames at once.
        ShadowChoreographer.setPaused(true)
        System.getProperty("start.files")?.let { File(it).copyRecursively(Environment.getExternalStorageDirectory(), true) }
        System.getProperty("start.apps", "").split(',').filter { it.isNotBlank() }.forEach { name ->
            shadowOf(app.packageManager).installPackage(PackageInfo().apply {
                packageName = name
                applicationInfo = ApplicationInfo().apply {
                    packageName = name; nonLocalizedLabel = name; sourceDir = "/data/app/$name/base.apk"
                }
            })
        }
        repeat(System.getProperty("start.runs", "2").toInt()) { run ->
            println("== start ${run + 1}")
            var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
            val open = mutableListOf<Activity>()
            while (intent != null) {
                // Needs at least one opened activity. The result reaches that activity's
                // onActivityResult with no data.
                if (intent.component == null) {
                    println("grant $intent")
                    shadowOf(open.last()).receiveResult(intent, Activity.RESULT_OK, null)
                    settle()
                    intent = next()
                    continue
                }
                // setup runs create, start, postCreate, resume and visible, so the screen is fully
                // shown before it is recorded.
                val activity = Robolectric.buildActivity(Class.forName(intent.component!!.className)
                    .asSubclass(Activity::class.java), intent).setup().get()
                open.add(activity)
                settle()
                record(activity)
                // tap returns false when the view is absent, so only screens with the consent box
                // get both taps.
                if (tap(activity, R.id.auth_radio_button)) {
                    tap(activity, R.id.auth_button)
                    settle()
                }
                // Resolves the next name in start.taps as an id in the app's package; 0 means no
                // name is left or no such id exists.
                val id = taps.firstOrNull()?.let { activity.resources.getIdentifier(it, "id", activity.packageName) } ?: 0
                // The name is consumed only when its view exists and is enabled here; otherwise it
                // waits for a later screen.
                if (id != 0 && activity.findViewById<View>(id)?.isEnabled == true && tap(activity, id)) {
                    taps.removeAt(0)
                    settle()
                    record(activity)
                }
                intent = next()
            }
            // Finishes every activity of this run, so the next run starts with none open.
            open.forEach { if (!it.isFinishing) it.finish() }
            settle()
        }
    }

    /** Lets posted work and timers run, as the screens wait on them (the splash waits up to 12 s), and gives
     *  background work (scans, pings) real time. */
    private fun settle() {
        // At most 20 rounds of 1 s fake time plus 250 ms real sleep: up to 20 s of fake time and 5
        // s of real time. It stops early once an activity start is queued.
        repeat(20) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS)
            // peek leaves the entry queued, so next() still returns it.
            if (shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).peekNextStartedActivity() != null) return
            Thread.sleep(250)
        }
    }

    private fun next(): Intent? = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        .nextStartedActivity

    private fun tap(activity: Activity, id: Int): Boolean {
        val view = activity.findViewById<View>(id) ?: return false
        println("tap ${activity.resources.getResourceEntryName(id)}")
        view.performClick()
        return true
    }

    private fun record(activity: Activity) {
        // Example: the third screen recorded, an activity of class LaunchActivity, becomes
        // 03-LaunchActivity.
        val name = "%02d-%s".format(++shot, activity.javaClass.simpleName)
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collect(root, texts)
        File(out, "$name.txt").writeText(texts.joinToString("\n"))
        // A view not yet laid out has size 0 and gets only the text file.
        if (root.width > 0 && root.height > 0) {
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("screen $name: ${texts.joinToString(" | ")}")
    }

    private fun collect(view: View, texts: MutableList<String>) {
        // A view that is invisible or gone hides its whole subtree, so none of its texts are
        // collected.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), texts)
    }
}
