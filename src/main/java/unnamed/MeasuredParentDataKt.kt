/*
 * Getter always returns null without reading the receiver.
 */
package unnamed

import androidx.compose.ui.layout.Measured

inline val Measured.parentData: Any? get() = null
