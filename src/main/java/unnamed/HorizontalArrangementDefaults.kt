package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object HorizontalArrangementDefaults {
  // Default spacing of a horizontal arrangement.
  fun spacing(arrangement: Arrangement.Horizontal): Dp = 0.dp

  /**
   * Delegates to spacing, which returns 0.dp for every arrangement.
   */
  fun spacingOf(horizontal: Arrangement.Horizontal): Dp = spacing(horizontal)
}
