/*
 * Shows a borderless popup pinned to the top of the screen that offers one of five optimisation
 * actions, chosen by the integer extra "EXTRA_FUN". onCreate first sizes and places the window and
 * lets touches outside it reach the windows behind. It then fills the icon, message and button for
 * the chosen case. In cases 1 and 2 the computed figure is coloured red through TextStyler. Each
 * button starts the matching screen with "EXTRA_F_N" set to true and then finishes the popup, and
 * any other value finishes at once.
 */
package com.calvelix.speed.booster.uiinterface.notification.iu

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.databinding.ActivitySpeedBoosterSuperNotificationCommonBinding
import com.calvelix.speed.booster.uiinterface.SpeedBoosterBSaverActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterBoostActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterCCoolerActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterMainActivity
import com.calvelix.speed.booster.uiinterface.SpeedBoosterVpnProxyActivity
import unnamed.AppMemoryInspector
import unnamed.DensityUtil
import unnamed.IntentBuilder
import unnamed.TextStyler
import unnamed.FeatureGate
import java.text.DecimalFormat

class SpeedBoosterSuperNotificationCommonActivity : AppCompatActivity() {

    lateinit var binding: ActivitySpeedBoosterSuperNotificationCommonBinding

    /**
     * Window features must be requested before content is set, so this step comes ahead of
     * super.onCreate and setContentView.
     */
    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        // 请求一个无标题的窗口
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //屏蔽默认的动画效果
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)

        binding = ActivitySpeedBoosterSuperNotificationCommonBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val metrics = DisplayMetrics()
        // getRealMetrics counts the system bars too, so the width is the full physical screen
        // width.
        windowManager.defaultDisplay.getRealMetrics(metrics)
        val layoutParams = window.attributes
        // Width: the screen less 10 dp
        layoutParams.width = metrics.widthPixels - DensityUtil.dpToPx(10f)
        //靠上
        layoutParams.gravity = Gravity.TOP
        //横向全屏
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Reassigning the attributes is what applies the changed gravity and size to the window.
        window.attributes = layoutParams
        //窗口外的触摸事件交给后面的窗口处理
        window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
            WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        )

        // A missing extra yields -1.
        val prompt = intent.getIntExtra("EXTRA_FUN", -1)

        // Any value outside 1 to 5 finishes the activity; finish() does not return, but no branch
        // of the when below matches, so nothing gets bound.
        if (prompt == -1 || prompt != 2 && prompt != 4 && prompt != 1 && prompt != 5 && prompt != 3){
            finish()
        }

        when(prompt){
            1->{
                // usage is a fraction: 3 GB used of 4 GB gives 0.75, which "#%" multiplies by 100
                // and rounds to "75%".
                val ram = AppMemoryInspector.getUsedMemory(this)
                val usage = ram / AppMemoryInspector.getTotalMemory(this).toFloat()
                val text = DecimalFormat("#%").format(usage)
                // The build lambda is handed each appended piece; only the piece equal to the
                // percentage gets a red span, and null leaves the others plain.
                val style = TextStyler.from(this)
                    .append("RAM usage reached ")
                    .append(text)
                    .append(" . Optimize phone runs faster now !")
                    .build {
                        //返回值控制颜色
                        if (it == text) {
                            listOf(
                                ForegroundColorSpan(Color.parseColor("#DF3030")),
                            )
                        } else {
                            null
                        }
                    }
                binding.iconView.setImageResource(R.drawable.notification_icon_01)

                binding.messageText.text = style

                binding.actionButton.text = "BOOST"

                // The builder starts the target screen first and then closes this popup, so it
                // does not stay on top of the screen it opened.
                binding.actionButton.setOnClickListener {
                    IntentBuilder.from(this)
                        .putExtra("EXTRA_F_N", true)
                        .start(SpeedBoosterBoostActivity::class)
                        .finish()
                }
            }
            2->{
                val now = System.currentTimeMillis()
                val lastTime: Long = FeatureGate.lastScanTime(this, 2)
                // Integer division by the milliseconds in a day floors to whole days, and adding 1
                // means a scan minutes ago still reads "1"; 50 hours gives 2, shown as "3 days".
                val dayDiff = (now - lastTime) / (1000 * 60 * 60 * 24)
                val text = (dayDiff.toInt() + 1).toString()
                val style = TextStyler.from(this)
                    .append("Phone hasn’t been scanned for potential threats for ")
                    .append(text)
                    .append(" days .Tap to scan now . ")
                    .build {
                        //返回值控制颜色
                        if (it == text) {
                            listOf(
                                ForegroundColorSpan(Color.parseColor("#DF3030")),
                            )
                        } else {
                            null
                        }
                    }
                binding.iconView.setImageResource(R.drawable.notification_icon_04)

                binding.messageText.text = style

                binding.actionButton.text = "CLEAN"

                // Besides the shared flag, this button passes action "clean" to the main screen.
                binding.actionButton.setOnClickListener {
                    IntentBuilder.from(this)
                        .putExtra("EXTRA_F_N", true)
                        .putExtra("action", "clean")
                        .start(SpeedBoosterMainActivity::class)
                        .finish()
                }
            }
            3->{
                // Cases 3 to 5 show fixed plain-text messages with no computed figures.
                binding.iconView.setImageResource(R.drawable.notification_icon_02)

                binding.messageText.text = "CPU temperature is too high, click to cool down immediately!"

                binding.actionButton.text = "COOL DOWN"

                binding.actionButton.setOnClickListener {
                    IntentBuilder.from(this)
                        .putExtra("EXTRA_F_N", true)
                        .start(SpeedBoosterCCoolerActivity::class)
                        .finish()
                }
            }
            4->{
                binding.iconView.setImageResource(R.drawable.notification_icon_05)

                binding.messageText.text = "Optimize now for longer battery use"

                binding.actionButton.text = "Optimize"

                binding.actionButton.setOnClickListener {
                    IntentBuilder.from(this)
                        .putExtra("EXTRA_F_N", true)
                        .start(SpeedBoosterBSaverActivity::class)
                        .finish()
                }
            }
            5->{
                binding.iconView.setImageResource(R.drawable.notification_icon_03)

                binding.messageText.text = "The Internet is risky, and information is exposed accidentally."

                binding.actionButton.text = "Virtual IP"

                // Each of the five cases differs only in icon, text and target activity.
                binding.actionButton.setOnClickListener {
                    IntentBuilder.from(this)
                        .putExtra("EXTRA_F_N", true)
                        .start(SpeedBoosterVpnProxyActivity::class)
                        .finish()
                }
            }

        }
    }

    companion object {

    }
}
