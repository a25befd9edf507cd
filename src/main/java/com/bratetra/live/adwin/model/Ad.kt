/*
 * Serializable ad record with landing URL, media links, and impression and click tracking URL
 * lists.
 */
package com.bratetra.live.adwin.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class Ad(
    val clk_tracking: List<String>,
    val icon: String,
    val id: String,
    val images: List<String>,
    val imp_tracking: List<String>,
    val interaction_type: Int,
    val landing_url: String,
    val title: String
): Serializable
