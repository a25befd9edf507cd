/*
 * Exposes the coroutine-context key of InfiniteAnimationPolicy, as an extension property and as a
 * static function.
 */
package unnamed

import androidx.compose.ui.platform.InfiniteAnimationPolicy
import kotlin.coroutines.CoroutineContext

internal object InfiniteAnimationPolicyKeys {
    init {
        // loads the policy key together with this object
        InfiniteAnimationPolicy.Key
    }

    @JvmStatic
    val InfiniteAnimationPolicy.policyKey: CoroutineContext.Key<*> get() = InfiniteAnimationPolicy.Key

    /**
     * Returns the same key whatever policy is passed.
     */
    @JvmStatic
    fun keyOf(policy: InfiniteAnimationPolicy): CoroutineContext.Key<*> = policy.policyKey
}
