/*
 * Holds twelve strings in order as an immutable data class with generated equality, hashing and
 * copy.
 */
package unnamed

data class Record12(
    val first: String,
    val second: String,
    val third: String,
    val fourth: String,
    val fifth: String,
    val sixth: String,
    val seventh: String,
    val eighth: String,
    val ninth: String,
    val tenth: String,
    val eleventh: String,
    val twelfth: String,
)
