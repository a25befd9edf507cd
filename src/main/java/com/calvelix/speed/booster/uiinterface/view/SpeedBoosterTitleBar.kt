/*
 * A title bar laid out as a top area view above a row holding a back image and a title, all
 * configured from XML attributes. A back tap goes through a replaceable listener, by default
 * handleBack, which either opens a return dialog or calls invokeBack at once. The dialog's button
 * labels and actions depend on dialogType. invokeBack waits for an optional suspend interrupter on
 * a background scope, then hands navigation to IntentBuilder. A flag tracks whether a dialog is
 * open, and onDetachedFromWindow reads it to dismiss the dialog and cancel the scope.
 */
package com.calvelix.speed.booster.uiinterface.view

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.databinding.SpeedBoosterDialogReturnBinding
import com.calvelix.speed.booster.uiinterface.SpeedBoosterMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import unnamed.DensityUtil
import unnamed.IntentBuilder

class SpeedBoosterTitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the dialog most recently built by showDialog; each call replaces this reference.
     */
    private var dialog: AlertDialog? = null

    private var backToTarget: KClass<*>? = null

    /**
     * The back image calls this; setFinishClickListener can replace it, and then handleBack is no
     * longer reached from a tap.
     */
    private var finishClickListener: () -> Unit = {
        handleBack()
    }

    private var onCleanNow: (() -> Unit)? = null

    private var onShow: (() -> Unit)? = null

    private var onDismiss: (() -> Unit)? = null

    private var interrupter: (suspend () -> Unit)? = null

    /**
     * With 1, the buttons read CANCEL/OK, and only OK leaves. With 2, they read STOP/CLEAN NOW:
     * STOP leaves and CLEAN NOW runs onCleanNow. With any other value, the labels follow type 2,
     * cancel only dismisses, and confirm leaves.
     */
    var dialogType = 1

    private var showBackButton = true

    /**
     * True while no dialog is open. showDialog and the show listener clear it, and the dismiss
     * listener sets it again.
     */
    private var dialogClosed = true

    /**
     * When no explicit target is set, this makes leaving start SpeedBoosterMainActivity instead of
     * only finishing.
     */
    private var showBack = false

    var backShowDialog = false

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope. The handler drops the
     * failure, so an exception in the interrupter ends that launch before any navigation.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob() + CoroutineErrorHandler())

    init {
        orientation = VERTICAL

        val holdTopArea = KeepTopAreaView(context)
        addView(holdTopArea, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        val contentLayout = LinearLayout(context)
        contentLayout.setPadding(DensityUtil.dpToPx(18f), DensityUtil.dpToPx(15f), DensityUtil.dpToPx(18f), DensityUtil.dpToPx(15f))
        contentLayout.orientation = HORIZONTAL
        contentLayout.gravity = Gravity.CENTER_VERTICAL
        addView(contentLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))

        val backImage = ImageView(context)
        backImage.setImageResource(R.drawable.speed_booster_ic_back)
        // View.foreground exists only from API 23, so older devices get no ripple on the back
        // image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val typedArray = context.obtainStyledAttributes(intArrayOf(android.R.attr.selectableItemBackground))
            backImage.foreground = typedArray.getDrawable(0)
            typedArray.recycle()
        }
        contentLayout.addView(backImage, LayoutParams(DensityUtil.dpToPx(30f), DensityUtil.dpToPx(25f)))

        val titleText = TextView(context)
        titleText.textSize = DensityUtil.toTextSize(10f)
        titleText.setTextColor(Color.WHITE)
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.marginStart = DensityUtil.dpToPx(20f)
        contentLayout.addView(titleText, params)

        // Without attributes the defaults stand: no title, no dialog, back button shown,
        // dialogType 1, and plain finish on back.
        if (attrs != null) {
            val typeArray = context.obtainStyledAttributes(attrs, R.styleable.SpeedBoosterTitleBar)
            val title = typeArray.getString(R.styleable.SpeedBoosterTitleBar_tbTitle)
            if (title != null) {
                titleText.text = title
            }
            showBack = typeArray.getBoolean(R.styleable.SpeedBoosterTitleBar_tbShowBack, false)
            backShowDialog = typeArray.getBoolean(R.styleable.SpeedBoosterTitleBar_tbBackShowDialog, false)
            showBackButton = typeArray.getBoolean(R.styleable.SpeedBoosterTitleBar_tbShowBackButton, true)
            dialogType = typeArray.getInt(R.styleable.SpeedBoosterTitleBar_tbDialogType, 1)
            typeArray.recycle()
        }

        if (!showBackButton) {
            backImage.visibility = GONE
        }

        // The click reads finishClickListener at tap time, so a listener set after construction
        // still takes effect.
        backImage.setOnClickListener(::onFinishClicked)
    }

    private fun onFinishClicked(view: View) {
        finishClickListener.invoke()
    }

    private fun onBackDialogCancel(view: View) {
        dialog?.dismiss()
        // Only type 2 leaves on the cancel button (STOP).
        if (dialogType == 2) {
            invokeBack()
        }
    }

    private fun onBackDialogConfirm(view: View) {
        dialog?.dismiss()
        if (dialogType == 2) {
            onCleanNow?.invoke()
        } else {
            invokeBack()
        }
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        dialogClosed = true
        onDismiss?.invoke()
    }

    private fun onDialogShown(dialog: DialogInterface) {
        dialogClosed = false
        onShow?.invoke()
    }

    fun handleBack() {
        if (backShowDialog) {
            showDialog()
        } else {
            invokeBack()
        }
    }

    // Runs the interrupter first, then leaves to the configured target or just finishes
    fun invokeBack() {
        // Leaving happens after the interrupter has fully returned, because both run in sequence
        // in one coroutine.
        scope.launch(Dispatchers.Default) {
            interrupter?.invoke()
            IntentBuilder.from(context).also {
                // An explicit target takes precedence over showBack.
                if (backToTarget != null) {
                    it.start(backToTarget!!).finish()
                } else if (showBack) {
                    it.start(SpeedBoosterMainActivity::class).finish()
                } else {
                    it.finish()
                }
            }
        }
    }

    /**
     * Each call inflates and shows a new dialog. An earlier one is not dismissed here, and only
     * the new one stays reachable through dialog.
     */
    fun showDialog() {
        val binding = SpeedBoosterDialogReturnBinding.inflate(LayoutInflater.from(context))
        dialog = AlertDialog.Builder(context).setView(binding.root).create()
        binding.cancelButton.text = if (dialogType == 1) "CANCEL" else "STOP"
        binding.confirmButton.text = if (dialogType == 1) "OK" else "CLEAN NOW"
        binding.cancelButton.setOnClickListener(::onBackDialogCancel)
        binding.confirmButton.setOnClickListener(::onBackDialogConfirm)
        dialog?.setOnDismissListener(::onDialogDismissed)
        dialog?.setOnShowListener(::onDialogShown)
        dialog?.show()
        // This is set without waiting for the show listener, so a detach right after showDialog
        // still dismisses the dialog.
        dialogClosed = false
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The scope is cancelled only when a dialog is open at detach. Otherwise it stays active,
        // and later invokeBack calls still launch.
        if (!dialogClosed) {
            dialog?.dismiss()
            scope.cancel()
        }
    }

    fun setOnCleanNowListener(onCleanNow: () -> Unit) {
        this.onCleanNow = onCleanNow
    }

    fun setOnDismissListener(onDismiss: () -> Unit) {
        this.onDismiss = onDismiss
    }

    fun setOnShowListener(onShow: () -> Unit) {
        this.onShow = onShow
    }

    fun setBackToTarget(target: KClass<*>) {
        backToTarget = target
    }

    fun setFinishClickListener(click: () -> Unit) {
        // Wrapping keeps the stored type non-null, so onFinishClicked needs no null check.
        finishClickListener = { click() }
    }

    fun setInterrupter(interrupter: suspend () -> Unit) {
        this.interrupter = interrupter
    }

    private class CoroutineErrorHandler : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {

        /**
         * The empty body makes any uncaught failure in this scope silently end its coroutine.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {}
    }
}
