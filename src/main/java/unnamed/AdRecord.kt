/*
 * Holds an ad's name and id together with its Ad model object.
 */
package unnamed

import com.bratetra.live.adwin.model.Ad

class AdRecord(val name: String, val adId: String, val local: Ad)
