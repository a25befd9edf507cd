/*
 * Wraps one FirebaseRemoteConfig behind a lazily created singleton. Construction sets a one-hour
 * minimum fetch interval and XML defaults. fetchConfig and fetchAndUpdate each start a fetch and
 * run a callback on completion. The properties read single keys: JSON keys are parsed with Gson on
 * every access and fall back to null or a built-in object when parsing throws, while boolean keys
 * are read directly.
 */
package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.calvelix.speed.booster.R
import com.calvelix.speed.booster.SpeedBoosterApplication
import com.calvelix.speed.booster.model.VpnProxyConfig
import com.calvelix.speed.booster.speedboosterad.AdsConfig
import com.calvelix.speed.booster.v119.adwin.AdwinRemoteObject
import com.calvelix.speed.booster.v119.adwin.Judge
import com.calvelix.speed.booster.v119.adwin.Show
import com.calvelix.speed.booster.v119.ecpm.SPImp
import com.calvelix.speed.booster.v122.model.RKPop
import com.calvelix.speed.booster.v122.model.RKTime
import com.calvelix.speed.booster.v122.model.RocketT

import kotlin.LazyThreadSafetyMode

class RemoteConfigManager private constructor() {
    companion object {
        /**
         * SYNCHRONIZED lazy makes concurrent first calls to getInstance share one instance, so
         * init runs once.
         */
        private val instanceProvider: RemoteConfigManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RemoteConfigManager()
        }

        fun getInstance(): RemoteConfigManager = instanceProvider
    }

    private var remoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    private val gson = Gson()

    init {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        // The 3600-second minimum interval means fetches within an hour may be served from the
        // cached values.
        remoteConfig.u(configSettings)

        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    fun fetchConfig(onInit: () -> Unit) {
        remoteConfig.i()
            .addOnCompleteListener { task ->
                AdManager.logger.log("remoteConfigInit:" + task.isSuccessful)
                // onInit runs whether or not the fetch succeeded, so callers cannot assume fresh
                // values; a failure is also logged by the listener below.
                onInit()
            }
            .addOnFailureListener {
                it.printStackTrace()
                AdManager.logger.log("remoteConfigFailure:" + it.message)
            }
    }

    val isAdamEnabled: Boolean
        get() = remoteConfig.getBoolean("adam")

    fun fetchAndUpdate(onUpdate: () -> Unit) {
        Analytics.track(
            SpeedBoosterApplication.getAppContext(),
            "SP_Firebase"
        )
        // SP_Firebase is tracked before the fetch; onUpdate then runs before the success or
        // failure event is tracked.
        remoteConfig.i()
            .addOnCompleteListener { task ->
                AdManager.logger.log("remoteConfigInit:" + task.isSuccessful)
                onUpdate()
                if (task.isSuccessful) {
                    Analytics.track(
                        SpeedBoosterApplication.getAppContext(),
                        "SP_Firebase_Suc"
                    )
                } else {
                    Analytics.track(
                        SpeedBoosterApplication.getAppContext(),
                        "SP_Firebase_Fail"
                    )
                }
            }
    }

    val adsConfig: AdsConfig?
        get() {
            val config = remoteConfig.getString("Speedbooster115")
            // An empty string, which getString returns for a key with no value or default, gives
            // null without parsing.
            if (config.isEmpty()) {
                return null
            }
            // Malformed JSON makes Gson throw, and that is turned into null.
            return try {
                gson.fromJson(config, AdsConfig::class.java)
            } catch (e: Exception) {
                null
            }
        }

    val vpnProxyConfig: VpnProxyConfig?
        get() {
            val config = remoteConfig.getString("vConfigs")
            if (config.isEmpty()) {
                return null
            }
            return try {
                gson.fromJson(config, VpnProxyConfig::class.java)
            } catch (e: Exception) {
                null
            }
        }

    val isShowVpn: Boolean
        get() {
            // The key is read twice, once for the log line and once for the result.
            AdManager.logger.log("remoteConfigInit-isShowVpn:" + remoteConfig.getBoolean("showV"))
            return remoteConfig.getBoolean("showV")
        }

    // Vguide 开关，同时要求 isShowVpn
    val isVguideEnabled: Boolean
        get() {
            return remoteConfig.getBoolean("Vguide") && isShowVpn
        }

    /**
     * Same rule as isVguideEnabled: the key is ignored whenever showV is false.
     */
    val isVconnectEnabled: Boolean
        get() = remoteConfig.getBoolean("Vconnect") && isShowVpn

    val rocketConfig: RocketT
        get() {
            val config = remoteConfig.getString("RocketT")
            // Any parse exception yields a RocketT with both RKPop flags false and RKTime(14400,
            // 600).
            return try {
                gson.fromJson(config, RocketT::class.java)
            } catch (e: Exception) {
                RocketT(
                    RKPop(false, false),
                    RKTime(14400, 600)
                )
            }
        }

    val spImp: SPImp?
        get() {
            // Unlike adsConfig there is no empty-string check; only a thrown exception maps to
            // null.
            val config = remoteConfig.getString("SPImp")
            return try {
                gson.fromJson(config, SPImp::class.java)
            } catch (e: Exception) {
                null
            }
        }

    val adwinConfig: AdwinRemoteObject
        get() {
            val config = remoteConfig.getString("Adwin")
            // A parse exception falls back to an object built from Judge(true) and Show(true,
            // true, false) instead of null.
            return try {
                gson.fromJson(config, AdwinRemoteObject::class.java)
            } catch (e: Exception) {
                AdwinRemoteObject(Judge(true), Show(true, true, false))
            }
        }
}
