/*
 * Shows junk-file scan results as a list of three fixed groups (ad, residual, other) and runs the
 * scan according to the lifecycle events passed to onStateChanged. On create or resume it asks for
 * all-files storage access. Once access is granted while the host is resumed, invokeScan runs
 * JunkScanner, files each result into its group and then drops any groups left empty. The start,
 * file-name, size and end listeners report progress to the caller. Afterwards, hasJunkItems and
 * hasSelectedItems reflect what the adapter holds, and deleteAll clears some preference keys and
 * deletes the selected files.
 */
package com.calvelix.speed.booster.uiinterface.view

import android.Manifest.permission.MANAGE_EXTERNAL_STORAGE
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvelix.speed.booster.uiinterface.SpeedBoosterMainActivity
import com.calvelix.speed.booster.uiinterface.adapter.SpeedBoosterJCleanAdapter
import com.calvelix.speed.booster.v122.junk.FileScanner
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.JunkItem
import unnamed.JunkScanner
import unnamed.SharedPrefsHelper
import unnamed.StoragePermissionRequester

class SpeedBoosterJunkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle), LifecycleEventObserver {
    /**
     * Set by invokeScan and cleared on destroy, so one scan at a time is launched even if
     * permission is granted more than once.
     */
    private var scanStarted = false
    private var startCallback: (() -> Unit)? = null
    private var fileNameCallback: ((String) -> Unit)? = null
    /**
     * Only fed from the adapter's own size listener wired in init, so size reports come from the
     * adapter and not from the scanner directly.
     */
    private var sizeCallback: ((Long, Long) -> Unit)? = null
    private var endCallback: (() -> Unit)? = null

    /**
     * Becomes true only after the scanner returns. The adapter reads it lazily through the lambda
     * in init, and invokeScan refuses to scan again once it is set.
     */
    private var scanReady = false

    private var junkAdapter: SpeedBoosterJCleanAdapter

    /**
     * The handler swallows every exception, so a failing scan ends silently without reaching the
     * final group cleanup or the end listener.
     */
    private val scope = CoroutineScope(
        Dispatchers.Default + SupervisorJob() + CoroutineExceptionHandler { _, _ -> })

    private var dialog: AlertDialog? = null
    private var dialogShown = false
    /**
     * Starts as ON_START until the first event arrives; permission callbacks compare it with
     * ON_RESUME to decide whether to scan.
     */
    private var lifecycleEvent: Lifecycle.Event? = null

    init {
        junkAdapter = SpeedBoosterJCleanAdapter(context) { scanReady }
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = junkAdapter
        junkAdapter.setOnSizeListener { first, second -> sizeCallback?.invoke(first, second) }
        // The group order here fixes the indices 0, 1 and 2 that invokeScan uses for the ad,
        // residual and other results.
        junkAdapter.setItems(listOf(AD_TEXT, RESIDUAL_TEXT, OTHER_TEXT))
        lifecycleEvent = Lifecycle.Event.ON_START
    }

    fun setOnFileNameListener(onFileName: (String) -> Unit) {
        fileNameCallback = onFileName
    }

    fun setOnEndListener(onEnd: () -> Unit) {
        endCallback = onEnd
    }

    fun setOnSizeListener(onSize: (Long, Long) -> Unit) {
        sizeCallback = onSize
    }

    fun setOnStartListener(onStart: () -> Unit) {
        startCallback = onStart
    }

    /**
     * Guards against a second permission dialog while one request is still open; each outcome path
     * that leads to a scan resets it.
     */
    private var permissionRequested = false
    private var resumePending = false
    /**
     * Records every event first so later permission callbacks see the current state. Both
     * ON_CREATE and ON_RESUME request permission, so a grant that arrives before resume is retried
     * on the next resume.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        lifecycleEvent = event
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                requestStoragePermission()
            }

            Lifecycle.Event.ON_RESUME -> {
                requestStoragePermission()
            }

            Lifecycle.Event.ON_PAUSE -> {}

            Lifecycle.Event.ON_START -> {}
            Lifecycle.Event.ON_STOP -> {}
            // Cancels the running scan and resets scanStarted, so a new observer cycle could scan
            // again; scanReady stays as it was.
            Lifecycle.Event.ON_DESTROY -> {
                scope.cancel()
                scanStarted = false
                if (dialogShown) dialog?.dismiss()
            }

            Lifecycle.Event.ON_ANY -> {}
        }
    }

    private fun requestStoragePermission() {
        if (permissionRequested) return
        permissionRequested = true
        SharedPrefsHelper.getInstance(context).put(GET_PERMISSION, true)
        // The first callback is the granted path. The second gets a Boolean: true retries through
        // checkAndRequest, and false sends the user to the main activity in a new task and closes
        // this one. Both paths require the context to be an AppCompatActivity.
        StoragePermissionRequester.create(context as AppCompatActivity).setPermission(MANAGE_EXTERNAL_STORAGE).requestWithDialog({
            permissionRequested = false
            if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
                resumePending = false
                invokeScan()
            }
        }, {
            val activity = context as AppCompatActivity
            if (it) {
                StoragePermissionRequester.create(activity).setPermission(MANAGE_EXTERNAL_STORAGE).checkAndRequest({
                    permissionRequested = false
                    if (lifecycleEvent == Lifecycle.Event.ON_RESUME) {
                        resumePending = false
                        invokeScan()
                    }
                }, {
                    val intent = Intent(
                        activity, SpeedBoosterMainActivity::class.java
                    )
                    intent.flags = FLAG_ACTIVITY_NEW_TASK
                    activity.startActivity(intent)
                    activity.finish()
                })
            } else {
                val intent = Intent(
                    activity, SpeedBoosterMainActivity::class.java
                )
                intent.flags = FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
                activity.finish()
            }
        })
    }

    private fun invokeScan() {
        // Both checks keep the scan single: scanReady blocks a repeat after completion and
        // scanStarted blocks one already running.
        if (scanReady) return
        if (scanStarted) return
        scanStarted = true
        startCallback?.invoke()
        // Everything inside runs on the main thread (JunkScanner walks the files off it), so the
        // adapter and the end listener are called on the main thread.
        scope.launch(Dispatchers.Main) {
            // Each result is routed by its type string; types other than the three group titles
            // are ignored, and their file names are not reported either.
            JunkScanner.scanRubbish(context) {
                when (it.type) {
                    AD_TEXT -> {
                        val adGroup = junkAdapter.getGroup(0)
                        // Results sharing a recommendName collapse into one child whose size grows
                        // with each file. For example, three files with the same name give one
                        // child with their summed size.
                        val item = adGroup.children.find { child -> child.name == it.recommendName }
                        if (item == null) {
                            // A new child starts at size 0 and selected, then gets its first
                            // file's size, and the whole group is redrawn with the sizeUpdate
                            // payload.
                            junkAdapter.addChild(
                                0, JunkItem(
                                    0L, true, it.recommendName
                                ).also { item ->
                                    item.addSize(it.file)
                                })
                            junkAdapter.notifyGroupChanged(0, "sizeUpdate")
                        } else {
                            junkAdapter.updateChildrenWhere(0, { data ->
                                it.recommendName == data.name
                            }) { child ->
                                child.addSize(it.file)
                                "sizeUpdate"
                            }
                        }
                        fileNameCallback?.invoke(it.file.name)
                    }

                    RESIDUAL_TEXT -> {
                        val residualGroup = junkAdapter.getGroup(1)
                        val item = residualGroup.children.find { child -> child.name == it.recommendName }
                        if (item == null) {
                            junkAdapter.addChild(
                                1, JunkItem(
                                    0L, true, it.recommendName
                                ).also { item ->
                                    item.addSize(it.file)
                                })
                            junkAdapter.notifyGroupChanged(1, "sizeUpdate")
                        } else {
                            junkAdapter.updateChildrenWhere(1, { data ->
                                it.recommendName == data.name
                            }) { child ->
                                child.addSize(it.file)
                                "sizeUpdate"
                            }
                        }
                        fileNameCallback?.invoke(it.file.name)
                    }

                    OTHER_TEXT -> {
                        val otherGroup = junkAdapter.getGroup(2)
                        val item = otherGroup.children.find { child -> child.name == it.recommendName }
                        if (item == null) {
                            junkAdapter.addChild(
                                2, JunkItem(
                                    0L, true, it.recommendName
                                ).also { item ->
                                    item.addSize(it.file)
                                })
                            junkAdapter.notifyGroupChanged(2, "sizeUpdate")
                        } else {
                            junkAdapter.updateChildrenWhere(2, { data ->
                                it.recommendName == data.name
                            }) { child ->
                                child.addSize(it.file)
                                "sizeUpdate"
                            }
                        }
                        fileNameCallback?.invoke(it.file.name)
                    }
                }
            }
            scanReady = true
            // 扫描结束
            // 是否有空项
            // 广告垃圾类
            val adIndex = junkAdapter.indexOfGroup {
                it == AD_TEXT
            }
            val adGroup = junkAdapter.getGroup(adIndex)
            if (adGroup.children.size == 0) {
                junkAdapter.removeGroup(adIndex)
            } else junkAdapter.notifyGroupChanged(adIndex, "clear")
            // 残留垃圾类
            val residualIndex = junkAdapter.indexOfGroup {
                it == RESIDUAL_TEXT
            }
            val residualGroup = junkAdapter.getGroup(residualIndex)
            if (residualGroup.children.size == 0) {
                junkAdapter.removeGroup(residualIndex)
            } else junkAdapter.notifyGroupChanged(residualIndex, "clear")
            // 其他垃圾
            val otherIndex = junkAdapter.indexOfGroup {
                it == OTHER_TEXT
            }
            val otherGroup = junkAdapter.getGroup(otherIndex)
            if (otherGroup.children.size == 0) {
                junkAdapter.removeGroup(otherIndex)
            } else junkAdapter.notifyGroupChanged(otherIndex, "clear")
            endCallback?.invoke()
        }
    }

    /**
     * Counts children across all remaining groups. For example, groups holding 0, 2 and 0 children
     * sum to 2, which gives true.
     */
    fun hasJunkItems(): Boolean {
        var sumSize = 0
        junkAdapter.getGroups().forEach {
            sumSize += it.children.size
        }
        return sumSize != 0
    }

    /**
     * Every child of every group is visited; the labelled return only skips to the next child, and
     * the result is true if any child is selected.
     */
    fun hasSelectedItems(): Boolean {
        var hasSelect = false
        junkAdapter.getGroups().forEach {
            run {
                it.children.forEach {
                    if (it.isSelected) {
                        hasSelect = true
                        return@forEach
                    }
                }
            }
        }
        return hasSelect
    }

    fun deleteAll(onEnd: () -> Unit) {
        // The selection is captured before the adapter is emptied, because removeAllThen clears
        // the items these files come from.
        val list = junkAdapter.getSelectedFiles()
        val pref = SharedPrefsHelper.getInstance(context)
        // Stores a time fifteen minutes ahead: 15 × 60 × 1000 = 900,000 ms added to the current
        // time.
        pref.put(LAST_RANDOM_TIME, System.currentTimeMillis() + 15 * 60 * 1000)
        // On the main thread, the key sweep moves to a new thread so that reading every preference
        // key does not block the UI; on any other thread it runs inline.
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            // Off the main thread the keys are cleared in a background thread
            thread {
                pref.keys().forEach {
                    if (it.startsWith(UNINSTALL_PREFIX) || it.startsWith(RANDOM_PREFIX)) {
                        pref.remove(it)
                    }
                }
            }
        } else {
            pref.keys().forEach {
                if (it.startsWith(UNINSTALL_PREFIX) || it.startsWith(RANDOM_PREFIX)) {
                    pref.remove(it)
                }
            }
        }
        // The files are deleted only in the adapter's completion callback, after the list has been
        // cleared, and onEnd follows the last deletion on that same callback.
        junkAdapter.removeAllThen {
            list.forEach {
                FileScanner.deleteAll(it)
            }
            onEnd.invoke()
        }
    }
}

/**
 * Written as true before every permission request, whatever the outcome.
 */
private const val GET_PERMISSION = "GET_PERMISSION"
private const val LAST_RANDOM_TIME = "LAST_RANDOM_TIME"
/**
 * Keys starting with this prefix or with RANDOM_ are removed by deleteAll.
 */
private const val UNINSTALL_PREFIX = "UNINSTALL_"
private const val RANDOM_PREFIX = "RANDOM_"
/**
 * These titles are both the group labels given to the adapter and the type values matched against
 * scanner results, so they must stay in step with JunkScanner's types.
 */
private const val AD_TEXT = "Ad Junk"
private const val RESIDUAL_TEXT = "Residual Junk"
private const val OTHER_TEXT = "Other Junk"
