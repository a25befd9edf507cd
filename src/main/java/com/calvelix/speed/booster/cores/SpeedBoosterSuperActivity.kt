/*
 * Base activity that builds its view binding by reflection from the subclass's generic type
 * argument, shows it, and forwards lifecycle events to overridable hooks. onCreate registers the
 * activity with ActivityRegistry, inflates the binding and passes it to initView; onDestroy
 * unregisters it and drops the binding. The first onResume after onCreate skips onViewResumed,
 * while onViewResumeState runs on every resume and is told whether that skip happened.
 */
package com.calvelix.speed.booster.cores

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType
import unnamed.ActivityRegistry

abstract class SpeedBoosterSuperActivity<V : ViewBinding> : AppCompatActivity() {
    protected var binding: V? = null

    /**
     * 判断当前页面是否处于活动状态
     * */
    fun isActive(): Boolean {
        return active
    }

    private var active = false
    /**
     * Set in onCreate and cleared by the next onResume, so only the resume that follows creation
     * is marked as skipped.
     */
    private var resumeSkipped = false

    override fun finish() {
        super.finish()
        overridePendingTransition(2130771969, 2130771983)
    }

    private fun inflateBinding(): V? {
        // Only the direct superclass is inspected, so this works when a concrete subclass names
        // its binding type, as in SpeedBoosterSuperActivity<SomeBinding>; a subclass of that
        // subclass has a non-parameterized superclass and gets null.
        this.javaClass.genericSuperclass?.let { type ->
            if (type is ParameterizedType) {
                try {
                    val bindingClass = type.actualTypeArguments[0] as Class<*>
                    val method = bindingClass.getMethod("inflate", LayoutInflater::class.java)
                    // The binding's static inflate(LayoutInflater) method is invoked with a null
                    // receiver.
                    return method.invoke(null, layoutInflater) as V
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(2130771982, 2130771968)
        super.onCreate(savedInstanceState)

        ActivityRegistry.getInstance().register(this)

        active = true
        binding = inflateBinding()
        resumeSkipped = true
        // When inflation fails, no content view is set and initView is never called.
        binding?.let {
            setContentView(it.root)
            initView(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityRegistry.getInstance().unregister(this)

        binding?.let { onViewDestroyed(it) }
        binding = null
    }

    override fun onPause() {
        super.onPause()
        active = false
        binding?.let { onViewPaused(it) }
    }

    override fun onResume() {
        super.onResume()
        active = true
        // The flag's value is captured before the else branch clears it, so onViewResumeState sees
        // true on the first resume only.
        val skipped = resumeSkipped
        if (!resumeSkipped) {
            binding?.let { onViewResumed(it) }
        } else {
            resumeSkipped = false
        }
        binding?.let { onViewResumeState(it, skipped) }
    }

    open fun onViewPaused(view: V) {}

    open fun onViewResumed(view: V) {}

    open fun onViewResumeState(view: V, skipped: Boolean) {}

    open fun onViewDestroyed(view: V) {}

    protected abstract fun initView(view: V)
}
