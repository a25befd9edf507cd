package unnamed

import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.epic_level_update.activity.file.FileManagerActivity

/** Loop hint for the file manager. */
class FileHint : ToolLoopHint(
    R.mipmap.hint_file_icon, R.mipmap.hint_file_fold, R.mipmap.hint_file_spread,
    "Clean up large files", "Free up storage space", "Clean", FileManagerActivity::class
)
