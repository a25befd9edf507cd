/*
 * Shows an ad's icon in an image view tied to a screen's lifecycle, and hides the view when no ad
 * is set. bind registers one lifecycle observer per lifecycle and destination pair, and each
 * resume with nothing shown pulls a cached model from AdwinClient. Setting a model loads its icon
 * and wires a click that opens AdwinBrowserPage and then clears the model. Clearing fires
 * modelListener, which asks AdwinClient for a new ad while the owner is not destroyed. Destroy or
 * stop removes the observer and drops the binding.
 */
package com.bratetra.live.adwin.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.bratetra.live.adwin.activity.AdwinBrowserPage
import com.bratetra.live.adwin.model.AdwinModel
import unnamed.AdRecord
import unnamed.AdwinClient
import coil.ImageLoader
import unnamed.TagLogger

class Icon @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr) {
    private var adwinModel: AdwinModel? = null
        set(value) {
            TagLogger.log("adwinModel[${lifeDestination?.destination?.name}],value:$value")
            if (value != null) {
                isVisible = true
                // Prefer the online ad, fall back to the bundled one
                loadImage((value.online ?: value.local).icon)
                setOnClickListener {
                    adwinModel?.apply {
                        AdwinBrowserPage.start(context, this)
                    }
                    // Clearing after the launch hides the icon and, through modelListener,
                    // requests the next ad for the bound destination.
                    adwinModel = null
                }
            } else {
                isVisible = false
                setOnClickListener {  }
                // This must follow setOnClickListener, because that call makes the view clickable
                // again.
                isClickable = false
                loadImage("")
            }
            // The listener runs before field is assigned, so during the callback adwinModel still
            // returns the previous model.
            modelListener?.invoke(value)
            field = value
        }
    private val imageLoader = ImageLoader.Builder(context).run {
        crossfade(true)
        build()
    }
    private var modelListener: ((AdwinModel?) -> Unit)? = null
    private var lifeDestination: LifeDestination? = null
        set(value) {
            TagLogger.log("lifecycle[${value?.destination?.name}],value:$value")
            if (value != null) {
                // The observer is added only once until detachLifecycle runs; bind detaches first
                // when it gets another lifecycle or destination.
                if (!observing) {
                    // Request a new ad once the current one is cleared while the owner is alive
                    modelListener = { adwin: AdwinModel? ->
                        if (adwin == null && created) {
                            AdwinClient.require(value.destination)
                        }
                    }
                    observing = true
                    // If the lifecycle is already resumed, the Lifecycle library replays onCreate
                    // and onResume to this new observer, so a cached ad can appear at once.
                    value.lifecycle.addObserver(observer)
                }
            } else {
                modelListener = null
            }
            field = value
        }
    private var observing = false
    fun bind(lifecycle: Lifecycle, destination: AdRecord) {
        TagLogger.log("auto[${destination.name}]")
        val next = LifeDestination(lifecycle, destination)
        // LifeDestination compares by value, so rebinding the same pair keeps the existing
        // observer. Detach must run before the assignment, because it removes the observer from
        // the current pair's lifecycle.
        if (next != lifeDestination) detachLifecycle()
        lifeDestination = next
    }

    fun clear() {
        adwinModel = null
    }

    fun show(adwinModel: AdwinModel) {
        this.adwinModel = adwinModel
    }

    init {
        isVisible = false
    }

    class LifeDestination(
        val lifecycle: Lifecycle,
        val destination: AdRecord
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LifeDestination) return false

            if (lifecycle != other.lifecycle) return false
            if (destination != other.destination) return false

            return true
        }

        override fun hashCode(): Int {
            var result = lifecycle.hashCode()
            result = 31 * result + destination.hashCode()
            return result
        }

        override fun toString(): String {
            return "LifeDestination(lifecycle=$lifecycle, destination=$destination)"
        }

    }

    /**
     * Set to false on destroy so modelListener stops requesting ads for a destroyed owner;
     * onCreate sets it back.
     */
    private var created = true
    private val observer = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            created = true
        }

        override fun onResume(owner: LifecycleOwner) {
            // This only fills an empty icon, so an ad already shown survives a pause and resume.
            if (adwinModel == null) {
                lifeDestination?.run {
                    this@Icon.show(AdwinClient.takeCachedModel(destination))
                }
            }
        }

        override fun onPause(owner: LifecycleOwner) {
        }

        override fun onDestroy(owner: LifecycleOwner) {
            // Detach runs before lifeDestination is nulled, since it needs the old lifecycle to
            // remove the observer.
            detachLifecycle()
            lifeDestination = null
            created = false
            modelListener = null
        }
    }

    fun loadImage(data: Any) {
        val request = coil.request.ImageRequest.Builder(context).data(data).target(this).build()
        imageLoader.enqueue(request)
    }

    fun detachLifecycle() {
        // The flag makes repeated detach calls no-ops, for example stop after destroy.
        if (!observing) return
        observing = false
        lifeDestination?.lifecycle?.run {
            removeObserver(observer)
        }
    }

    fun stop() {
        TagLogger.log("stop[${lifeDestination?.destination?.name}]")
        detachLifecycle()
        lifeDestination = null
    }
}
