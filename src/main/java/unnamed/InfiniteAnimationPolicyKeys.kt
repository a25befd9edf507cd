package unnamed

import androidx.compose.ui.platform.InfiniteAnimationPolicy

internal object InfiniteAnimationPolicyKeys {
    init {
        // loads the policy key together with this object
        InfiniteAnimationPolicy.Key
    }

    /**
     * Every policy instance maps to the same shared Key.
     */
    @JvmStatic
    val InfiniteAnimationPolicy.policyKey: ElementContext.ElementKey<*> get() = InfiniteAnimationPolicy.Key

    @JvmStatic
    fun keyOf(policy: InfiniteAnimationPolicy): ElementContext.ElementKey<*> = policy.policyKey
}
