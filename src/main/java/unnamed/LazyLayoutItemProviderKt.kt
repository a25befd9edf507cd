@file:OptIn(ExperimentalFoundationApi::class)

package unnamed

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.getDefaultLazyLayoutKey

/**
 * Default key to index map of a [LazyLayoutItemProvider], which is empty.
 *
 * @return map of keys
 */
fun LazyLayoutItemProvider.emptyMap(): Map<Any, Int> = kotlin.collections.emptyMap()

fun LazyLayoutItemProvider.defaultKey(index: Int): Any = getDefaultLazyLayoutKey(index)

fun LazyLayoutItemProvider.nullKey(index: Int): Any? = null
