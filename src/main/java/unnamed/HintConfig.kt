/*
 * Groups the channel, view, notification and output configurations of one hint.
 */
package unnamed

data class HintConfig(val hintChannelConfig: HintChannelConfig, val viewConfig: ViewConfig,
    val notificationConfig: NotificationConfig,val outConfig: OutConfig)
