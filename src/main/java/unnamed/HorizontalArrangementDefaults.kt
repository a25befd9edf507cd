package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object HorizontalArrangementDefaults {
  // Default spacing of a horizontal arrangement.
  fun spacing(arrangement: Arrangement.Horizontal): Dp = 0.dp
}
