/*
 * Response wrapper holding one ad plus a success flag and message.
 */
package com.bratetra.live.adwin.model

import androidx.annotation.Keep

@Keep
data class RequestResult(
    val data: Ad,
    val message: String,
    val success: Boolean
)
