/*
 * Value for one ad slot: name, id, type and platform, compared field by field.
 */
package unnamed

import com.calvelix.speed.booster.speedboosterad.AppAdPlatform
import com.calvelix.speed.booster.speedboosterad.AppAdType

data class AppSimpleAdTag(
    val name: String,
    val id: String,
    val adType: AppAdType,
    val adPlatform: AppAdPlatform,
)
