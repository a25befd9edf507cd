/*
 * Each helper treats the receiver as a one-element chain: anyMatch and allMatch both return the
 * predicate's result for it, the folds call operation once with opposite argument orders, and
 * thenModifier appends another modifier.
 */
package unnamed

import androidx.compose.ui.Modifier

fun Modifier.Element.anyMatch(predicate: Function1<Modifier.Element, Boolean>): Boolean = predicate(this)

fun Modifier.Element.allMatch(predicate: Function1<Modifier.Element, Boolean>): Boolean = predicate(this)

fun Modifier.Element.foldInOperation(initial: Any?, operation: Function2<Any?, Modifier.Element, Any?>): Any? = operation(initial, this)

fun Modifier.Element.foldOutOperation(initial: Any?, operation: Function2<Modifier.Element, Any?, Any?>): Any? = operation(this, initial)

fun Modifier.Element.thenModifier(modifier: Modifier): Modifier {
    return this.then(modifier)
}
