/*
 * Turns the remote ads config into AppAdTag descriptors, one per named placement. Each public
 * getter passes a fixed key to buildPlacement, which re-reads AdsConfig from RemoteConfigManager
 * on every call, picks the matching config section, and adds hard-coded load timeout and retry
 * counts. Eight sections carry a platform string that resolvePlatform must parse before a tag is
 * built. The other five supply ids directly and always get GGADB with turn set to true. A null
 * result can mean that no config is loaded, that the section is absent, that the platform is
 * unresolved or that the key is unknown.
 */
package unnamed

import com.calvelix.speed.booster.speedboosterad.AdsConfig
import com.calvelix.speed.booster.speedboosterad.AppAdPlatform
import com.calvelix.speed.booster.speedboosterad.AppAdType

/**
 * The private constructor leaves the companion's lazy as the only way to create an instance. The
 * class holds no fields, so all results come from the config read at call time.
 */
class AdPlacements private constructor() {

    companion object {
        @JvmStatic
        val LazyInstance: Lazy<AdPlacements> = lazy { AdPlacements() }

        /**
         * The first call creates the instance. Kotlin's default lazy mode is synchronized, so
         * concurrent first calls still share a single object.
         */
        @JvmStatic
        fun getInstance(): AdPlacements = LazyInstance.value
    }

    fun getHotKp(): AppAdTag? = buildPlacement("HOT_KP")

    fun getColdCp(): AppAdTag? = buildPlacement("COLD_CP")

    fun getUserStartCp(): AppAdTag? = buildPlacement("USER_START_CP")

    /**
     * The key here is "A_CP", not a name derived from the method, and it reads the a_Fun_ads
     * section.
     */
    fun getAFunAds(): AppAdTag? = buildPlacement("A_CP")

    /**
     * This reads a_FunResult_ads, not a_Fun_ads, which getAFunAds uses.
     */
    fun getFunNative(): AppAdTag? = buildPlacement("FUN_NATIVE")

    fun getHomeNative(): AppAdTag? = buildPlacement("HOME_NATIVE")

    fun getVNative(): AppAdTag? = buildPlacement("V_NATIVE")

    fun getVFunctionNative(): AppAdTag? = buildPlacement("V_FUNCTION_NATIVE")

    fun getFilenaAds(): AppAdTag? = buildPlacement("FILENA_ADS")

    fun getOtherintAds(): AppAdTag? = buildPlacement("OTHERINT_ADS")

    fun getAscanintAds(): AppAdTag? = buildPlacement("ASCANINT_ADS")

    fun getAbackintAds(): AppAdTag? = buildPlacement("ABACKINT_ADS")

    /**
     * The key is spelled with a double N and must match the when branch exactly, or the call falls
     * through to null.
     */
    fun getCleanScanAds(): AppAdTag? = buildPlacement("CLEAN_SCANN_ADS")

    /**
     * Keys are matched case-sensitively against string literals. An unknown key hits else and
     * returns null, which callers cannot tell apart from a missing config or section.
     */
    fun buildPlacement(placement: String): AppAdTag? {
        // The early return skips every branch while the remote config is still null.
        val adsConfig: AdsConfig = RemoteConfigManager.getInstance().adsConfig ?: return null

        return when (placement) {
            "HOT_KP" -> {
                // A null section skips the let, and the branch yields null. Otherwise adsplat goes
                // to resolvePlatform, while ids and isTurn are copied into the tag unchanged. This
                // placement uses type KP, a 10 timeout and 3 retries.
                adsConfig.hot_ads?.let {
                    resolvePlatform(it.adsplat) { platform ->
                        AppAdTag(
                            placementName = placement,
                            adUnitIds = it.ids,
                            adType = AppAdType.KP,
                            adPlatform = platform,
                            turn = it.isTurn,
                            loadTimeout = 10,
                            retryTimes = 3
                        )
                    }
                }
            }
            "COLD_CP" -> {
                // COLD_CP and USER_START_CP both build CP tags with a timeout of 8. They differ
                // only in retries, 2 here and 1 for USER_START_CP.
                adsConfig.cold_ads?.let {
                    resolvePlatform(it.adsplat) { platform ->
                        AppAdTag(
                            placementName = placement,
                            adUnitIds = it.ids,
                            adType = AppAdType.CP,
                            adPlatform = platform,
                            turn = it.isTurn,
                            loadTimeout = 8,
                            retryTimes = 2
                        )
                    }
                }
            }
            "USER_START_CP" -> {
                adsConfig.user_start_ads?.let {
                    resolvePlatform(it.adsplat) { platform ->
                        AppAdTag(
                            placementName = placement,
                            adUnitIds = it.ids,
                            adType = AppAdType.CP,
                            adPlatform = platform,
                            turn = it.isTurn,
                            loadTimeout = 8,
                            retryTimes = 1
                        )
                    }
                }
            }
            "A_CP" -> {
                // At 40 for the timeout and 8 retries, this branch has the largest values of any
                // placement.
                adsConfig.a_Fun_ads?.let {
                    resolvePlatform(it.adsplat) { platform ->
                        AppAdTag(
                            placementName = placement,
                            adUnitIds = it.ids,
                            adType = AppAdType.CP,
                            adPlatform = platform,
                            turn = it.isTurn,
                            loadTimeout = 40,
                            retryTimes = 8
                        )
                    }
                }
            }
            "FUN_NATIVE" -> {
                // NATIVE tag with a timeout of 15 and 2 retries, built from the a_FunResult_ads
                // section.
                adsConfig.a_FunResult_ads?.let {
                    resolvePlatform(it.adsplat) { platform ->
                        AppAdTag(
                            placementName = placement,
                            adUnitIds = it.ids,
                            adType = AppAdType.NATIVE,
                            adPlatform = platform,
                            turn = it.isTurn,
                            loadTimeout = 15,
                            retryTimes = 2
                        )
                    }
                }
            }
            "HOME_NATIVE" -> {
                adsConfig.home_ads?.let {
                    // The ad type depends on the resolved platform. For example, an adsplat that
                    // parses to MAX yields a BANNER tag, even though the key is HOME_NATIVE. Any
                    // other resolved platform yields NATIVE. Timeout 10 and retries 3 are the same
                    // in both cases.
                    resolvePlatform(it.adsplat) { platform ->
                        if (platform == AppAdPlatform.MAX) {
                            AppAdTag(
                                placementName = placement,
                                adUnitIds = it.ids,
                                adType = AppAdType.BANNER,
                                adPlatform = platform,
                                turn = it.isTurn,
                                loadTimeout = 10,
                                retryTimes = 3
                            )
                        } else {
                            AppAdTag(
                                placementName = placement,
                                adUnitIds = it.ids,
                                adType = AppAdType.NATIVE,
                                adPlatform = platform,
                                turn = it.isTurn,
                                loadTimeout = 10,
                                retryTimes = 3
                            )
                        }
                    }
                }
            }
            "CLEAN_SCANN_ADS" -> {
                // Here the section value itself becomes adUnitIds, and there is no platform string
                // to parse. Platform and turn are therefore fixed rather than read from config,
                // and only a null section can make this branch return null.
                adsConfig.cleansann_ads?.let {
                    AppAdTag(
                        placementName = placement,
                        adUnitIds = it,
                        adType = AppAdType.NATIVE,
                        adPlatform = AppAdPlatform.GGADB,
                        turn = true,
                        loadTimeout = 10,
                        retryTimes = 3
                    )
                }
            }
            "V_NATIVE" -> {
                // V_NATIVE and V_FUNCTION_NATIVE use identical NATIVE settings, a timeout of 10
                // and 2 retries. Only the section they read differs.
                adsConfig.a_VResult_ads?.let {
                    resolvePlatform(it.adsplat) { platform ->
                        AppAdTag(
                            placementName = placement,
                            adUnitIds = it.ids,
                            adType = AppAdType.NATIVE,
                            adPlatform = platform,
                            turn = it.isTurn,
                            loadTimeout = 10,
                            retryTimes = 2
                        )
                    }
                }
            }
            "V_FUNCTION_NATIVE" -> {
                adsConfig.v_function_native?.let {
                    resolvePlatform(it.adsplat) { platform ->
                        AppAdTag(
                            placementName = placement,
                            adUnitIds = it.ids,
                            adType = AppAdType.NATIVE,
                            adPlatform = platform,
                            turn = it.isTurn,
                            loadTimeout = 10,
                            retryTimes = 2
                        )
                    }
                }
            }
            "FILENA_ADS" -> {
                // NATIVE on the fixed platform with a timeout of 20 and 4 retries. The other
                // fixed-platform CP branches all use 6 retries.
                adsConfig.filena_ads?.let {
                    AppAdTag(
                        placementName = placement,
                        adUnitIds = it,
                        adType = AppAdType.NATIVE,
                        adPlatform = AppAdPlatform.GGADB,
                        turn = true,
                        loadTimeout = 20,
                        retryTimes = 4
                    )
                }
            }
            "OTHERINT_ADS" -> {
                // CP with a timeout of 20. ASCANINT_ADS and ABACKINT_ADS below use the same shape
                // with a timeout of 30.
                adsConfig.otherint_ads?.let {
                    AppAdTag(
                        placementName = placement,
                        adUnitIds = it,
                        adType = AppAdType.CP,
                        adPlatform = AppAdPlatform.GGADB,
                        turn = true,
                        loadTimeout = 20,
                        retryTimes = 6
                    )
                }
            }
            "ASCANINT_ADS" -> {
                adsConfig.ascanint_ads?.let {
                    AppAdTag(
                        placementName = placement,
                        adUnitIds = it,
                        adType = AppAdType.CP,
                        adPlatform = AppAdPlatform.GGADB,
                        turn = true,
                        loadTimeout = 30,
                        retryTimes = 6
                    )
                }
            }
            "ABACKINT_ADS" -> {
                adsConfig.abackint_ads?.let {
                    AppAdTag(
                        placementName = placement,
                        adUnitIds = it,
                        adType = AppAdType.CP,
                        adPlatform = AppAdPlatform.GGADB,
                        turn = true,
                        loadTimeout = 30,
                        retryTimes = 6
                    )
                }
            }
            else -> null
        }
    }

    /**
     * The builder lambda returns a non-null AppAdTag, so a null from this method comes only from
     * the UNKNOWN check. Deferring construction to the lambda lets HOME_NATIVE choose its ad type
     * from the parsed platform.
     */
    fun resolvePlatform(
        adsplat: String,
        build: (AppAdPlatform) -> AppAdTag
    ): AppAdTag? {
        // Any value that parse maps to UNKNOWN drops the whole placement. build is never
        // invoked for it, so no tag is made with an unresolved platform.
        val parsed = AppAdPlatform.parse(adsplat)
        return if (parsed != AppAdPlatform.UNKNOWN) {
            build(parsed)
        } else {
            null
        }
    }
}
