package unnamed

import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.epic_level_update.activity.appamaner.AppManagerActivity

/** Loop hint for the app manager. */
class AppManagerHint : ToolLoopHint(
    R.mipmap.hint_app_manager_icon, R.mipmap.hint_app_manager_fold, R.mipmap.hint_app_manager_spread,
    "Check risky apps", "Apps with sensitive permissions", "Check", AppManagerActivity::class
)
