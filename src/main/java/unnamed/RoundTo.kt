package unnamed

import java.math.BigDecimal
import java.math.RoundingMode

/** This number rounded half-up to [decimals] places. */
fun Double.roundTo(decimals: Int): Double = BigDecimal(toString()).setScale(decimals, RoundingMode.HALF_UP).toDouble()
