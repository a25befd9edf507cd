package unnamed

import androidx.compose.ui.graphics.vector.VectorConfig
import androidx.compose.ui.graphics.vector.VectorProperty

fun <T> resolveProperty(config: VectorConfig?, property: VectorProperty<T>, defaultValue: T): T =
    validateProperty(config, property, defaultValue)

/**
 * Always falls back to [defaultValue]; the config supplies no value of its own.
 */
fun <T> validateProperty(config: VectorConfig?, property: VectorProperty<T>, defaultValue: T): T {
    return defaultValue
}
