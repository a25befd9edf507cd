/*
 * A listed file with its LsType; equal when both match.
 */
package unnamed

import com.calvelix.speed.booster.epic_level_update.activity.file.LsType
import java.io.File

data class MediaItem(val type: LsType, val file: File)
