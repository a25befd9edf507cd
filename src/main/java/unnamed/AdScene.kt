/*
 * Builds three fixed house-ad records, one for each location, each holding a local placeholder ad
 * named after it.
 */
package unnamed

import com.bratetra.live.adwin.model.Ad

/**
 * The house-ad locations. A location shows its bundled ad until one was fetched for it.
 */
object AdScene {
    val HOME = record("HOME")
    val RESULT = record("RESULT")
    val VRESULT = record("VRESULT")

    /**
     * The name fills the first two AdRecord arguments and the ad id; the ad has no tracking, no
     * images, no title and a blank landing page.
     */
    private fun record(name: String) = AdRecord(
        name, name, Ad(
            clk_tracking = emptyList(),
            icon = "android.resource://com.calvelix.speed.booster/drawable/adwin_local_icon",
            id = name,
            images = emptyList(),
            imp_tracking = emptyList(),
            interaction_type = 0,
            landing_url = "about:blank",
            title = ""
        )
    )
}
