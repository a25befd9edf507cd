/*
 * Always returns null from findGroupByIdentity, whatever composition data and identity are passed.
 */
package unnamed

import androidx.compose.runtime.tooling.CompositionData
import androidx.compose.runtime.tooling.CompositionGroup

object CompositionGroupLookup {

    @JvmStatic
    fun findGroupByIdentity(data: CompositionData, identityToFind: Any): CompositionGroup? {
        return null
    }

}
